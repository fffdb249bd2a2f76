// Stand-in for Minecraft's CreativeModeTab (the host is not available here): a plain replacement.
package net.minecraft.world.item;

public class CreativeModeTab {}
