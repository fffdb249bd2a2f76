// Stand-in for Minecraft's Mob (the host is not available here): a plain replacement.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public abstract class Mob extends LivingEntity {
    protected final GoalSelector f_21345_ = new GoalSelector();
    protected int f_21364_ = 5;
    private final PathNavigation navigation;
    private final LookControl lookControl = new LookControl(this);
    private boolean persistent;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        navigation = m_6037_(level);
        if (!level.f_46443_) m_8099_();
    }

    public static AttributeSupplier.Builder m_21552_() {
        return new AttributeSupplier.Builder().m_22268_(Attributes.f_22276_, 20).m_22268_(Attributes.f_22279_, 0.25).m_22268_(Attributes.f_22278_, 0).m_22268_(Attributes.f_22277_, 16);
    }
    public void m_21530_() { persistent = true; }
    public PathNavigation m_21573_() { return navigation; }
    public LookControl m_21563_() { return lookControl; }
    protected PathNavigation m_6037_(Level level) { return new GroundPathNavigation(this, level); }
    protected void m_8099_() {}
    public boolean m_6785_(double distance) { return true; }
    /**
     * Returns the data untouched; Minecraft's version also rolls a follow-range bonus and
     * handedness here.
     */
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, SpawnGroupData data, CompoundTag tag) { return data; }
    /**
     * Only goals, navigation and look are ticked; Minecraft's server AI also runs the target
     * selector and the move and jump controls.
     */
    protected void aiStep() { f_21345_.tick(); navigation.tick(); lookControl.tick(); }

    public void m_7380_(CompoundTag t) { super.m_7380_(t); t.m_128379_("PersistenceRequired", persistent); }
    public void m_7378_(CompoundTag t) { super.m_7378_(t); persistent = t.m_128471_("PersistenceRequired"); }
}
