// Stand-in for Minecraft's Zombie (the host is not available here): a plain replacement.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class Zombie extends PathfinderMob implements Enemy {
    public static final EntityType<Zombie> TYPE = EntityType.Builder.m_20704_(Zombie::new, MobCategory.MONSTER).m_20699_(0.6f, 1.95f).m_20702_(8).m_20712_("zombie");
    public Zombie(EntityType<? extends Zombie> type, Level level) { super(type, level); }
    /**
     * Lacks the attack damage, armor and reinforcement chance that Minecraft's zombie attributes
     * add.
     */
    public static AttributeSupplier.Builder createAttributes() { return Mob.m_21552_().m_22268_(Attributes.f_22277_, 35).m_22268_(Attributes.f_22279_, 0.23); }
}
