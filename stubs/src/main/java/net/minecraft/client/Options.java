// Stand-in for Minecraft's Options (the host is not available here): a plain replacement.
package net.minecraft.client;

public class Options {
    public final OptionInstance<Integer> fov = new OptionInstance<>(70);
    public int renderDistance = 12;
    public OptionInstance<Integer> m_231837_() { return fov; }
}
