// Stand-in for Forge's GameData (the host is not available here): a plain replacement.
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class GameData {
    private static final Map<ResourceKey<?>, Map<ResourceLocation, ?>> REGISTRIES = new HashMap<>();
    @SuppressWarnings("unchecked")
    public static synchronized <T> Map<ResourceLocation, T> registry(ResourceKey<? extends Registry<T>> key) { return (Map<ResourceLocation, T>) REGISTRIES.computeIfAbsent(key, k -> new LinkedHashMap<>()); }
}
