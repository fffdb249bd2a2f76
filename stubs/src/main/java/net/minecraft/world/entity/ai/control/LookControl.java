// Stand-in for Minecraft's LookControl (the host is not available here): a plain replacement.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public class LookControl {
    private final Mob mob;
    private Entity target;
    private float yawStep, pitchStep;
    public LookControl(Mob mob) { this.mob = mob; }
    public void m_24960_(Entity target, float maxYawStep, float maxPitchStep) { this.target = target; yawStep = maxYawStep; pitchStep = maxPitchStep; }
    public void tick() {
        // With no target the head stays where it is in this stub, while Minecraft turns it back
        // toward the body.
        if (target == null) return;
        Vec3 d = target.m_146892_().m_82546_(mob.m_146892_());
        double h = Math.sqrt(d.f_82479_ * d.f_82479_ + d.f_82481_ * d.f_82481_);
        mob.f_20885_ = turn(mob.f_20885_, (float) Math.toDegrees(Math.atan2(d.f_82481_, d.f_82479_)) - 90, yawStep);
        mob.m_146926_(turn(mob.m_146909_(), (float) -Math.toDegrees(Math.atan2(d.f_82480_, h)), pitchStep));
        target = null;
    }
    private static float turn(float from, float to, float step) { float d = ((to - from) % 360 + 540) % 360 - 180; return from + Math.max(-step, Math.min(step, d)); }
}
