// Stand-in for Minecraft's GameRenderer (the host is not available here): a plain replacement.
package net.minecraft.client.renderer;

import net.minecraft.client.Camera;

public class GameRenderer {
    private static final ShaderInstance POSITION_COLOR = new ShaderInstance("position_color");
    private final Camera camera = new Camera();
    public static ShaderInstance m_172811_() { return POSITION_COLOR; }
    public Camera m_109153_() { return camera; }
}
