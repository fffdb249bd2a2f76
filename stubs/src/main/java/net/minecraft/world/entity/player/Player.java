// Stand-in for Minecraft's Player (the host is not available here): a plain replacement.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.phys.Vec3;

public abstract class Player extends LivingEntity {
    public final String name;
    private boolean spectator;

    protected Player(Level level, String name, UUID uuid) { super(EntityType.f_20532_, level); this.name = name; setUUID(uuid); }

    public Component m_7755_() { return Component.m_237113_(name); }
    public boolean m_5833_() { return spectator; }
    public void setSpectator(boolean spectator) { this.spectator = spectator; }
    public void m_5661_(Component message, boolean actionBar) {}
    public void m_6330_(SoundEvent sound, SoundSource source, float volume, float pitch) {}

    /**
     * angle, forced and keepSpawnBlock are ignored and only beds count; Minecraft also accepts
     * respawn anchors and, when forced, a free spot with no bed.
     */
    public static Optional<Vec3> m_36130_(ServerLevel level, BlockPos pos, float angle, boolean forced, boolean keepSpawnBlock) {
        if (!(level.m_8055_(pos).m_60734_() instanceof BedBlock)) return Optional.empty();
        List<BlockPos> bed = new ArrayList<>(List.of(pos));
        for (int[] o : new int[][] {{1, 0}, {-1, 0}, {0, 1}, {0, -1}}) if (level.m_8055_(pos.m_7918_(o[0], 0, o[1])).m_60734_() instanceof BedBlock) bed.add(pos.m_7918_(o[0], 0, o[1]));
        // Scans a fixed square around each bed block, at the same height, then one up, then one
        // down; Minecraft picks stand-up spots from the bed's facing.
        for (int dy : new int[] {0, 1, -1}) for (BlockPos b : bed) for (int dx = -1; dx <= 1; dx++) for (int dz = -1; dz <= 1; dz++) {
            BlockPos s = b.m_7918_(dx, dy, dz);
            if (!bed.contains(s) && standable(level, s)) return Optional.of(Vec3.m_82539_(s));
        }
        return Optional.empty();
    }
    private static boolean standable(ServerLevel level, BlockPos s) {
        BlockPos below = s.m_7495_(), above = s.m_7494_();
        return level.m_8055_(below).m_60783_(level, below, Direction.UP) && level.m_8055_(s).m_60812_(level, s).m_83281_() && level.m_8055_(above).m_60812_(level, above).m_83281_();
    }
}
