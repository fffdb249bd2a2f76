// Stand-in for Minecraft's GenerationStep (the host is not available here): a plain replacement.
package net.minecraft.world.level.levelgen;

public class GenerationStep { public enum Carving { AIR, LIQUID } }
