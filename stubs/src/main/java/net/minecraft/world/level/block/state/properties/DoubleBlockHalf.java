// Stand-in for Minecraft's DoubleBlockHalf (the host is not available here): a plain replacement.
package net.minecraft.world.level.block.state.properties;

public enum DoubleBlockHalf { LOWER, UPPER }
