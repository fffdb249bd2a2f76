/*
 * Plans paths as if ROT had its crouched size by writing the entity's private dimensions field
 * through reflection. The real size is computed from the current pose before the swap, and a
 * finally block writes it back after the parent search returns or throws.
 */
package com.syronix.entity;

import java.lang.reflect.Field;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraftforge.fml.util.ObfuscationReflectionHelper;

import org.jetbrains.annotations.Nullable;

/**
 * Plans paths with ROT's crouched dimensions, restoring the real ones afterwards.
 */
public class RotNavigation extends GroundPathNavigation {

    private static final Field DIMENSIONS =
            ObfuscationReflectionHelper.findField(Entity.class, "f_19815_");

    private final RotEntity rot;

    public RotNavigation(RotEntity rot, Level level) {
        super(rot, level);
        this.rot = rot;
        this.m_26477_(true);
        this.m_148214_(true);
    }

    @Override
    @Nullable
    protected Path m_148222_(Set<BlockPos> targets, int regionOffset, boolean offsetUpward, int accuracy, float followRange) {
        // Taken before the swap, so the restore value comes from the pose rather than the field.
        EntityDimensions real = rot.m_6972_(rot.m_20089_());
        try {
            DIMENSIONS.set(rot, RotEntity.CROUCHED);
            return super.m_148222_(targets, regionOffset, offsetUpward, accuracy, followRange);
        } catch (IllegalAccessException e) {
            // If the write is refused, the path is planned with the unchanged size.
            return super.m_148222_(targets, regionOffset, offsetUpward, accuracy, followRange);
        } finally {
            try {
                // A refused restore is ignored.
                DIMENSIONS.set(rot, real);
            } catch (IllegalAccessException ignored) {
            }
        }
    }
}
