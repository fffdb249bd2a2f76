// Stand-in for Minecraft's EffectInstance (the host is not available here): a plain replacement.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.shaders.AbstractUniform;
import java.util.Map;

public class EffectInstance {
    public final Map<String, AbstractUniform> uniforms;
    public EffectInstance(Map<String, AbstractUniform> uniforms) { this.uniforms = uniforms; }
    public AbstractUniform m_108960_(String name) { return uniforms.getOrDefault(name, new AbstractUniform(null, 0)); }
}
