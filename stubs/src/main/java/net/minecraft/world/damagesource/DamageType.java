// Stand-in for Minecraft's DamageType (the host is not available here): a plain replacement.
package net.minecraft.world.damagesource;

public record DamageType(String msgId, float exhaustion) {}
