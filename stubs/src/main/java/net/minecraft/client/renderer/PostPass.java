// Stand-in for Minecraft's PostPass (the host is not available here): a plain replacement.
package net.minecraft.client.renderer;

public class PostPass {
    private final EffectInstance effect;
    public PostPass(EffectInstance effect) { this.effect = effect; }
    public EffectInstance m_110074_() { return effect; }
}
