// Stand-in for Minecraft's Registries (the host is not available here): a plain replacement.
package net.minecraft.core.registries;

import com.mojang.serialization.Codec;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.ChunkGenerator;

/**
 * Only three registry keys are declared here, while Minecraft's Registries declares many more.
 */
public final class Registries {
    public static final ResourceKey<Registry<Codec<? extends ChunkGenerator>>> f_256783_ = ResourceKey.registryKey("worldgen/chunk_generator");
    public static final ResourceKey<Registry<Level>> f_256858_ = ResourceKey.registryKey("dimension");
    public static final ResourceKey<Registry<DamageType>> f_268580_ = ResourceKey.registryKey("damage_type");
}
