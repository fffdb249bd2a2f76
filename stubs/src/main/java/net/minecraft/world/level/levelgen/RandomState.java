// Stand-in for Minecraft's RandomState (the host is not available here): a plain replacement.
package net.minecraft.world.level.levelgen;

public class RandomState {}
