/*
 * Draws ROT with a per-frame jitter and raised block light while its vanish progress is above
 * zero, and picks a tint from the same progress. The pose is pushed before the jitter and popped
 * after the parent render, so the offset stays on this entity. Below FLASH_START the tint fades
 * toward red; from it onward the tint throbs.
 */
package com.syronix.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.syronix.entity.RotEntity;

import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;

import software.bernie.geckolib.core.object.Color;
import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

/** Renders ROT; shakes, brightens and tints it red while it vanishes. */
public class RotRenderer extends GeoEntityRenderer<RotEntity> {

    /**
     * Vanish progress where the flash begins; both methods switch behaviour here.
     */
    private static final float FLASH_START = 0.8F;

    /**
     * One random source shared by every ROT, drawn three times per render.
     */
    private static final RandomSource SHAKE = RandomSource.m_216327_();

    public RotRenderer(EntityRendererProvider.Context context) {
        super(context, new RotModel());
        // No shadow.
        this.f_114477_ = 0.0F;
        // Emissive glow layer.
        this.addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }

    @Override
    public void m_7392_(RotEntity rot, float entityYaw, float partialTick, PoseStack poseStack,
                        MultiBufferSource buffers, int packedLight) {
        poseStack.m_85836_();
        float v = rot.getVanishProgress(partialTick);
        if (v > 0.0F) {
            // The shake ramps up with the vanish progress, and block light rises to
            // full brightness at the flash.
            float shake = 0.02F + v * v * 0.18F;
            // Example: v = 0.5 gives shake 0.065 and glow max(current block light, 9), since 0.5 /
            // 0.8 * 15 = 9.375 truncates to 9.
            int glow = v >= FLASH_START
                    ? 15
                    : Math.max(LightTexture.m_109883_(packedLight), (int) (v / FLASH_START * 15.0F));
            poseStack.m_252880_(
                    (SHAKE.m_188501_() - 0.5F) * shake,
                    (SHAKE.m_188501_() - 0.5F) * shake * 0.5F,
                    (SHAKE.m_188501_() - 0.5F) * shake);
            // Sky light is kept; only the block light is replaced.
            packedLight = LightTexture.m_109885_(glow, LightTexture.m_109894_(packedLight));
        }
        super.m_7392_(rot, entityYaw, partialTick, poseStack, buffers, packedLight);
        poseStack.m_85849_();
    }

    @Override
    public Color getRenderColor(RotEntity rot, float partialTick, int packedLight) {
        float v = rot.getVanishProgress(partialTick);
        if (v <= 0.0F) {
            return super.getRenderColor(rot, partialTick, packedLight);
        }
        if (v >= FLASH_START) {
            // The flash: a red throb.
            float pulse = 0.5F + 0.5F * Mth.m_14031_((rot.f_19797_ + partialTick) * 2.5F);
            return Color.ofRGBA(1.0F, 0.15F + 0.5F * pulse, 0.15F + 0.5F * pulse, 1.0F);
        }
        // Shift toward red as the fade approaches the flash.
        float gb = 1.0F - 0.85F * (v / FLASH_START);
        return Color.ofRGBA(1.0F, gb, gb, 1.0F);
    }
}
