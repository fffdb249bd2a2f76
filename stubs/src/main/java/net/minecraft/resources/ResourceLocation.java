// Stand-in for Minecraft's ResourceLocation (the host is not available here): a plain replacement.
package net.minecraft.resources;

public record ResourceLocation(String m_135827_, String m_135815_) {
    public ResourceLocation(String id) { this(id.indexOf(':') < 0 ? "minecraft" : id.substring(0, id.indexOf(':')), id.substring(id.indexOf(':') + 1)); }
    public String toString() { return m_135827_ + ":" + m_135815_; }
}
