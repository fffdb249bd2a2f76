// Stand-in for Minecraft's GuiGraphics (the host is not available here): a plain replacement.
package net.minecraft.client.gui;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

public class GuiGraphics {
    private final int width, height;
    private final PoseStack pose = new PoseStack();

    /**
     * The GUI size is half the window size, a fixed scale of 2 in this stub, while the real class
     * uses the window's chosen GUI scale.
     */
    public GuiGraphics(Window window) { width = window.m_85441_() / 2; height = window.m_85442_() / 2; }
    public int m_280182_() { return width; }
    public int m_280206_() { return height; }
    public PoseStack m_280168_() { return pose; }
    public void m_280411_(ResourceLocation tex, int x, int y, int w, int h, float u, float v, int uW, int vH, int texW, int texH) {
        Minecraft.frame().blits.add(new Minecraft.Blit(tex, ResourceManager.exists(tex), x, y, w, h, RenderSystem.shaderColor.clone()));
    }
    public void m_280509_(int x1, int y1, int x2, int y2, int argb) { Minecraft.frame().fills.add(new Minecraft.Fill(x1, y1, x2, y2, argb, pose.top().m32())); }
}
