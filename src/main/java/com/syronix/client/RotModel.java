package com.syronix.client;

import com.syronix.entity.RotArms;
import com.syronix.entity.RotEntity;
import com.syronix.world.RotDimensions;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.DefaultedEntityGeoModel;

/** Client-only model; aims ROT's arms at its target while hunting or grabbing. */
public class RotModel extends DefaultedEntityGeoModel<RotEntity> {

    public RotModel() {
        super(new ResourceLocation("rot", "rot"));
    }

    @Override
    public void setCustomAnimations(RotEntity rot, long instanceId, AnimationState<RotEntity> animationState) {
        super.setCustomAnimations(rot, instanceId, animationState);

        Player target = rot.getClientTarget();
        if (target == null) {
            return;
        }
        float pt = animationState.getPartialTick();
        // Fetched once per frame and shared by both poses below; the bone may be null, which aim()
        // treats as no body pitch.
        float bodyYaw = Mth.m_14189_(pt, rot.f_20884_, rot.f_20883_);

        float crouch = rot.getCrouchAmount(pt);

        CoreGeoBone body = this.getAnimationProcessor().getBone("Body");

        if (rot.isGrabbing()) {
            // Ease the reach out: fast at first, then decelerating.
            float reach = rot.getReachProgress(pt);
            // Ease-out: 1 - (1 - r)^2, so r = 0.5 gives 0.75 and r = 1 stays 1.
            reach = 1.0F - (1.0F - reach) * (1.0F - reach);
            // When ROT resolves to RotDimensions.OUTSIDE, the ease is skipped and the arms are at
            // full reach at once.
            if (rot.m_9236_().m_46472_() == RotDimensions.OUTSIDE) {
                reach = 1.0F;
            }
            Vec3 pos = rot.m_20318_(pt);
            Vec3 chest = RotArms.chest(target, pt);
            // Each arm is aimed from its own shoulder, because the right shoulder sits higher and
            // the right arm is longer.
            for (boolean right : new boolean[]{true, false}) {
                Vec3 delta = chest.m_82546_(RotArms.shoulder(pos, bodyYaw, right, crouch));
                double nativeLength = RotArms.nativeLength(right);
                // Only ever lengthen; when the target gets closer the arm rests at native size.
                double length = Mth.m_14139_(reach, nativeLength, Math.max(nativeLength, delta.m_82553_()));
                aim(arm(right), body, delta.m_82541_(), length, nativeLength, bodyYaw);
            }
            return;
        }

        // Outside a grab, the arms only track while hunting and not ducking; otherwise the
        // keyframed pose from super stands.
        if (!rot.isHunting() || rot.isDucking()) {
            return;
        }

        Vec3 pos = rot.m_20318_(pt);
        Vec3 chest = RotArms.chest(target, pt);
        for (boolean right : new boolean[]{true, false}) {
            Vec3 shoulder = RotArms.shoulder(pos, bodyYaw, right, crouch);
            Vec3 dir = chest.m_82546_(shoulder).m_82541_();
            double nativeLength = RotArms.nativeLength(right);
            // Length equals native length here, so the scale stays 1 and only the direction
            // changes.
            aim(arm(right), body, dir, nativeLength, nativeLength, bodyYaw);
        }
    }

    private CoreGeoBone arm(boolean right) {
        return this.getAnimationProcessor().getBone(right ? "Right Arm" : "Left Arm");
    }

    /**
     * Point the arm bone along {@code dir} and present it at {@code length} blocks.
     * The direction is turned into the body's yaw frame, and the body's own pitch is
     * subtracted out of the arm's pitch.
     */
    private static void aim(CoreGeoBone arm, CoreGeoBone body, Vec3 dir, double length, double nativeLength,
                            float bodyYaw) {
        if (arm == null) {
            return;
        }
        float yawRad = bodyYaw * ((float) Math.PI / 180F);
        double cY = Mth.m_14089_(yawRad);
        double sY = Mth.m_14031_(yawRad);
        double lx = -sY * dir.f_82479_ + cY * dir.f_82481_;
        double lz = -cY * dir.f_82479_ - sY * dir.f_82481_;
        double ly = dir.f_82480_;

        // acos is defined only on [-1, 1], and a normalized component can round slightly past
        // that. Straight down gives 0, level gives pi/2 and straight up gives pi.
        double rotX = Math.acos(Mth.m_14008_(-ly, -1.0D, 1.0D));
        double rotY = Math.atan2(-lz, lx);

        float bodyBaseRotX = body == null ? 0.0F : body.getRotX();
        arm.setRotX((float) rotX - bodyBaseRotX);
        arm.setRotY((float) rotY);
        arm.setRotZ(0.0F);

        // Stretch along local Y (arm length), and thin the X/Z width as it stretches.
        float scale = (float) Math.max(0.3D, length / nativeLength);
        arm.setScaleY(scale);
        // (scale - 1) / 3 is 0 at native length and 1 at four times it; thinning stops changing
        // past that point.
        float width = Mth.m_14179_(Mth.m_14036_((scale - 1.0F) / 3.0F, 0.0F, 1.0F), 1.0F, 0.7F);
        arm.setScaleX(width);
        arm.setScaleZ(width);
    }
}
