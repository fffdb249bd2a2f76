// Stand-in for Forge's ScreenEvent (the host is not available here): a plain replacement.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.eventbus.api.Event;

public class ScreenEvent extends Event {
    public final Screen screen;
    public ScreenEvent(Screen screen) { this.screen = screen; }

    public static class Render extends ScreenEvent {
        private final GuiGraphics graphics;
        public Render(Screen screen, GuiGraphics graphics) { super(screen); this.graphics = graphics; }
        public GuiGraphics getGuiGraphics() { return graphics; }

        /**
         * Canceling this Post is accepted here through the base Event, though Forge does not make
         * this event cancelable.
         */
        public static class Post extends Render { public Post(Screen screen, GuiGraphics graphics) { super(screen, graphics); } }
    }
}
