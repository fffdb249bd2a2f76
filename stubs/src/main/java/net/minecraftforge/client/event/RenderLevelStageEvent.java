// Stand-in for Forge's RenderLevelStageEvent (the host is not available here): a plain replacement.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class RenderLevelStageEvent extends Event {
    private final Stage stage;
    private final float partialTick;
    public enum Stage { AFTER_CUTOUT_BLOCKS }
    public RenderLevelStageEvent(Stage stage, float partialTick) { this.stage = stage; this.partialTick = partialTick; }
    public Stage getStage() { return stage; }
    public float getPartialTick() { return partialTick; }
}
