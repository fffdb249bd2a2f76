/*
 * Drives the player events that raise or react to ROT: natural spawns on a configured interval,
 * kill-driven anger and the summon it brings, anger decay and its survival across respawn, the
 * ambush after one player kills another, beds in the Outside, and the grabbed flag. Each test logs
 * in its players through join at x = 80000 + 1000·k, so players of different tests stand 1000
 * blocks apart. cleanUp logs out every player in made, restores NORMAL difficulty and deletes the
 * config file so the next test reads defaults.
 */
package com.syronix;

import static org.junit.jupiter.api.Assertions.*;

import static com.syronix.TestGame.config;
import static com.syronix.TestGame.huntersOf;

import com.syronix.entity.RotEntity;
import com.syronix.world.RotDimensions;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.NbtIo;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Issue 5: the player events that RotEvents and RotAnger listen to. */
class PlayerEventsTest {
    private final MinecraftServer server = TestGame.game().server;
    private final ServerLevel overworld = server.m_129783_();
    private final List<ServerPlayer> made = new ArrayList<>();

    private ServerPlayer join(int k, double dx) {
        // The position is 80000 + 1000·k + dx + 0.5; for example k = 4 with dx = 3 gives 84003.5,
        // three blocks beside the killer at 84000.5.
        ServerPlayer p = TestGame.join("Events5_" + k, 0, overworld, 80000 + 1000 * k + dx + 0.5, 64, 0.5, 0);
        made.add(p);
        return p;
    }

    @AfterEach
    void cleanUp() throws Exception {
        made.forEach(TestGame::leave);
        // Restored here because naturalSpawnOnTheIntervalOnly switches the overworld to PEACEFUL.
        overworld.setDifficulty(Difficulty.NORMAL);
        TestGame.resetConfig();
    }

    private <T extends LivingEntity> T mob(net.minecraft.world.entity.EntityType<T> type, ServerPlayer near) {
        T m = type.m_20615_(overworld);
        m.m_7678_(near.m_20185_() + 2, 64, near.m_20189_(), 0, 0);
        overworld.m_7967_(m);
        return m;
    }

    /**
     * Damage of type minecraft:player_attack is attributed to the given player, which is what
     * makes the anger and ambush handlers treat the result as that player's kill.
     */
    private void kill(LivingEntity victim, ServerPlayer by, float amount) { victim.m_6469_(overworld.damage("minecraft:player_attack", by), amount); }

    @Test
    void naturalSpawnOnTheIntervalOnly() throws Exception {
        // With an interval of 20 and a chance of 1.0, every check succeeds, so the first spawn
        // lands on the 20th tick exactly.
        config("spawning.spawnCheckInterval", 20, "spawning.spawnChancePerCheck", 1.0);
        List<ServerPlayer> others = new ArrayList<>(server.players());
        // Every other logged-in player is made a spectator for the test and restored in finally,
        // even if an assertion fails.
        others.forEach(o -> o.setSpectator(true));
        try {
            ServerPlayer p = join(1, 0);
            TestGame.game().ticks(19);
            assertTrue(huntersOf(p).isEmpty());
            TestGame.game().ticks(1);
            // Nineteen ticks bring nothing and the twentieth brings one ROT, so the spawn follows
            // the interval and not individual ticks.
            assertEquals(1, huntersOf(p).size());
            TestGame.game().ticks(20);
            assertEquals(1, huntersOf(p).size(), "hunted: no second ROT");
            huntersOf(p).forEach(RotEntity::m_146870_);
            overworld.setDifficulty(Difficulty.PEACEFUL);
            // On PEACEFUL, two more full intervals pass without a spawn.
            TestGame.game().ticks(40);
            assertTrue(huntersOf(p).isEmpty());
        } finally {
            others.forEach(o -> o.setSpectator(false));
        }
    }

    @Test
    void killsRaiseAngerAndTheThresholdKillBringsRot() throws Exception {
        config("anger.summonThreshold", 3, "anger.spawnChanceOnKill", 1.0);
        ServerPlayer p = join(2, 0);
        kill(mob(Cow.TYPE, p), p, 1);
        // The first cow takes only 1 damage and the second victim is a zombie; neither raises
        // anger, as the assertion shows.
        kill(mob(Zombie.TYPE, p), p, 1000);
        assertEquals(0, RotAnger.getAnger(p));
        kill(mob(Cow.TYPE, p), p, 100);
        kill(mob(Cow.TYPE, p), p, 100);
        // Two cows dealt 100 each give anger 2, one below the threshold of 3, so no ROT is
        // summoned yet.
        assertEquals(2, RotAnger.getAnger(p));
        assertTrue(huntersOf(p).isEmpty());
        kill(mob(Cow.TYPE, p), p, 100);
        assertEquals(1, huntersOf(p).size());
        // The third counted kill reaches 3 and summons one ROT, after which anger reads 1, not 0.
        assertEquals(1, RotAnger.getAnger(p));
    }

    @Test
    void angerDecaysAfterTheDelayAndSurvivesDeath() throws Exception {
        config("anger.decayDelay", 40, "anger.decayInterval", 40);
        ServerPlayer p = join(3, 0);
        kill(mob(Cow.TYPE, p), p, 100);
        kill(mob(Cow.TYPE, p), p, 100);
        // The game time of the last kill is recorded, for comparison with the rot_anger_last tag
        // after respawn.
        long killedAt = overworld.m_46467_();
        p.m_6469_(overworld.damage("minecraft:generic", null), 100);
        ServerPlayer q = p.respawn();
        made.add(q);
        assertEquals(2, RotAnger.getAnger(q));
        // The respawned player q carries both the anger value and the time of the last kill, so
        // death resets neither.
        assertEquals(killedAt, q.getPersistentData().m_128454_("rot_anger_last"));
        while (RotAnger.getAnger(q) == 2) TestGame.game().ticks(1);
        long first = overworld.m_46467_();
        // With a decay delay of 40, the first drop must come at least 40 ticks after the last kill
        // and before 60 ticks.
        assertTrue(first - killedAt >= 40 && first - killedAt < 60, "first drop after " + (first - killedAt));
        while (RotAnger.getAnger(q) == 1) TestGame.game().ticks(1);
        // Each drop after the first follows the decay interval exactly: 40 ticks.
        assertEquals(40, overworld.m_46467_() - first);
    }

    @Test
    void pvpKillRaisesAnAmbushAtTheVictim() throws Exception {
        config("spawning.playerKillAmbushChance", 1.0);
        ServerPlayer killer = join(4, 0), victim = join(4, 3);
        kill(victim, killer, 100);
        RotEntity rot = huntersOf(killer).get(0);
        // The ambush ROT appears at exactly the victim's coordinates, to within 1e-9, although it
        // hunts the killer.
        assertArrayEquals(new double[] {victim.m_20185_(), victim.m_20186_(), victim.m_20189_()}, new double[] {rot.m_20185_(), rot.m_20186_(), rot.m_20189_()}, 1e-9);
        TestGame.game().ticks(1);
        // One tick later it is already grabbing.
        assertTrue(rot.isGrabbing(), "ambush goes straight to the grab");
    }

    @Test
    void bedsRefuseOutsideOnly() {
        ServerPlayer p = join(5, 0);
        Item hand = new Item(new Item.Properties());
        BlockPos bed = new BlockPos(85002, 64, 0);
        overworld.setBlock(bed, Blocks.f_50066_.m_49966_());
        // The same use on the same bed gives PASS in the overworld and SUCCESS in the Outside;
        // each bed is replaced by f_50016_ right after its check.
        assertEquals(InteractionResult.PASS, p.useItemOn(hand, bed));
        overworld.setBlock(bed, Blocks.f_50016_.m_49966_());
        ServerLevel outside = server.m_129880_(RotDimensions.OUTSIDE);
        p.m_8999_(outside, 85000.5, 64, 0.5, 0, 0);
        outside.setBlock(bed, Blocks.f_50066_.m_49966_());
        assertEquals(InteractionResult.SUCCESS, p.useItemOn(hand, bed));
        outside.setBlock(bed, Blocks.f_50016_.m_49966_());
        // The notices list is filled only after flushToClient, and it must then hold exactly the
        // one action-bar line.
        p.f_8906_.flushToClient();
        assertEquals(List.of("[action bar] You can't sleep here."), p.f_8906_.notices);
    }

    @Test
    void grabbedPlayerTakesNoDamageAndLoginClearsTheGrab() throws Exception {
        ServerPlayer p = join(6, 0);
        // The flag is set directly, with no ROT involved, to test the damage guard on its own.
        p.getPersistentData().m_128379_("rot_grabbed", true);
        float health = p.m_21223_();
        // The hurt call returns false and health stays the same, so the damage was refused.
        assertFalse(p.m_6469_(overworld.damage("minecraft:mob_attack", null), 5));
        assertEquals(health, p.m_21223_());
        server.logout(p);
        // After logout the flag is still true inside ForgeData of the saved .dat file, so it is
        // cleared at login, not at logout.
        assertTrue(NbtIo.m_128937_(server.gameDir().resolve("world/playerdata/" + p.m_20148_() + ".dat").toFile()).m_128469_("ForgeData").m_128471_("rot_grabbed"));
        ServerPlayer again = server.login("Events5_6", p.m_20148_(), 0);
        made.add(again);
        // Logging in again with the same UUID yields a player whose flag reads false.
        assertFalse(again.getPersistentData().m_128471_("rot_grabbed"));
    }
}
