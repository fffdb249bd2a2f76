// Stand-in for Minecraft's Attribute (the host is not available here): a plain replacement.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
    public final String name;
    public final double defaultValue;
    public Attribute(String name, double defaultValue) { this.name = name; this.defaultValue = defaultValue; }
    public String toString() { return name; }
}
