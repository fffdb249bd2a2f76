// Stand-in for Blaze3D's Window (the host is not available here): a plain replacement.
package com.mojang.blaze3d.platform;

public class Window {
    private final int width, height;
    public Window(int width, int height) { this.width = width; this.height = height; }
    public int m_85441_() { return width; }
    public int m_85442_() { return height; }
}
