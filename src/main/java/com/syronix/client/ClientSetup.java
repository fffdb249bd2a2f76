/*
 * Client-only setup on the mod event bus. It binds the Rot entity type to RotRenderer and
 * registers a custom sky and fog effects object under RotDimensions.EFFECTS_ID, where the
 * dimension can look it up by that id. Because of Dist.CLIENT, none of this is loaded on a
 * dedicated server.
 */
package com.syronix.client;

import com.syronix.RotMod;
import com.syronix.world.RotDimensions;

import net.minecraft.client.renderer.DimensionSpecialEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterDimensionSpecialEffectsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Client-side registrations (renderers and dimension effects). */
@Mod.EventBusSubscriber(modid = RotMod.MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ClientSetup {

    private ClientSetup() {}

    @SubscribeEvent
    public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(RotMod.ROT.get(), RotRenderer::new);
    }

    /** Registers the sky and fog effects for the tunnels dimension. */
    @SubscribeEvent
    public static void onRegisterDimensionEffects(RegisterDimensionSpecialEffectsEvent event) {
        event.register(RotDimensions.EFFECTS_ID, new TunnelEffects());
    }

    /** No clouds, no sky, black fog everywhere. */
    private static final class TunnelEffects extends DimensionSpecialEffects {
        TunnelEffects() {
            // The arguments mean: cloud height NaN, so no clouds are drawn; no ground; no sky; no
            // forced bright lightmap; and no constant ambient light.
            super(Float.NaN, false, DimensionSpecialEffects.SkyType.NONE, false, false);
        }

        @Override
        public Vec3 m_5927_(Vec3 color, float brightness) {
            // The incoming colour and brightness are ignored, so time of day and sky colour never
            // tint the fog.
            return Vec3.f_82478_; // always black fog
        }

        @Override
        public boolean m_5781_(int x, int z) {
            // The coordinates are ignored, so every column of the dimension gets the same foggy
            // treatment.
            return true; // foggy at every position
        }
    }
}
