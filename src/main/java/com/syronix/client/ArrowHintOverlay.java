package com.syronix.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.syronix.RotMod;

import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.jetbrains.annotations.Nullable;

/**
 * Renders the arrow hints from
 * {@code assets/rot/textures/gui/arrows/} — a single sprite flashed
 * centre-screen and faded out over its last second (~4 seconds total).
 *
 * <p>Only the eight known sprite names are accepted.
 */
@Mod.EventBusSubscriber(modid = RotMod.MODID, value = Dist.CLIENT)
public final class ArrowHintOverlay {

    /**
     * show() builds a texture path from the name, so only these eight names can ever reach that
     * path.
     */
    private static final Set<String> SPRITES = Set.of(
            "dontgoforwards", "dontgobackwards", "dontgoleft", "dontgoright",
            "goforwards", "gobackwards", "goleft", "goright"
    );

    /** Total display time in ticks (~4 s). */
    private static final int DURATION = 80;
    /** Fade-out length in ticks. */
    private static final int FADE = 20;
    /** On-screen size, pixels. */
    private static final int SIZE = 32;

    /**
     * Null until the first show(); rendering is skipped until then.
     */
    @Nullable
    private static ResourceLocation texture;
    /** Ticks since the hint started; {@code DURATION} means off. */
    private static int age = DURATION;

    private ArrowHintOverlay() {}

    /** Shows the given arrow sprite ({@code goforwards}, etc.); unknown names are ignored. */
    public static void show(String sprite) {
        if (!SPRITES.contains(sprite)) return;
        texture = new ResourceLocation(RotMod.MODID, "textures/gui/arrows/" + sprite + ".png");
        age = 0;
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Age advances once per tick, at the end phase, and not while paused, so pausing freezes
        // both the hint and its fade.
        if (event.phase == TickEvent.Phase.END && age < DURATION && !Minecraft.m_91087_().m_91104_()) {
            age++;
        }
    }

    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Post event) {
        if (age >= DURATION || texture == null) return;

        float t = age + event.getPartialTick();
        // With DURATION 80 and FADE 20, alpha stays 1 until t = 60, then at t = 70 it is (80 - 70)
        // / 20 = 0.5, and it reaches 0 at t = 80.
        float alpha = t < DURATION - FADE ? 1.0F : (DURATION - t) / FADE;
        if (alpha <= 0.0F) return;

        GuiGraphics g = event.getGuiGraphics();
        int x = g.m_280182_() / 2 - SIZE / 2;
        // Places the sprite above the screen centre, leaving an 8-pixel gap below it.
        int y = g.m_280206_() / 2 - SIZE - 8;

        RenderSystem.enableBlend();
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, alpha);
        g.m_280411_(texture, x, y, SIZE, SIZE, 0, 0, 16, 16, 16, 16);
        // Reset to opaque white, or later GUI drawing would inherit the fade alpha.
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.disableBlend();
    }
}
