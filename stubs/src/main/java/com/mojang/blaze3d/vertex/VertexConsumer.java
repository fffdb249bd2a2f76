// Stand-in for Blaze3D's VertexConsumer (the host is not available here): a plain replacement.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
    VertexConsumer m_5483_(double x, double y, double z);
    VertexConsumer m_85950_(float r, float g, float b, float a);
    void m_5752_();
}
