// Stand-in for Minecraft's EntityType (the host is not available here): a plain replacement.
package net.minecraft.world.entity;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * The type-level difference is in Builder below: it keeps only the factory, the size and the id
 * string.
 */
public class EntityType<T extends Entity> {
    public static final EntityType<Player> f_20532_ = new EntityType<>(null, EntityDimensions.m_20395_(0.6f, 1.8f), 1.62f, "player");
    private final EntityFactory<T> factory;
    private final EntityDimensions dimensions;
    public final float eyeHeight;
    private final String id;

    private EntityType(EntityFactory<T> factory, EntityDimensions dimensions, float eyeHeight, String id) { this.factory = factory; this.dimensions = dimensions; this.eyeHeight = eyeHeight; this.id = id; }
    public T m_20615_(Level level) { return factory == null ? null : factory.create(this, level); }
    public EntityDimensions m_20680_() { return dimensions; }
    public String toString() { return id; }

    public interface EntityFactory<T extends Entity> { T create(EntityType<T> type, Level level); }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private EntityDimensions dimensions = EntityDimensions.m_20395_(0.6f, 1.8f);
        private Builder(EntityFactory<T> factory) { this.factory = factory; }
        /**
         * The category argument is dropped in this stub, while Minecraft's builder stores it on
         * the built type.
         */
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory); }
        public Builder<T> m_20699_(float width, float height) { dimensions = EntityDimensions.m_20395_(width, height); return this; }
        /**
         * The tracking range is ignored in this stub; Minecraft records it on the type.
         */
        public Builder<T> m_20702_(int chunks) { return this; }
        public Builder<T> m_20719_() { return this; }
        public EntityType<T> m_20712_(String id) { return new EntityType<>(factory, dimensions, -1, id); }
    }
}
