// Stand-in for Minecraft's ParticleOptions (the host is not available here): a plain replacement.
package net.minecraft.core.particles;

public interface ParticleOptions {}
