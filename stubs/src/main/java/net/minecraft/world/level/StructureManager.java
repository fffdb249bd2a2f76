// Stand-in for Minecraft's StructureManager (the host is not available here): a plain replacement.
package net.minecraft.world.level;

public class StructureManager {}
