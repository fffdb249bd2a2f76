// Stand-in for Minecraft's LevelHeightAccessor (the host is not available here): a plain replacement.
package net.minecraft.world.level;

public interface LevelHeightAccessor {}
