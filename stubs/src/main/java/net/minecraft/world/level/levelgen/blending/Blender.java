// Stand-in for Minecraft's Blender (the host is not available here): a plain replacement.
package net.minecraft.world.level.levelgen.blending;

public class Blender {}
