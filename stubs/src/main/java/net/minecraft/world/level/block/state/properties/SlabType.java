// Stand-in for Minecraft's SlabType (the host is not available here): a plain replacement.
package net.minecraft.world.level.block.state.properties;

public enum SlabType { BOTTOM, TOP, DOUBLE }
