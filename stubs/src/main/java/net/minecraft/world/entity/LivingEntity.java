// Stand-in for Minecraft's LivingEntity (the host is not available here): a plain replacement.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;

public abstract class LivingEntity extends Entity {
    public float f_20883_, f_20884_, f_20885_;
    private final AttributeSupplier attributes;
    private final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();
    private float health;
    private DamageSource lastDamage;

    protected LivingEntity(EntityType<? extends LivingEntity> type, net.minecraft.world.level.Level level) {
        super(type, level);
        attributes = DefaultAttributes.SUPPLIERS.get(type);
        if (attributes == null) throw new IllegalStateException("No attributes for entity type " + type);
        health = (float) getAttributeValue(Attributes.f_22276_);
    }

    /**
     * Gives the bare base value with no modifiers, and falls back to the attribute's default when
     * the type lacks it; Minecraft sums modifiers and throws for an attribute the entity does not
     * have.
     */
    public double getAttributeValue(Attribute a) { return attributes.has(a) ? attributes.getBaseValue(a) : a.defaultValue; }
    public float m_21223_() { return health; }
    public boolean m_21224_() { return health <= 0; }
    public boolean m_6084_() { return super.m_6084_() && health > 0; }
    public DamageSource m_21225_() { return lastDamage; }

    public boolean m_7292_(MobEffectInstance e) { effects.put(e.m_19544_(), e); return true; }
    public boolean m_21195_(MobEffect e) { return effects.remove(e) != null; }
    public boolean m_21023_(MobEffect e) { return effects.containsKey(e); }

    public boolean m_6469_(DamageSource s, float amount) {
        // No armor, resistance or post-hit invulnerability window applies in this stub, unlike
        // Minecraft's hurt logic.
        if (m_6673_(s) || isRemoved() || m_21224_() || m_9236_().f_46443_) return false;
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, s, amount))) return false;
        lastDamage = s;
        health = Math.max(0, health - amount);
        if (health <= 0) die(s);
        return true;
    }
    protected void die(DamageSource s) {
        MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, s));
        // Removal is immediate in this stub, while Minecraft keeps the body for a short death
        // animation before removing it.
        if (!(this instanceof Player)) m_142687_(RemovalReason.KILLED);
    }

    public boolean m_142582_(Entity e) {
        if (e.m_9236_() != m_9236_() || m_20280_(e) > 128 * 128) return false;
        Vec3 from = m_146892_(), to = e.m_146892_();
        return m_9236_().m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this)).m_6662_() == HitResult.Type.MISS;
    }
    public boolean m_6094_() { return m_6084_() && !m_5833_(); }
    protected void m_7324_(Entity e) {
        double dx = e.m_20185_() - m_20185_(), dz = e.m_20189_() - m_20189_(), d = Math.sqrt(dx * dx + dz * dz);
        if (d > 0.01) e.m_20256_(e.m_20184_().m_82520_(dx / d * 0.05, 0, dz / d * 0.05));
    }

    public void m_8119_() {
        super.m_8119_();
        f_20884_ = f_20883_;
        if (m_9236_().f_46443_ || isRemoved()) return;
        effects.values().removeIf(e -> !e.tick());
        aiStep();
        if (isRemoved()) return;
        for (Entity e : m_9236_().m_6443_(Entity.class, m_20191_(), e -> e != this && e.m_6094_())) m_7324_(e);
        travel();
    }
    protected void aiStep() {}
    protected void travel() {
        Vec3 v = m_20184_();
        move(v);
        v = m_20184_();
        // Ground friction is fixed at 0.546 here, whereas Minecraft takes it from the block
        // underfoot.
        double h = onGround ? 0.546 : 0.91;
        m_20256_(new Vec3(v.f_82479_ * h, ((isNoGravity() ? 0 : -0.08) + v.f_82480_) * 0.98, v.f_82481_ * h));
    }

    public void m_7380_(CompoundTag t) { super.m_7380_(t); t.m_128347_("Health", health); }
    public void m_7378_(CompoundTag t) { super.m_7378_(t); if (t.m_128441_("Health")) health = (float) t.m_128459_("Health"); }
}
