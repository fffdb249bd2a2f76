// Stand-in for Minecraft's Enemy (the host is not available here): a plain replacement.
package net.minecraft.world.entity.monster;

public interface Enemy {}
