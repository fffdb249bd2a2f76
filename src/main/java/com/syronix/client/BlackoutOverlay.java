package com.syronix.client;

import com.syronix.RotMod;
import com.syronix.world.RotDimensions;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Covers the screen in black, over both the HUD and open screens, until
 * the player has been in {@code rot:outsidenew} with no screen open for
 * {@link #SETTLE_TICKS} consecutive ticks (or {@link #MAX_TICKS} have
 * passed), then fades back in over {@link #FADE_TICKS}.
 */
@Mod.EventBusSubscriber(modid = RotMod.MODID, value = Dist.CLIENT)
public final class BlackoutOverlay {

    /** Consecutive ticks of tunnel rendering that count as "really there". */
    private static final int SETTLE_TICKS = 20;
    /** Fade-in length in ticks. */
    private static final int FADE_TICKS = 15;
    /**
     * Hard cap. If the player is never detected in the tunnels dimension
     * this stops the blackout after ~30 s instead of leaving the screen
     * black for good.
     */
    private static final int MAX_TICKS = 600;

    /**
     * All state is static, so calling start() again restarts the whole sequence.
     */
    private static boolean active;
    private static int ticks;
    private static int settledTicks;
    private static int fadeTicks;

    private BlackoutOverlay() {}

    /** Begins the blackout. */
    public static void start() {
        active = true;
        ticks = 0;
        settledTicks = 0;
        fadeTicks = 0;
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END || !active) return;
        Minecraft mc = Minecraft.m_91087_();
        ticks++;

        // An open screen counts as not arrived, so opening any menu restarts the settle count.
        boolean arrived = mc.f_91074_ != null
                && mc.f_91073_ != null
                && mc.f_91080_ == null // no screen open
                && mc.f_91073_.m_46472_() == RotDimensions.OUTSIDE;
        // Any tick that does not qualify drops the count to zero, so the SETTLE_TICKS ticks must
        // be consecutive.
        settledTicks = arrived ? settledTicks + 1 : 0;

        // Once arrived (or the hard cap tripped), keep fading until done.
        if (settledTicks >= SETTLE_TICKS || ticks >= MAX_TICKS || fadeTicks > 0) {
            fadeTicks++;
        }
        // The earliest the overlay can end is tick 34: the fade starts at tick 20 and reaches 15
        // at tick 34. Through the cap, it ends at tick 614 at the latest.
        if (fadeTicks >= FADE_TICKS) active = false;
    }

    private static void draw(GuiGraphics g) {
        if (!active) return;
        // For example, fadeTicks 6 gives alpha 0.6, which makes a = 153.
        float alpha = 1.0F - fadeTicks / (float) FADE_TICKS;
        int a = Math.max(0, Math.min(255, (int) (alpha * 255)));
        g.m_280168_().m_85836_();
        // Pushes the fill 1000 units forward so it draws in front of other GUI elements.
        g.m_280168_().m_252880_(0, 0, 1000);
        // Colour black, with the alpha value placed in the top byte.
        g.m_280509_(0, 0, g.m_280182_(), g.m_280206_(), a << 24);
        g.m_280168_().m_85849_();
    }

    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Post event) {
        draw(event.getGuiGraphics());
    }

    @SubscribeEvent
    public static void onRenderScreen(ScreenEvent.Render.Post event) {
        draw(event.getGuiGraphics());
    }
}
