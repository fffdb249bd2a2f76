/*
 * Tests the server-side jobs: the rot summon command with its permission and ground rules, the
 * spawn egg, falling below the Outside, and saves that name the Outside as the player's dimension.
 * Each player stands at x = 40000 + 1000·k and is removed at the end with leave, which discards
 * its hunters and deletes its save.
 */
package com.syronix;

import static com.syronix.TestGame.huntersOf;
import static com.syronix.TestGame.leave;
import static org.junit.jupiter.api.Assertions.*;

import com.syronix.entity.RotEntity;
import com.syronix.world.RotDimensions;
import java.io.File;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.BedPart;
import org.junit.jupiter.api.Test;

/** Issue 4: the /rot summon command, the spawn egg, falling out of the Outside, old saves. */
class ServerJobsTest {
    private final MinecraftServer server = TestGame.game().server;
    private final ServerLevel overworld = server.m_129783_();

    private ServerPlayer join(int k, double y, int permission) {
        // The permission level goes straight to login; the summon tests use 2 to pass the
        // command's check, and 0 shows the refusal.
        return TestGame.join("Jobs4_" + k, permission, overworld, 40000 + 1000 * k + 0.5, y, 0.5, 0);
    }

    @Test
    void summonPlacesRotOnGroundNearby() {
        ServerPlayer p = join(1, 64, 2);
        // runCommand returns 1 when the command succeeds and 0 when it fails, as these tests
        // assert.
        assertEquals(1, server.runCommand(p, "rot summon"));
        RotEntity rot = huntersOf(p).get(0);
        double d = Math.hypot(rot.m_20185_() - p.m_20185_(), rot.m_20189_() - p.m_20189_());
        // The ROT stands at the centre of a block 24 to 40 blocks away.
        assertTrue(d > 23.2 && d < 40.8, "distance " + d);
        BlockPos at = BlockPos.m_274561_(rot.m_20185_(), rot.m_20186_(), rot.m_20189_());
        // The ROT's own block must pass m_60795_ and the block below must fail it, which is what
        // the test name calls standing on ground.
        assertTrue(overworld.m_8055_(at).m_60795_() && !overworld.m_8055_(at.m_7495_()).m_60795_());
        leave(p);
    }

    @Test
    void summonWithoutGroundFails() {
        ServerPlayer p = join(2, 200, 2);
        // At y = 200 no ground is found nearby, so the command returns 0, sends the chat notice
        // and spawns nothing.
        assertEquals(0, server.runCommand(p, "rot summon"));
        p.f_8906_.flushToClient();
        assertTrue(p.f_8906_.notices.contains("[chat] No room for ROT nearby."), p.f_8906_.notices.toString());
        assertTrue(huntersOf(p).isEmpty());
        leave(p);
    }

    @Test
    void summonNeedsOperator() {
        ServerPlayer p = join(3, 64, 0);
        // With permission 0 the command fails and no ROT appears.
        assertEquals(0, server.runCommand(p, "rot summon"));
        assertTrue(huntersOf(p).isEmpty());
        leave(p);
    }

    @Test
    void spawnEggRotHuntsNearestPlayer() {
        ServerPlayer p = join(4, 64, 0);
        // The egg is used on a block about 4.5 blocks from the player at 44000.5, and the ROT it
        // makes takes that player as its target.
        assertEquals(InteractionResult.SUCCESS, p.useItemOn(RotMod.ROT_SPAWN_EGG.get(), new BlockPos(44005, 63, 0)));
        assertEquals(1, huntersOf(p).size());
        leave(p);
    }

    @Test
    void fallingOutOfTheOutsideSendsHome() {
        ServerPlayer p = join(5, 64, 0);
        ServerLevel outside = server.m_129880_(RotDimensions.OUTSIDE);
        // Placed at y = -5 in the Outside with no respawn point set, the player is back in the
        // overworld at x 0.5, y 64 one tick later.
        p.m_8999_(outside, 45000.5, -5, 0.5, 0, 0);
        TestGame.game().ticks(1);
        assertSame(overworld, p.m_9236_());
        assertEquals(0.5, p.m_20185_(), 1e-6);
        assertEquals(64, p.m_20186_(), 1e-6);

        BlockPos foot = new BlockPos(45010, 64, 0), head = foot.m_7918_(0, 0, 1);
        overworld.setBlock(foot, Blocks.f_50066_.m_49966_().m_61124_(BedBlock.f_49440_, BedPart.FOOT));
        overworld.setBlock(head, Blocks.f_50066_.m_49966_().m_61124_(BedBlock.f_49440_, BedPart.HEAD));
        // With a bed as respawn point, the same fall lands the player by the bed instead; the
        // tolerance allows 1 block in x and 2 in z around (45010.5, 1).
        p.setRespawnPosition(overworld.m_46472_(), head, 0, false);
        p.m_8999_(outside, 45000.5, -5, 0.5, 0, 0);
        TestGame.game().ticks(1);
        assertSame(overworld, p.m_9236_());
        assertTrue(Math.abs(p.m_20185_() - 45010.5) <= 1 && Math.abs(p.m_20189_() - 1) <= 2, p.m_20182_().toString());
        overworld.setBlock(foot, Blocks.f_50016_.m_49966_());
        overworld.setBlock(head, Blocks.f_50016_.m_49966_());
        leave(p);
    }

    @Test
    void oldOutsideSaveSendsHomeAtLogin() throws Exception {
        UUID id = UUID.randomUUID();
        ServerPlayer p = server.login("Jobs4_6", id, 0);
        p.m_8999_(overworld, 46000.5, 64, 0.5, 0, 0);
        server.logout(p);
        p = server.login("Jobs4_6", id, 0);
        // A plain logout and login keeps x = 46000.5, so the next check starts from a normal save.
        assertEquals(46000.5, p.m_20185_(), 1e-6);
        server.logout(p);

        File dat = server.gameDir().resolve("world/playerdata/" + id + ".dat").toFile();
        CompoundTag saved = NbtIo.m_128937_(dat);
        // Only the Dimension entry of the saved file is rewritten to rot:outside; on login the
        // player appears in the overworld at x = 0.5.
        saved.m_128359_("Dimension", "rot:outside");
        NbtIo.writeCompressed(saved, dat);
        p = server.login("Jobs4_6", id, 0);
        assertSame(overworld, p.m_9236_());
        assertEquals(0.5, p.m_20185_(), 1e-6);
        leave(p);
    }
}
