// Stand-in for Minecraft's Cow (the host is not available here): a plain replacement.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class Cow extends Animal {
    public static final EntityType<Cow> TYPE = EntityType.Builder.m_20704_(Cow::new, MobCategory.CREATURE).m_20699_(0.9f, 1.4f).m_20702_(10).m_20712_("cow");
    /**
     * No goals are registered in this stub, so the cow has no behaviour of its own, unlike
     * Minecraft's, which wanders, panics and breeds.
     */
    public Cow(EntityType<? extends Cow> type, Level level) { super(type, level); }
    public static AttributeSupplier.Builder createAttributes() { return Mob.m_21552_().m_22268_(Attributes.f_22276_, 10).m_22268_(Attributes.f_22279_, 0.2); }
}
