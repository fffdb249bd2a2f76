// Stand-in for Minecraft's MobCategory (the host is not available here): a plain replacement.
package net.minecraft.world.entity;

public enum MobCategory { MONSTER, CREATURE, AMBIENT, WATER_CREATURE, MISC }
