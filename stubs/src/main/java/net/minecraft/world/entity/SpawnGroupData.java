// Stand-in for Minecraft's SpawnGroupData (the host is not available here): a plain replacement.
package net.minecraft.world.entity;

public interface SpawnGroupData {}
