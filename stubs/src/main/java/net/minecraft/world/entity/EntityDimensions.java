// Stand-in for Minecraft's EntityDimensions (the host is not available here): a plain replacement.
package net.minecraft.world.entity;

import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class EntityDimensions {
    public final float width, height;
    private EntityDimensions(float width, float height) { this.width = width; this.height = height; }
    public static EntityDimensions m_20395_(float width, float height) { return new EntityDimensions(width, height); }
    public AABB m_20393_(Vec3 p) { double w = width / 2.0; return new AABB(p.f_82479_ - w, p.f_82480_, p.f_82481_ - w, p.f_82479_ + w, p.f_82480_ + height, p.f_82481_ + w); }
}
