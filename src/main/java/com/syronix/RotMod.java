/*
 * Registers the mod's content with Forge: a Rot entity type, its spawn egg, two sound events and a
 * chunk-generator codec, each through a deferred register keyed by MODID. The constructor binds
 * every deferred register to the mod event bus, so the supplier lambdas run only later, when Forge
 * fires its registry events. The constructor also adds the attribute and creative-tab listeners,
 * registers the common config spec and calls RotNetwork.register(). The spawn egg is handed the
 * ROT RegistryObject itself rather than the built type, so it can refer to an entity type that is
 * not yet registered.
 */
package com.syronix;

import com.mojang.serialization.Codec;
import com.syronix.entity.RotEntity;
import com.syronix.network.RotNetwork;
import com.syronix.world.TunnelChunkGenerator;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/** Mod entry point. */
@Mod(RotMod.MODID)
public class RotMod {
    /**
     * Namespace shared by every deferred register and by each ResourceLocation built below, so
     * registry ids take the form rot:name.
     */
    public static final String MODID = "rot";

    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, MODID);
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, MODID);
    public static final DeferredRegister<SoundEvent> SOUNDS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, MODID);
    public static final DeferredRegister<Codec<? extends ChunkGenerator>> CHUNK_GENERATORS =
            DeferredRegister.create(Registries.f_256783_, MODID);

    public static final RegistryObject<EntityType<RotEntity>> ROT = ENTITIES.register(
            "rot",
            () -> EntityType.Builder.m_20704_(RotEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.8F, 3.3F)
                    .m_20702_(16)
                    .m_20719_()
                    .m_20712_("rot"));

    public static final RegistryObject<Item> ROT_SPAWN_EGG =
            ITEMS.register("rot_spawn_egg", () -> new ForgeSpawnEggItem(
                    ROT, 0x1A0505, 0x5C0000, new Item.Properties()));

    /**
     * The registry path and the ResourceLocation path are the same string, so the registered id
     * and the sound event's own location agree.
     */
    public static final RegistryObject<SoundEvent> ROT_JINGLE =
            SOUNDS.register("rotjingle", () -> SoundEvent.m_262824_(
                    new ResourceLocation(MODID, "rotjingle")));

    public static final RegistryObject<SoundEvent> AMBIENT_EXCUSE =
            SOUNDS.register("ambient.excuse", () -> SoundEvent.m_262824_(
                    new ResourceLocation(MODID, "ambient.excuse")));

    /** Tunnel chunk generator codec, registered as {@code rot:outside}. */
    public static final RegistryObject<Codec<? extends ChunkGenerator>> TUNNEL_GENERATOR =
            CHUNK_GENERATORS.register("outside", () -> TunnelChunkGenerator.CODEC);

    /**
     * Each DeferredRegister must be attached to the mod bus during construction; an unattached
     * register never adds its entries, and get() on its RegistryObjects would then fail.
     */
    public RotMod() {
        var bus = FMLJavaModLoadingContext.get().getModEventBus();
        ENTITIES.register(bus);
        ITEMS.register(bus);
        SOUNDS.register(bus);
        CHUNK_GENERATORS.register(bus);
        // Both listeners go on the mod bus, not the game bus, because Forge fires these two events
        // there.
        bus.addListener(this::onAttributes);
        bus.addListener(this::onCreativeTabs);

        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, RotConfig.SPEC);
        RotNetwork.register();
    }

    /**
     * Supplies the attribute set for the Rot type, built from RotEntity.createAttributes();
     * ROT.get() is safe here because entity types are registered before this event fires.
     */
    private void onAttributes(EntityAttributeCreationEvent event) {
        event.put(ROT.get(), RotEntity.createAttributes().m_22265_());
    }

    private void onCreativeTabs(BuildCreativeModeTabContentsEvent event) {
        // Comparing with == works because ResourceKey instances are interned, so the same tab key
        // is always the same object.
        if (event.getTabKey() == CreativeModeTabs.f_256731_) {
            event.accept(ROT_SPAWN_EGG);
        }
    }
}
