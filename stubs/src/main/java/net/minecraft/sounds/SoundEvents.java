// Stand-in for Minecraft's SoundEvents (the host is not available here): a plain replacement.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent f_11852_ = SoundEvent.m_262824_(new ResourceLocation("entity.generic.explode"));
    public static final SoundEvent f_11880_ = SoundEvent.m_262824_(new ResourceLocation("entity.elder_guardian.curse"));
}
