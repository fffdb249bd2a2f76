// Stand-in for Forge's IForgeRegistry (the host is not available here): a plain replacement.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> {
    Map<ResourceLocation, V> entries();
    /**
     * Only a plain insertion-ordered map, never frozen or validated the way Forge's own registries
     * are.
     */
    static <V> IForgeRegistry<V> create() { Map<ResourceLocation, V> map = new LinkedHashMap<>(); return () -> map; }
    default V getValue(ResourceLocation id) { return entries().get(id); }
    default boolean containsKey(ResourceLocation id) { return entries().containsKey(id); }
    default ResourceLocation getKey(V value) {
        for (Map.Entry<ResourceLocation, V> e : entries().entrySet()) if (e.getValue() == value) return e.getKey();
        return null;
    }
}
