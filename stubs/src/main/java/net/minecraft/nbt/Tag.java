// Stand-in for Minecraft's NBT Tag (the host is not available here): a plain replacement.
package net.minecraft.nbt;

public interface Tag {}
