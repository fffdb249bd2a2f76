// Stand-in for Minecraft's DustParticleOptions (the host is not available here): a plain replacement.
package net.minecraft.core.particles;

import org.joml.Vector3f;

public record DustParticleOptions(Vector3f color, float scale) implements ParticleOptions {}
