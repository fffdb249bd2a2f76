// Stand-in for Minecraft's FixedBiomeSource (the host is not available here): a plain replacement.
package net.minecraft.world.level.biome;

import net.minecraft.resources.ResourceLocation;

public class FixedBiomeSource extends BiomeSource {
    public final ResourceLocation biome;
    public FixedBiomeSource(ResourceLocation biome) { this.biome = biome; }
}
