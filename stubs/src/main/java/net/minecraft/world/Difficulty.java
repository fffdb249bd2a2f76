// Stand-in for Minecraft's Difficulty (the host is not available here): a plain replacement.
package net.minecraft.world;

public enum Difficulty { PEACEFUL, EASY, NORMAL, HARD }
