// Stand-in for Blaze3D's RenderSystem (the host is not available here): a plain replacement.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.platform.GlStateManager.*;
import com.mojang.blaze3d.vertex.*;
import java.util.function.Supplier;
import net.minecraft.client.renderer.ShaderInstance;
import org.joml.Matrix4f;

public final class RenderSystem {
    public static boolean blend, depthTest = true;
    public static int equation = 32774;
    public static SourceFactor src = SourceFactor.SRC_ALPHA;
    public static DestFactor dst = DestFactor.ONE_MINUS_SRC_ALPHA;
    public static float[] shaderColor = {1, 1, 1, 1};
    public static ShaderInstance shader;
    private static final PoseStack MODEL_VIEW = new PoseStack();

    public static void enableBlend() { blend = true; }
    public static void disableBlend() { blend = false; }
    public static void setShaderColor(float r, float g, float b, float a) { shaderColor = new float[] {r, g, b, a}; }
    /**
     * The projection and model-view calls, depthMask and the two cull calls do nothing here,
     * whereas Blaze3D's RenderSystem saves, sets or applies that state.
     */
    public static void backupProjectionMatrix() {}
    public static void restoreProjectionMatrix() {}
    public static void setProjectionMatrix(Matrix4f m, VertexSorting s) {}
    public static PoseStack getModelViewStack() { return MODEL_VIEW; }
    public static void applyModelViewMatrix() {}
    public static void disableDepthTest() { depthTest = false; }
    public static void enableDepthTest() { depthTest = true; }
    public static void depthMask(boolean on) {}
    public static void disableCull() {}
    public static void enableCull() {}
    public static void setShader(Supplier<ShaderInstance> s) { shader = s.get(); }
    public static void blendEquation(int glEnum) { equation = glEnum; }
    public static void blendFunc(SourceFactor s, DestFactor d) { src = s; dst = d; }
    public static void defaultBlendFunc() { blendFunc(SourceFactor.SRC_ALPHA, DestFactor.ONE_MINUS_SRC_ALPHA); }
}
