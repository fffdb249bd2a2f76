// Stand-in for Minecraft's BedPart (the host is not available here): a plain replacement.
package net.minecraft.world.level.block.state.properties;

public enum BedPart { FOOT, HEAD }
