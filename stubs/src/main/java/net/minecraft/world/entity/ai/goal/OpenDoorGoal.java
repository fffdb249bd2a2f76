// Stand-in for Minecraft's OpenDoorGoal (the host is not available here): a plain replacement.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

public class OpenDoorGoal extends Goal {
    private final Mob mob;
    private final boolean closeDoorAfter;
    public OpenDoorGoal(Mob mob, boolean closeDoorAfter) { this.mob = mob; this.closeDoorAfter = closeDoorAfter; }

    private BlockPos opened;

    public void tick() {
        if (!(mob.m_9236_() instanceof ServerLevel level)) return;
        // Closes the door once the mob is over 2.5 blocks away; Minecraft's goal closes it after a
        // fixed tick countdown and runs only when a door blocks the path.
        if (opened != null && closeDoorAfter && mob.m_20182_().m_82546_(Vec3.m_82539_(opened)).m_82553_() > 2.5) { set(level, opened, false); opened = null; }
        Path path = mob.m_21573_().m_26570_();
        if (path != null && !path.m_77392_() && set(level, path.nextNodePos(), true)) opened = path.nextNodePos();
        BlockPos own = mob.blockPosition();
        if (set(level, own, true)) opened = own;
    }

    private static boolean set(ServerLevel level, BlockPos pos, boolean open) {
        BlockState s = level.m_8055_(pos);
        if (!(s.m_60734_() instanceof DoorBlock) || s.m_61143_(DoorBlock.f_52727_) == open) return false;
        level.setBlock(pos, s.m_61124_(DoorBlock.f_52727_, open));
        BlockPos other = s.m_61143_(DoorBlock.f_52730_) == DoubleBlockHalf.LOWER ? pos.m_6630_(1) : pos.m_7495_();
        BlockState o = level.m_8055_(other);
        if (o.m_60734_() instanceof DoorBlock) level.setBlock(other, o.m_61124_(DoorBlock.f_52727_, open));
        return true;
    }
}
