// Stand-in for Minecraft's DimensionType (the host is not available here): a plain replacement.
package net.minecraft.world.level.dimension;

import net.minecraft.resources.ResourceLocation;

public record DimensionType(int minY, int height, ResourceLocation effectsLocation) {}
