// Stand-in for Blaze3D's BufferBuilder (the host is not available here): a plain replacement.
package com.mojang.blaze3d.vertex;

import java.util.*;

public class BufferBuilder implements VertexConsumer {
    private List<float[]> vertices;
    private VertexFormat.Mode mode;

    public record RenderedBuffer(VertexFormat.Mode mode, List<float[]> vertices) {}

    /**
     * The format argument is ignored here, whereas Blaze3D's BufferBuilder lays out vertex bytes
     * by it.
     */
    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {
        if (vertices != null) throw new IllegalStateException("Already building");
        this.mode = mode; vertices = new ArrayList<>();
    }
    public VertexConsumer m_5483_(double x, double y, double z) { vertices.add(new float[] {(float) x, (float) y, (float) z, 1, 1, 1, 1}); return this; }
    public VertexConsumer m_85950_(float r, float g, float b, float a) { float[] v = vertices.get(vertices.size() - 1); v[3] = r; v[4] = g; v[5] = b; v[6] = a; return this; }
    public void m_5752_() {}
    public RenderedBuffer m_231175_() { RenderedBuffer b = new RenderedBuffer(mode, vertices); vertices = null; return b; }
}
