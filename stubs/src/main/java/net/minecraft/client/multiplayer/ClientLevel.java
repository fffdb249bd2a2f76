// Stand-in for Minecraft's ClientLevel (the host is not available here): a plain replacement.
package net.minecraft.client.multiplayer;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ClientLevel extends Level {
    public final ServerLevel mirrored;
    public final List<Particle> particles = new ArrayList<>();
    public final List<String> sounds = new ArrayList<>();

    public record Particle(ParticleOptions options, double x, double y, double z, double dx, double dy, double dz) {}

    public ClientLevel(ServerLevel mirrored) { super(mirrored.m_46472_(), mirrored.dimensionType(), true); this.mirrored = mirrored; }
    public BlockState m_8055_(BlockPos pos) { return mirrored.m_8055_(pos); }
    public long m_46467_() { return mirrored.m_46467_(); }
    public void m_7106_(ParticleOptions o, double x, double y, double z, double dx, double dy, double dz) { particles.add(new Particle(o, x, y, z, dx, dy, dz)); }
    /**
     * Sounds are only logged by name and pitch. Position, volume, source and the distance delay,
     * which the real method honours, are ignored.
     */
    public void m_7785_(double x, double y, double z, SoundEvent s, SoundSource src, float volume, float pitch, boolean delay) { sounds.add(s.m_11660_() + " pitch " + pitch); }
}
