// Stand-in for Forge's RenderGuiEvent (the host is not available here): a plain replacement.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.eventbus.api.Event;

public class RenderGuiEvent extends Event {
    private final GuiGraphics graphics;
    private final float partialTick;
    public RenderGuiEvent(GuiGraphics graphics, float partialTick) { this.graphics = graphics; this.partialTick = partialTick; }
    public float getPartialTick() { return partialTick; }
    public GuiGraphics getGuiGraphics() { return graphics; }

    /**
     * Forge allows canceling only Pre; the base Event here accepts a cancel on Post as well.
     */
    public static class Pre extends RenderGuiEvent { public Pre(GuiGraphics g, float pt) { super(g, pt); } }
    public static class Post extends RenderGuiEvent { public Post(GuiGraphics g, float pt) { super(g, pt); } }
}
