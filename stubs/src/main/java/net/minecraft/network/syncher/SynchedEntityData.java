// Stand-in for Minecraft's SynchedEntityData (the host is not available here): a plain replacement.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import net.minecraft.world.entity.Entity;

public class SynchedEntityData {
    private static final Map<Class<?>, Integer> NEXT_ID = new HashMap<>();
    private final Map<Integer, Object> values = new TreeMap<>();

    public SynchedEntityData(Object owner) {}

    /**
     * Ids above 254 are not rejected here, unlike the real method.
     */
    public static synchronized <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> owner, EntityDataSerializer<T> serializer) {
        int id = 0;
        for (Class<?> c = owner; c != null; c = c.getSuperclass()) if (NEXT_ID.containsKey(c)) { id = NEXT_ID.get(c); break; }
        NEXT_ID.put(owner, id + 1);
        return new EntityDataAccessor<>(id, serializer);
    }
    public <T> void m_135372_(EntityDataAccessor<T> key, T initial) {
        if (values.containsKey(key.id())) throw new IllegalArgumentException("Duplicate data id " + key.id());
        values.put(key.id(), initial);
    }
    /**
     * Only stores the value. The real setter also flags the change and notifies the owning entity.
     */
    public <T> void m_135381_(EntityDataAccessor<T> key, T value) { check(key); values.put(key.id(), value); }
    public <T> T m_135370_(EntityDataAccessor<T> key) { check(key); return (T) values.get(key.id()); }
    public boolean isDefined(EntityDataAccessor<?> key) { return values.containsKey(key.id()); }
    public void copyFrom(SynchedEntityData other) { values.putAll(other.values); }
    private void check(EntityDataAccessor<?> key) { if (!isDefined(key)) throw new IllegalArgumentException("Undefined data id " + key.id()); }
}
