package com.syronix.entity;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Arm geometry shared by the server-side reach check and the client-side arm pose.
 */
public final class RotArms {

    /** Maximum distance from ROT's hand height to the player's chest, in blocks. */
    public static final double REACH = 2.5D;

    /** Model dimensions in pixels, 16 per block. */
    public static final float SHOULDER_SIDE_PX = 5.0F;
    public static final float RIGHT_SHOULDER_PX = 38.0F;
    public static final float RIGHT_LENGTH_PX = 26.0F;
    public static final float LEFT_SHOULDER_PX = 37.0F;
    public static final float LEFT_LENGTH_PX = 25.0F;

    /** Fraction of the shoulder height lost at full crouch. */
    public static final float CROUCH_SQUASH = 0.42F;

    private RotArms() {
    }

    /** Arm length in blocks; the right arm is longer than the left. */
    public static double nativeLength(boolean right) {
        // Right 26 / 16 = 1.625 blocks, left 25 / 16 = 1.5625.
        return (right ? RIGHT_LENGTH_PX : LEFT_LENGTH_PX) / 16.0D;
    }

    /**
     * World position of this arm's shoulder. Only the height squashes with the crouch.
     */
    public static Vec3 shoulder(Vec3 entityPosition, float bodyYawDegrees, boolean right, float crouch) {
        float yawRad = bodyYawDegrees * ((float) Math.PI / 180F);
        double side = (right ? SHOULDER_SIDE_PX : -SHOULDER_SIDE_PX) / 16.0D;
        // Example: right shoulder 38 / 16 = 2.375; at crouch 1 it becomes 2.375 * 0.58 = 1.3775.
        // The side offset is ±5 / 16 = 0.3125, mirrored for the left.
        double height = (right ? RIGHT_SHOULDER_PX : LEFT_SHOULDER_PX) / 16.0D
                * (1.0F - CROUCH_SQUASH * crouch);
        return entityPosition.m_82520_(
                -Mth.m_14089_(yawRad) * side,
                height,
                -Mth.m_14031_(yawRad) * side
        );
    }

    /** The chest, a fixed fraction up the player's current height. */
    public static Vec3 chest(Player player, float partialTick) {
        // Example: a 1.8-tall player's chest is 1.08 above the feet.
        return player.m_20318_(partialTick).m_82520_(0.0D, player.m_20206_() * 0.6D, 0.0D);
    }

    /**
     * True only when the player's chest is within {@code REACH} and no block lies
     * between it and ROT.
     */
    public static boolean canReach(RotEntity rot, Player player) {
        Vec3 from = rot.m_20182_().m_82520_(0.0D, rot.m_20206_() * 0.71D, 0.0D);
        // Partial tick 1 uses the player's current position, with no interpolation.
        Vec3 to = RotArms.chest(player, 1.0F);
        // Squared distances skip a square root: 2.5 becomes 6.25.
        if (from.m_82557_(to) > REACH * REACH) {
            return false;
        }
        // Fluids are ignored, so only solid block shapes break the line.
        return rot.m_9236_().m_45547_(new ClipContext(
                from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, rot
        )).m_6662_() == HitResult.Type.MISS;
    }
}
