// Stand-in for Minecraft's Pose (the host is not available here): a plain replacement.
package net.minecraft.world.entity;

public enum Pose { STANDING, CROUCHING, SLEEPING, DYING }
