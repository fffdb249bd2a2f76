// Stand-in for Minecraft's DifficultyInstance (the host is not available here): a plain replacement.
package net.minecraft.world;

public class DifficultyInstance {}
