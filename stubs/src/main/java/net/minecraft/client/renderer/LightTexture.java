// Stand-in for Minecraft's LightTexture (the host is not available here): a plain replacement.
package net.minecraft.client.renderer;

public class LightTexture {
    public static int m_109883_(int packed) { return packed >> 4 & 15; }
    public static int m_109894_(int packed) { return packed >> 20 & 15; }
    public static int m_109885_(int block, int sky) { return block << 4 | sky << 20; }
}
