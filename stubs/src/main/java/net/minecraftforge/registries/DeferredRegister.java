// Stand-in for Forge's DeferredRegister (the host is not available here): a plain replacement.
package net.minecraftforge.registries;

import java.util.*;
import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
    private final Map<ResourceLocation, T> target;
    private final String modid;
    private final Map<RegistryObject<T>, Supplier<? extends T>> entries = new LinkedHashMap<>();
    private DeferredRegister(Map<ResourceLocation, T> target, String modid) { this.target = target; this.modid = modid; }

    public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String modid) { return new DeferredRegister<>(registry.entries(), modid); }
    public static <B> DeferredRegister<B> create(ResourceKey<? extends Registry<B>> registry, String modid) { return new DeferredRegister<>(GameData.registry(registry), modid); }

    @SuppressWarnings("unchecked")
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        RegistryObject<I> object = new RegistryObject<>(new ResourceLocation(modid, name));
        // A name registered twice is not rejected here, whereas Forge throws at once; the clash
        // shows only when RegisterEvent fires.
        entries.put((RegistryObject<T>) object, supplier);
        return object;
    }
    public void register(IEventBus bus) { bus.addListener(RegisterEvent.class, e -> entries.forEach((object, supplier) -> {
        if (target.containsKey(object.getId())) throw new IllegalStateException("Already registered: " + object.getId());
        object.fill(supplier.get());
        target.put(object.getId(), object.get());
    })); }
}
