// Stand-in for Blaze3D's BufferUploader (the host is not available here): a plain replacement.
package com.mojang.blaze3d.vertex;

import com.mojang.blaze3d.systems.RenderSystem;
import java.util.Arrays;
import net.minecraft.client.Minecraft;

public class BufferUploader {
    /**
     * Records only the first vertex's colour instead of drawing as Blaze3D does.
     */
    public static void m_231202_(BufferBuilder.RenderedBuffer buffer) {
        if (RenderSystem.shader == null) throw new IllegalStateException("No shader set");
        float[] v = buffer.vertices().get(0);
        Minecraft.frame().quads.add(new Minecraft.Quad(Arrays.copyOfRange(v, 3, 7), buffer.vertices().size(), RenderSystem.blend,
                RenderSystem.equation, RenderSystem.src, RenderSystem.dst, RenderSystem.shader.name()));
    }
}
