// Stand-in for Minecraft's MobEffect (the host is not available here): a plain replacement.
package net.minecraft.world.effect;

public class MobEffect {
    private final String name;
    public MobEffect(String name) { this.name = name; }
    public String name() { return name; }
}
