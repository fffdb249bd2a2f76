// Stand-in for Minecraft's DefaultAttributes (the host is not available here): a plain replacement.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.monster.Zombie;

public final class DefaultAttributes {
    /**
     * Public and mutable here; Minecraft's table is a private immutable map read through a getter.
     */
    public static final Map<EntityType<? extends LivingEntity>, AttributeSupplier> SUPPLIERS = new HashMap<>();
    static {
        SUPPLIERS.put(EntityType.f_20532_, new AttributeSupplier.Builder().m_22268_(Attributes.f_22276_, 20).m_22268_(Attributes.f_22279_, 0.1).m_22265_());
        SUPPLIERS.put(Cow.TYPE, Cow.createAttributes().m_22265_());
        SUPPLIERS.put(Zombie.TYPE, Zombie.createAttributes().m_22265_());
    }
}
