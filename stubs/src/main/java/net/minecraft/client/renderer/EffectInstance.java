// Stand-in for Minecraft's EffectInstance (the host is not available here): a plain replacement.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.shaders.AbstractUniform;
import java.util.Map;

public class EffectInstance {
    public final String name;
    public final Map<String, AbstractUniform> uniforms;
    public EffectInstance(String name, Map<String, AbstractUniform> uniforms) { this.name = name; this.uniforms = uniforms; }
    public AbstractUniform m_108960_(String name) { return uniforms.getOrDefault(name, new AbstractUniform(null, 0)); }
}
