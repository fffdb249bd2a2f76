// Stand-in for Blaze3D's RenderTarget (the host is not available here): a plain replacement.
package com.mojang.blaze3d.pipeline;

public class RenderTarget {
    public void m_83947_(boolean setViewport) {}
}
