// Stand-in for Minecraft's MobSpawnType (the host is not available here): a plain replacement.
package net.minecraft.world.entity;

public enum MobSpawnType { NATURAL, SPAWN_EGG, COMMAND, MOB_SUMMONED, EVENT }
