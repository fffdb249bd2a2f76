// Stand-in for Minecraft's MobEffectInstance (the host is not available here): a plain replacement.
package net.minecraft.world.effect;

public class MobEffectInstance {
    private final MobEffect effect;
    private int duration;
    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible) { this.effect = effect; this.duration = duration; }
    public MobEffect m_19544_() { return effect; }
    public boolean tick() { return --duration > 0; }
}
