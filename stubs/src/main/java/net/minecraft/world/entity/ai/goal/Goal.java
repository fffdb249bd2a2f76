// Stand-in for Minecraft's Goal (the host is not available here): a plain replacement.
package net.minecraft.world.entity.ai.goal;

public abstract class Goal {
    public abstract void tick();
}
