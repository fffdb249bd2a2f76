// Stand-in for Minecraft's EntitySelector (the host is not available here): a plain replacement.
package net.minecraft.world.entity;

import java.util.function.Predicate;

public final class EntitySelector {
    public static final Predicate<Entity> f_20408_ = e -> !e.m_5833_() && e.m_6084_();
}
