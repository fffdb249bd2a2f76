// Stand-in for Minecraft's BiomeSource (the host is not available here): a plain replacement.
package net.minecraft.world.level.biome;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import net.minecraft.resources.ResourceLocation;

public abstract class BiomeSource {
    public static final Codec<BiomeSource> f_47888_ = json -> {
        JsonObject o = json.getAsJsonObject();
        ResourceLocation type = new ResourceLocation(o.get("type").getAsString());
        if (!type.equals(new ResourceLocation("minecraft", "fixed"))) throw new IllegalArgumentException("Unknown biome source type " + type);
        // Only the type minecraft:fixed decodes here; Minecraft also accepts other registered
        // types, such as multi_noise.
        return new FixedBiomeSource(new ResourceLocation(o.get("biome").getAsString()));
    };
}
