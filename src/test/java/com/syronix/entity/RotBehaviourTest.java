/*
 * Checks that a ROT placed in the world behaves as the entity code sets out: announcing itself to
 * its target, grabbing on a stare and taking the player Outside, lingering and dissolving, hunting
 * through low passages, scheduling a return when a hunt times out, ambushing a killer, and
 * resisting damage while keeping its state across a save. Each test puts its players and ROTs at
 * their own x from 120000 up, and records every one in made; cleanUp reconnects the game's player,
 * makes players leave, discards the rest, resets the config and runs one tick.
 */
package com.syronix.entity;

import static org.junit.jupiter.api.Assertions.*;

import com.syronix.RotMod;
import com.syronix.TestGame;
import com.syronix.world.RotDimensions;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Issue 6: a summoned ROT acts as RotEntity says. */
class RotBehaviourTest {
    private final Main game = TestGame.game();
    private final ServerLevel overworld = game.server.m_129783_(), outside = game.server.m_129880_(RotDimensions.OUTSIDE);
    private final List<Entity> made = new ArrayList<>();

    /** Natural spawning is off unless a test turns it on. */
    private static void config(Object... kv) throws Exception {
        // The pair that turns natural spawning off is placed first; TestGame.config applies pairs
        // in order, so a test that passes spawning.naturalSpawning true wins. config("a", 1)
        // becomes ["spawning.naturalSpawning", false, "a", 1].
        Object[] all = new Object[kv.length + 2];
        all[0] = "spawning.naturalSpawning";
        all[1] = false;
        System.arraycopy(kv, 0, all, 2, kv.length);
        TestGame.config(all);
    }

    @AfterEach
    void cleanUp() throws Exception {
        // The client is pointed back at the game's own player before the test's players leave.
        game.client.connect(game.player);
        for (Entity e : made) {
            // Players go through TestGame.leave, which also deletes their saves; every other
            // entity is passed to m_146870_.
            if (e instanceof ServerPlayer p) TestGame.leave(p);
            else e.m_146870_();
        }
        TestGame.resetConfig();
        game.ticks(1);
    }

    private ServerPlayer join(ServerLevel level, double x, double y, double z, float yaw) {
        // made.size() counts ROTs as well as players, so names stay unique but are not numbered in
        // sequence.
        ServerPlayer p = TestGame.join("Rot6_" + made.size(), 0, level, x, y, z, yaw);
        made.add(p);
        return p;
    }

    private RotEntity rot(ServerLevel level, double x, double y, double z, ServerPlayer target) {
        RotEntity rot = RotMod.ROT.get().m_20615_(level);
        rot.m_7678_(x, y, z, 0, 0);
        // A null target leaves the ROT to choose its player itself.
        if (target != null) rot.setTargetPlayer(target);
        level.m_7967_(rot);
        made.add(rot);
        return rot;
    }

    private static void fill(ServerLevel l, int x0, int y0, int z0, int x1, int y1, int z1, boolean solid) {
        BlockState s = (solid ? Blocks.f_50069_ : Blocks.f_50016_).m_49966_();
        // The bounds are inclusive on both ends; solid picks f_50069_, and anything else picks
        // f_50016_.
        for (int x = x0; x <= x1; x++) for (int y = y0; y <= y1; y++) for (int z = z0; z <= z1; z++) l.setBlock(new BlockPos(x, y, z), s);
    }

    private static boolean held(ServerPlayer p) { return p.getPersistentData().m_128471_(RotEntity.GRABBED_TAG); }

    private List<String> shown(int from) { return game.client.shown.subList(from, game.client.shown.size()); }

    @Test
    void announcesToItsPlayerWithAHintOnlyOutside() throws Exception {
        // With trick arrows at 0 the hint is the plain one, so the exact text can be asserted.
        config("outside.trickArrowChance", 0.0);
        ServerPlayer p = join(overworld, 120000.5, 64, 0.5, 0);
        RotEntity r = rot(overworld, 120000.5, 64, 10.5, null);
        game.client.connect(p);
        int n = game.client.shown.size();
        game.ticks(1);
        assertEquals(p.m_19879_(), r.getTargetId());
        // The ROT placed with no target takes p, and p hears the jingle at pitch 1.0.
        assertTrue(p.f_8906_.notices.contains("[sound] rot:rotjingle pitch 1.0"), p.f_8906_.notices.toString());
        assertTrue(shown(n).stream().noneMatch(s -> s.startsWith("[hint]")), shown(n).toString());
        fill(outside, 121000, 10, 0, 121000, 10, 10, true);
        fill(outside, 121000, 11, 0, 121000, 15, 10, false);
        p.m_8999_(outside, 121000.5, 11, 0.5, 0, 0);
        rot(outside, 121000.5, 11, 10.5, p);
        game.ticks(2);
        // In the Outside, on a one-block-wide floor with open space above, the announcement brings
        // the dontgoforwards hint.
        assertTrue(shown(n).contains("[hint] dontgoforwards"), shown(n).toString());
        r = rot(overworld, 122000.5, 64, 0.5, null);
        game.ticks(1);
        // A third ROT with no target, placed 2000 blocks from p, is removed within one tick.
        assertTrue(r.isRemoved());
    }

    @Test
    void aStareGrabsAndTakesThePlayerOutside() throws Exception {
        config("behaviour.stareTicksUntilGrab", 10, "outside.arrivalGraceTicks", 300);
        // p faces its ROT with yaw 0; away has yaw 180, so only p stares.
        ServerPlayer p = join(overworld, 123000.5, 64, 0.5, 0), away = join(overworld, 123100.5, 64, 0.5, 180);
        RotEntity r = rot(overworld, 123000.5, 64, 10.5, p), r2 = rot(overworld, 123100.5, 64, 10.5, away);
        game.ticks(9);
        assertFalse(held(p));
        game.ticks(1);
        // The grab lands on the 10th tick exactly, matching stareTicksUntilGrab.
        assertTrue(held(p) && r.isGrabbing());
        game.ticks(30);
        assertFalse(r2.isGrabbing() || held(away));
        // The ROT of the player facing away neither grabs nor gains any stare progress.
        assertEquals(0, r2.getStareProgress());
        game.ticks(62);
        assertTrue(p.m_21023_(MobEffects.f_19610_));
        assertEquals(overworld, p.m_9236_());
        game.ticks(1);
        // The effect appears 102 ticks after spawn while p is still in the overworld; on the next
        // tick p is Outside, the ROT is gone and the grab flag is cleared.
        assertTrue(outside == p.m_9236_() && r.isRemoved() && !held(p));
        BlockPos at = BlockPos.m_274561_(p.m_20185_(), p.m_20186_(), p.m_20189_());
        // The landing x and z are both 1 mod 8; for example x = 121 gives 1.
        assertTrue(Math.floorMod(at.m_123341_(), 8) == 1 && Math.floorMod(at.m_123343_(), 8) == 1, "a junction");
        assertTrue(outside.m_8055_(at).m_60795_() && outside.m_8055_(at.m_7494_()).m_60795_() && !outside.m_8055_(at.m_7495_()).m_60795_());
        assertTrue(p.m_21023_(MobEffects.f_216964_) && !p.m_21023_(MobEffects.f_19610_));
        // Grace runs until the Outside's game time plus 300, to within one tick, and no return is
        // scheduled.
        assertEquals(outside.m_46467_() + 300, p.getPersistentData().m_128454_("rot_grace_until"), 1);
        assertFalse(p.getPersistentData().m_128441_("rot_return_at"));
    }

    @Test
    void lingersThenDissolves() throws Exception {
        config("behaviour.lingerMinTicks", 20, "behaviour.lingerMaxTicks", 20);
        ServerPlayer p = join(overworld, 124000.5, 64, 0.5, 180);
        RotEntity r = rot(overworld, 124000.5, 64, 10.5, p);
        game.ticks(20);
        assertFalse(r.isVanishing());
        game.ticks(40);
        // With linger fixed at 20, the ROT is not vanishing after 20 ticks, is vanishing after 60
        // but not yet removed, and on the 61st tick is discarded.
        assertTrue(r.isVanishing() && !r.isRemoved());
        game.ticks(1);
        assertEquals(Entity.RemovalReason.DISCARDED, r.m_146911_());
    }

    @Test
    void huntsThroughALowPassageAndKillsOutside() throws Exception {
        config("outside.hallwayLength", 4.0, "outside.sprintChancePerSecond", 1.0);
        int x = 126000;
        fill(outside, x - 2, 10, -2, x + 26, 18, 2, true);
        fill(outside, x, 11, -1, x + 24, 16, 1, false);
        // A stone shell is carved into a corridor 25 blocks long, 3 wide and 6 high; between x+4
        // and x+7 the corridor is filled from y = 13 up, leaving a passage only 2 blocks high.
        fill(outside, x + 4, 13, -1, x + 7, 16, 1, true);
        ServerPlayer p = join(outside, x + 22.5, 11, 0.5, 90);
        RotEntity r = rot(outside, x + 1.5, 11, 0.5, p);
        boolean ducked = false, stoodUp = false, sprinted = false;
        // Up to 600 ticks are run, stopping as soon as the player is dead; the flags record
        // whether the ROT ducked, stood up again after ducking, and had m_20142_ true at some
        // tick.
        for (int i = 0; i < 600 && !p.m_21224_(); i++) {
            game.ticks(1);
            ducked |= r.isDucking();
            stoodUp |= ducked && !r.isDucking();
            sprinted |= r.m_20142_();
        }
        assertTrue(ducked && stoodUp && sprinted && p.m_21224_() && r.isRemoved());
        // The player's last damage must be of the ROT_DAMAGE type.
        assertSame(RotEntity.ROT_DAMAGE, ((Holder.Reference<?>) p.m_21225_().type()).key());
    }

    @Test
    void huntTimeoutSchedulesAReturn() throws Exception {
        config("spawning.naturalSpawning", true, "spawning.spawnChancePerCheck", 0.0, "outside.spawnChancePerCheck", 0.0,
                "outside.huntMinTicks", 20, "outside.huntMaxTicks", 20, "outside.returnMinTicks", 0, "outside.returnMaxTicks", 0,
                "spawning.minSpawnDistance", 4, "spawning.maxSpawnDistance", 4);
        int x = 127000;
        fill(outside, x - 8, 10, -8, x + 24, 18, 8, true);
        fill(outside, x - 6, 11, -6, x + 6, 16, 6, false);
        // The player's 13-by-13 room and the ROT's small pocket at x+19 to x+21 are both carved
        // out of stone; the room ends at x+6, so stone separates them.
        fill(outside, x + 19, 11, -1, x + 21, 15, 1, false);
        ServerPlayer p = join(outside, x + 0.5, 11, 0.5, 0);
        RotEntity r = rot(outside, x + 20.5, 11, 0.5, p);
        game.ticks(19);
        assertFalse(r.isVanishing() || p.getPersistentData().m_128441_("rot_return_at"));
        game.ticks(1);
        // A hunt of exactly 20 ticks ends with the ROT vanishing and rot_return_at set on the
        // player, neither of which holds one tick earlier.
        assertTrue(r.isVanishing() && p.getPersistentData().m_128441_("rot_return_at"));
        List<RotEntity> back = List.of();
        // With return delays of 0 and a spawn distance of 4, a new hunter is awaited for up to 100
        // ticks within 8 of the player.
        for (int i = 0; i < 100 && back.isEmpty(); i++) {
            game.ticks(1);
            back = outside.m_6443_(RotEntity.class, p.m_20191_().m_82400_(8), e -> e.getTargetId() == p.m_19879_());
        }
        // The ROT that comes back is a new one, and it is added to made so cleanUp removes it.
        assertTrue(r.isRemoved() && back.size() == 1 && back.get(0) != r);
        made.addAll(back);
    }

    @Test
    void anAmbushBlacksOutTheKillerAndTakesThem() throws Exception {
        config("spawning.playerKillAmbushChance", 1.0);
        // The victim stands two blocks from the killer; the client shows the killer so the
        // blackout can be seen there.
        ServerPlayer k = join(overworld, 128000.5, 64, 0.5, 0), v = join(overworld, 128002.5, 64, 0.5, 0);
        game.client.connect(k);
        int n = game.client.shown.size();
        v.m_6469_(overworld.damage("minecraft:player_attack", k), 1000);
        game.ticks(12);
        assertFalse(shown(n).contains("[blackout]"));
        game.ticks(1);
        // The blackout reaches the killer's client on the 13th tick after the kill and not before.
        assertTrue(shown(n).contains("[blackout]"), shown(n).toString());
        game.ticks(19);
        assertEquals(overworld, k.m_9236_());
        game.ticks(1);
        // The killer is still in the overworld after 32 ticks and is Outside on the 33rd.
        assertEquals(outside, k.m_9236_());
        // Outside the blackout settles and fades, so later tests start without it.
        game.ticks(40);
    }

    @Test
    void onlyBypassingDamageKillsItAndItKeepsItsStateWhenSaved() throws Exception {
        config("behaviour.stareTicksUntilGrab", 10, "behaviour.lingerMinTicks", 20, "behaviour.lingerMaxTicks", 20);
        ServerPlayer p = join(overworld, 129000.5, 64, 0.5, 0), q = join(overworld, 129100.5, 64, 0.5, 180);
        RotEntity r = rot(overworld, 129000.5, 64, 10.5, p), s = rot(overworld, 129100.5, 64, 10.5, q);
        game.ticks(10);
        assertTrue(held(p));
        // Player-attack damage of 1000 is refused and the ROT stays; generic_kill at
        // Float.MAX_VALUE kills it, and its grab on p is released.
        assertFalse(r.m_6469_(overworld.damage("minecraft:player_attack", p), 1000) || r.isRemoved());
        assertTrue(r.m_6469_(overworld.damage("minecraft:generic_kill", null), Float.MAX_VALUE));
        assertEquals(Entity.RemovalReason.KILLED, r.m_146911_());
        assertFalse(held(p), "released");
        CompoundTag tag = new CompoundTag();
        s.save(tag);
        s.m_146870_();
        RotEntity t = RotMod.ROT.get().m_20615_(overworld);
        t.load(tag);
        // s is saved, discarded and loaded into a new ROT t, which is then added to the world.
        overworld.m_7967_(t);
        made.add(t);
        game.ticks(10);
        assertFalse(t.isVanishing());
        game.ticks(1);
        // t begins vanishing on the 11th tick after loading, having already lived 10 ticks as s,
        // so the elapsed linger time was saved; its target is still q.
        assertTrue(t.isVanishing() && t.getTargetId() == q.m_19879_());
        q.f_8906_.flushToClient();
        // q hears the jingle only once, so the announced state also survives the save.
        assertEquals(1, q.f_8906_.notices.stream().filter(n -> n.startsWith("[sound] rot:rotjingle")).count());
    }
}
