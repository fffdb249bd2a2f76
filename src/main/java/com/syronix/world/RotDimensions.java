package com.syronix.world;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

/** Registry keys and ids for the mod's dimensions. */
public final class RotDimensions {

    /** Level key of the current Outside dimension. */
    public static final ResourceKey<Level> OUTSIDE = ResourceKey.m_135785_(
            Registries.f_256858_, new ResourceLocation("rot", "outsidenew"));

    /** Id of the old Outside dimension, still checked in player saves. */
    public static final ResourceLocation OLD_OUTSIDE_ID = new ResourceLocation("rot", "outside");

    /**
     * Same location as OLD_OUTSIDE_ID, not the current OUTSIDE key; the two constants are separate
     * objects.
     */
    public static final ResourceLocation EFFECTS_ID = new ResourceLocation("rot", "outside");

    private RotDimensions() {}
}
