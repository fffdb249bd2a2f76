// Stand-in for Minecraft's Registry (the host is not available here): a plain replacement.
package net.minecraft.core;

import java.util.Map;
import net.minecraft.resources.ResourceKey;

public interface Registry<T> {
    Holder.Reference<T> m_246971_(ResourceKey<T> key);

    static <T> Registry<T> of(ResourceKey<? extends Registry<T>> registry, Map<ResourceKey<T>, Holder.Reference<T>> entries) {
        return key -> {
            Holder.Reference<T> holder = entries.get(key);
            if (holder == null) throw new IllegalStateException("Missing key in " + registry + ": " + key);
            return holder;
        };
    }
}
