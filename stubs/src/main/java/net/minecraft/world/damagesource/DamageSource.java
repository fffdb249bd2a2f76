// Stand-in for Minecraft's DamageSource (the host is not available here): a plain replacement.
package net.minecraft.world.damagesource;

import org.jetbrains.annotations.Nullable;
import net.minecraft.core.Holder;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final Holder<DamageType> type;
    private final Entity entity;
    public DamageSource(Holder<DamageType> type, @Nullable Entity entity) { this.type = type; this.entity = entity; }
    public Holder<DamageType> type() { return type; }
    public @Nullable Entity m_7639_() { return entity; }
    public boolean m_269533_(TagKey<DamageType> tag) { return type.is(tag); }
}
