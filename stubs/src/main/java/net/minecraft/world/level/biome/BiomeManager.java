// Stand-in for Minecraft's BiomeManager (the host is not available here): a plain replacement.
package net.minecraft.world.level.biome;

public class BiomeManager {}
