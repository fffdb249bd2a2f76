// Stand-in for Minecraft's Attributes (the host is not available here): a plain replacement.
package net.minecraft.world.entity.ai.attributes;

public final class Attributes {
    public static final Attribute f_22276_ = new Attribute("generic.max_health", 20);
    public static final Attribute f_22279_ = new Attribute("generic.movement_speed", 0.7);
    public static final Attribute f_22277_ = new Attribute("generic.follow_range", 32);
    public static final Attribute f_22278_ = new Attribute("generic.knockback_resistance", 0);
}
