// Stand-in for Blaze3D's AbstractUniform (the host is not available here): a plain replacement.
package com.mojang.blaze3d.shaders;

import net.minecraft.client.Minecraft;

public class AbstractUniform {
    public final String name;
    public float value;
    public AbstractUniform(String name, float value) { this.name = name; this.value = value; }
    public void m_5985_(float v) { value = v; if (name != null) Minecraft.frame().uniforms.put(name, v); }
}
