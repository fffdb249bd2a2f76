package com.syronix.client;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.blaze3d.vertex.VertexSorting;
import com.syronix.RotMod;
import com.syronix.entity.RotEntity;
import com.syronix.network.RotNetwork;
import com.syronix.network.StareReportPacket;
import com.syronix.world.RotDimensions;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.jetbrains.annotations.Nullable;
import org.joml.Matrix4f;
import org.joml.Vector3f;

/**
 * Client-side stare effects, stare reporting and tunnel fog.
 *
 * <p>Each tick it looks at every Rot targeting the local player. The
 * highest stare progress sets the goal intensity; a grabbing Rot pins
 * the goal at full while the grab lasts and for 100 ticks after. The
 * intensity eases toward the goal. Rots visible on screen are reported
 * to the server, and so is each one that leaves the screen.
 *
 * <p>While the intensity is above zero the following happen:
 * <ul>
 *   <li>The frame is contrast-stretched, tinted red and given a faint
 *       red glow in four stacked full-screen passes.</li>
 *   <li>The camera shakes - yaw, pitch and roll get random offsets
 *       that grow with intensity.</li>
 * </ul>
 *
 * <p>Inside the tunnels the fog is black and closes in to 16 blocks.
 * Ticking is skipped while the client is paused.
 */
@Mod.EventBusSubscriber(modid = RotMod.MODID, value = Dist.CLIENT)
public final class ClientEffects {

    private static final RandomSource RNG = RandomSource.m_216327_();

    // Fog distances used inside the tunnels.
    private static final float FOG_START = 2.0F;
    private static final float FOG_END = 16.0F;

    /**
     * Ids reported as on-screen last tick. Each one that drops out gets a single false report.
     */
    private static Set<Integer> lookingAt = new HashSet<>();
    @Nullable
    private static ClientLevel currentLevel;
    private static boolean held;
    private static int heldTicks;

    /** Smoothed stare intensity, 0 (no effects) to 1 (full effects). */
    private static float intensity;
    /**
     * Last tick's value, used together with intensity for per-frame interpolation.
     */
    private static float prevIntensity;

    private ClientEffects() {}

    /** Interpolated intensity for smooth rendering. */
    private static float intensity(float partialTick) {
        return Mth.m_14179_(partialTick, prevIntensity, intensity);
    }

    /** Whether the local player is currently rendering in {@code rot:outsidenew}. */
    private static boolean inTunnels() {
        Minecraft mc = Minecraft.m_91087_();
        return mc.f_91073_ != null && mc.f_91073_.m_46472_() == RotDimensions.OUTSIDE;
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_();
        if (mc.m_91104_()) return; // freeze while paused

        // Captured before the update, so interpolation runs from the old value to the new one.
        prevIntensity = intensity;

        float stare = 0F;
        boolean grabbing = false;
        Set<Integer> nowLooking = new HashSet<>();
        if (mc.f_91073_ != null && mc.f_91074_ != null) {
            // Only Rots within 192 blocks of the player's box are considered. A farther one
            // neither adds stare nor gets reported.
            for (RotEntity rot : mc.f_91073_.m_45976_(RotEntity.class,
                    mc.f_91074_.m_20191_().m_82400_(192.0))) {
                // Rots targeting anyone other than the local player are ignored.
                if (rot.getTargetId() != mc.f_91074_.m_19879_()) continue;
                // A grabbing Rot adds no stare and is never put in nowLooking. If it was on screen
                // last tick, it gets a false report.
                if (rot.isGrabbing()) {
                    grabbing = true;
                } else {
                    stare = Math.max(stare, rot.getStareProgress());
                    if (isOnScreen(mc, rot)) {
                        nowLooking.add(rot.m_19879_());
                        // Tell the server we're staring at Rot.
                        RotNetwork.sendToServer(
                                new StareReportPacket(rot.m_19879_(), true));
                    }
                }
            }
        }
        // Tell the server Rot has gone off-screen.
        for (int id : lookingAt) {
            // This also catches Rots that left range or were removed, since they are missing from
            // nowLooking.
            if (!nowLooking.contains(id)) {
                RotNetwork.sendToServer(new StareReportPacket(id, false));
            }
        }
        lookingAt = nowLooking;

        // Stale on world change: don't let the previous world's hold
        // carry into the next one.
        if (mc.f_91073_ != currentLevel) {
            currentLevel = mc.f_91073_;
            held = false;
            // Both values are cleared so the next frame does not interpolate from the old world's
            // level.
            prevIntensity = intensity = 0;
        }
        // A grab pins the goal at full while grabbing and for 100 ticks
        // after the grab ends.
        if (grabbing) {
            held = true;
            heldTicks = 0;
        } else if (held) {
            heldTicks++;
            // Held stays true for 100 ticks after the last grabbing tick and clears on the 101st.
            if (heldTicks > 100) held = false;
        }
        // Exponential ease so the effect builds slowly at first and
        // sharply near full stare.
        float eased = (float) ((Math.exp(4 * stare) - 1) / (Math.exp(4) - 1));
        float goal = held ? 1F : eased;

        // Rise quickly toward the goal, fall off more slowly.
        float rate = goal > intensity ? 0.35F : 0.12F;
        // Rising from 0 toward 1 gives 0.35 after one tick and about 0.58 after two. Falling from
        // 1 toward 0 gives 0.88 after one tick.
        intensity += (goal - intensity) * rate;
        // The 0.12 decay never reaches zero on its own. This snap is what lets the render passes
        // stop.
        if (intensity < 0.001F) intensity = 0F;
    }

    /**
     * Whether part of the rot (low, middle or high) is inside the camera's
     * view and not hidden behind blocks.
     */
    private static boolean isOnScreen(Minecraft mc, RotEntity rot) {
        Camera camera = mc.f_91063_.m_109153_();
        Vec3 cam = camera.m_90583_();
        Vector3f forward = camera.m_253058_();
        Vector3f up = camera.m_253028_();
        Vector3f left = camera.m_252775_();
        // The 0.95 factor narrows the accepted cone by 5%, so a point right at the frame edge does
        // not count.
        double tanY = Math.tan(Math.toRadians(mc.f_91066_.m_231837_().m_231551_() / 2.0)) * 0.95;
        // The divisor is held at no less than 1, so a zero value cannot cause a division by zero.
        double aspect = (double) mc.m_91268_().m_85441_() / Math.max(1, mc.m_91268_().m_85442_());
        double tanX = tanY * aspect;
        // Samples the Rot at 10%, 50% and 90% of its height. Any single visible sample is enough.
        for (double frac : new double[] {0.1, 0.5, 0.9}) {
            Vec3 point = new Vec3(rot.m_20185_(), rot.m_20227_(frac), rot.m_20189_());
            Vec3 d = point.m_82546_(cam);
            double z = d.f_82479_ * forward.x() + d.f_82480_ * forward.y() + d.f_82481_ * forward.z();
            // Skips points behind or almost level with the camera, which also keeps z away from
            // zero in the divisions below.
            if (z <= 0.1) continue;
            double x = d.f_82479_ * left.x() + d.f_82480_ * left.y() + d.f_82481_ * left.z();
            double y = d.f_82479_ * up.x() + d.f_82480_ * up.y() + d.f_82481_ * up.z();
            if (Math.abs(x / z) > tanX || Math.abs(y / z) > tanY) continue;
            // A ray from the camera to the sample point; only a miss, with nothing in between,
            // counts as visible.
            HitResult hit = mc.f_91073_.m_45547_(new ClipContext(cam, point,
                    ClipContext.Block.VISUAL, ClipContext.Fluid.NONE, mc.f_91074_));
            if (hit.m_6662_() == HitResult.Type.MISS) return true;
        }
        return false;
    }

    // ---------------------------------------------------------------
    // Camera shake (yaw / pitch / roll)
    // ---------------------------------------------------------------

    @SubscribeEvent
    public static void onCameraAngles(ViewportEvent.ComputeCameraAngles event) {
        float i = intensity((float) event.getPartialTick());
        if (i <= 0F) return;

        // While held the shake uses a fixed amplitude.
        float amp = held ? 1.2F : i * i * 7F + i * 0.5F;
        event.setYaw(event.getYaw() + (RNG.m_188501_() - 0.5F) * amp);
        event.setPitch(event.getPitch() + (RNG.m_188501_() - 0.5F) * amp);
        event.setRoll(event.getRoll() + (RNG.m_188501_() - 0.5F) * amp * 1.5F);
    }

    // ---------------------------------------------------------------
    // Red-tint screen effect
    // ---------------------------------------------------------------

    @SubscribeEvent
    public static void onRenderLevelStage(RenderLevelStageEvent event) {
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_CUTOUT_BLOCKS) return;
        float i = intensity(event.getPartialTick());
        if (i <= 0.002F) return;

        RenderSystem.backupProjectionMatrix();
        // The projection is set to identity so the quad corners at ±1 span the whole viewport.
        RenderSystem.setProjectionMatrix(new Matrix4f(), VertexSorting.f_276633_);
        PoseStack modelView = RenderSystem.getModelViewStack();
        modelView.m_85836_();
        modelView.m_166856_();
        RenderSystem.applyModelViewMatrix();
        // Depth test off so the quads cover everything already drawn. Depth writes off so later
        // world rendering is unaffected.
        RenderSystem.disableDepthTest();
        RenderSystem.depthMask(false);
        RenderSystem.disableCull();
        RenderSystem.enableBlend();
        RenderSystem.setShader(GameRenderer::m_172811_);

        // 1) Reverse-subtract a from every channel, then 2) multiply the
        //    result by k: together a contrast stretch around mid-grey.
        // 3) Scale green and blue down for a red tint.
        // 4) Add a faint red glow on top.
        float k = 1F + i;
        // The two passes give v' = k(v - a) = kv - 0.5(k - 1), so 0.5 stays fixed. At i = 1, k =
        // 2, a = 0.25: v = 0.75 becomes 1.0 and v = 0.25 becomes 0.
        float a = 0.5F * (k - 1F) / k;
        RenderSystem.blendEquation(32779); // GL_FUNC_REVERSE_SUBTRACT
        RenderSystem.blendFunc(GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ONE);
        quad(a, a, a, 1F);

        RenderSystem.blendEquation(32774); // GL_FUNC_ADD
        // This blend gives 2 * src * dst = k * dst, a multiply that can exceed 1, which a plain
        // DST_COLOR/ZERO blend cannot do.
        RenderSystem.blendFunc(GlStateManager.SourceFactor.DST_COLOR, GlStateManager.DestFactor.SRC_COLOR);
        quad(k * 0.5F, k * 0.5F, k * 0.5F, 1F);

        // At i = 1, green and blue are kept at 10%.
        float gb = 1F - 0.9F * i;

        RenderSystem.blendFunc(GlStateManager.SourceFactor.DST_COLOR, GlStateManager.DestFactor.ZERO);
        quad(1.0F, gb, gb, 1F);

        RenderSystem.blendFunc(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE);
        // Additive red glow; at i = 1 it adds 0.7 * 0.35 = 0.245 red.
        quad(0.7F, 0, 0, 0.35F * i * i);

        // Restores every state changed above, so later rendering is unaffected.
        RenderSystem.defaultBlendFunc();
        RenderSystem.disableBlend();
        RenderSystem.enableCull();
        RenderSystem.depthMask(true);
        RenderSystem.enableDepthTest();
        modelView.m_85849_();
        RenderSystem.applyModelViewMatrix();
        RenderSystem.restoreProjectionMatrix();
    }

    /** Draws a full-screen quad at the given colour/alpha. */
    private static void quad(float r, float g, float b, float a) {
        BufferBuilder buf = Tesselator.m_85913_().m_85915_();
        buf.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85815_);
        buf.m_5483_(-1, -1, 0).m_85950_(r, g, b, a).m_5752_();
        buf.m_5483_( 1, -1, 0).m_85950_(r, g, b, a).m_5752_();
        buf.m_5483_( 1,  1, 0).m_85950_(r, g, b, a).m_5752_();
        buf.m_5483_(-1,  1, 0).m_85950_(r, g, b, a).m_5752_();
        BufferUploader.m_231202_(buf.m_231175_());
    }

    // ---------------------------------------------------------------
    // Fog
    // ---------------------------------------------------------------

    @SubscribeEvent
    public static void onRenderFog(ViewportEvent.RenderFog event) {
        if (!inTunnels()) return;
        event.setNearPlaneDistance(FOG_START);
        // Keeps a far plane that is already shorter than FOG_END.
        event.setFarPlaneDistance(Math.min(event.getFarPlaneDistance(), FOG_END));
        event.setCanceled(true); // apply the changed distances
    }

    /** Black fog inside the tunnels. */
    @SubscribeEvent
    public static void onFogColor(ViewportEvent.ComputeFogColor event) {
        if (!inTunnels()) return;
        event.setRed(0F);
        event.setGreen(0F);
        event.setBlue(0F);
    }

}
