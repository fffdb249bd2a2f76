// Stand-in for Minecraft's Half (the host is not available here): a plain replacement.
package net.minecraft.world.level.block.state.properties;

public enum Half { BOTTOM, TOP }
