package com.syronix.client;

import com.mojang.logging.LogUtils;
import com.syronix.world.RotDimensions;

import java.lang.reflect.Field;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.PostChain;
import net.minecraft.client.renderer.PostPass;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.util.ObfuscationReflectionHelper;

import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;

/**
 * Wavy post effect while the player is in ROT's outside dimension. Drives its own
 * PostChain, created on demand and closed once the player leaves.
 */
@Mod.EventBusSubscriber(modid = "rot", value = Dist.CLIENT)
public final class WavyScreen {

    private static final Logger LOGGER = LogUtils.getLogger();

    private static final ResourceLocation SHADER =
            new ResourceLocation("rot", "shaders/post/wavy.json");

    private static final Field PASSES =
            ObfuscationReflectionHelper.findField(PostChain.class, "f_110009_");

    @Nullable
    private static PostChain chain;
    private static int width = -1;
    private static int height = -1;
    private static boolean failed;

    private WavyScreen() {
    }

    private static boolean isOutside() {
        Minecraft mc = Minecraft.m_91087_();
        return mc.f_91073_ != null && mc.f_91073_.m_46472_() == RotDimensions.OUTSIDE;
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Checked only in the END phase; closing here releases the chain as soon as the player
        // leaves, even if no GUI frame follows.
        if (event.phase == TickEvent.Phase.END && chain != null && !isOutside()) {
            close();
        }
    }

    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Pre event) {
        // Once failed is set it is never cleared, so a broken shader is not retried every frame.
        if (failed || !isOutside()) {
            return;
        }
        Minecraft mc = Minecraft.m_91087_();

        if (chain == null) {
            try {
                // A failure is logged and the overlay stays off for the life of the client.
                chain = new PostChain(mc.m_91097_(), mc.m_91098_(), mc.m_91385_(), SHADER);
            } catch (Exception e) {
                LOGGER.error("Couldn't load ROT's wavy screen shader", e);
                failed = true;
                return;
            }
            // A new chain starts unsized, so forget the old size and force a resize below.
            height = -1;
            width = -1;
        }

        int w = mc.m_91268_().m_85441_();
        int h = mc.m_91268_().m_85442_();
        if (w != width || h != height) {
            chain.m_110025_(w, h);
            width = w;
            height = h;
        }

        // Wrap the game time so the float keeps its fractional part.
        float seconds = (mc.f_91073_.m_46467_() % 1000000L + event.getPartialTick()) / 20.0F;
        for (PostPass pass : passes(chain)) {
            // Every pass gets the same time, so passes stay in phase.
            pass.m_110074_().m_108960_("WaveTime").m_5985_(seconds);
        }
        chain.m_110023_(event.getPartialTick());

        // Rebind the main render target for whatever draws after this.
        mc.m_91385_().m_83947_(true);
    }

    /** The pass list is private, so it's read by reflection. */
    private static List<PostPass> passes(PostChain chain) {
        try {
            // If the read fails, an empty list means the uniform just isn't updated while the
            // chain still draws.
            return (List<PostPass>) PASSES.get(chain);
        } catch (IllegalAccessException e) {
            return List.of();
        }
    }

    private static void close() {
        if (chain != null) {
            chain.close();
            chain = null;
        }
    }
}
