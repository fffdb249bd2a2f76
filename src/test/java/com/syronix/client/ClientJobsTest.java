/*
 * Tests what the player's client shows and sends while ROT is about, reading the client's
 * lastFrame record of quads, blits, fills, fog, uniforms, effects and drawn entities, together
 * with its shown log. Each test logs in players at x = 70000 + 1000·k and may connect the client
 * to one of them. calm puts every level on PEACEFUL before each test; back reconnects the game's
 * own player, makes the joined players leave, restores NORMAL and runs two ticks so overlays and
 * effects do not reach the next test.
 */
package com.syronix.client;

import static org.junit.jupiter.api.Assertions.*;

import com.syronix.RotMod;
import com.syronix.TestGame;
import com.syronix.entity.RotEntity;
import com.syronix.network.ArrowHintPacket;
import com.syronix.network.BlackoutPacket;
import com.syronix.network.RotNetwork;
import com.syronix.world.RotDimensions;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.client.renderer.PostChain;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Issue 7: what the player's client shows and sends while ROT is about. */
class ClientJobsTest {
    private final Main game = TestGame.game();
    private final Minecraft mc = game.client;
    private final ServerLevel overworld = game.server.m_129783_();
    private final ServerLevel outside = game.server.m_129880_(RotDimensions.OUTSIDE);
    private final List<ServerPlayer> joined = new ArrayList<>();

    @BeforeEach
    void calm() {
        game.server.levels().forEach(l -> l.setDifficulty(Difficulty.PEACEFUL));
    }

    @AfterEach
    void back() {
        mc.connect(game.player);
        joined.forEach(TestGame::leave);
        game.server.levels().forEach(l -> l.setDifficulty(Difficulty.NORMAL));
        game.ticks(2);
    }

    private ServerPlayer join(int k, float yaw, boolean connect) {
        // The name includes joined.size(), so two players joined with the same k still get
        // different names.
        ServerPlayer p = TestGame.join("Jobs7_" + k + "_" + joined.size(), 0, overworld, 70000 + 1000 * k + 0.5, 64, 0.5, yaw);
        joined.add(p);
        if (connect) mc.connect(p);
        return p;
    }

    private RotEntity rotFor(ServerPlayer p) {
        RotEntity rot = RotMod.ROT.get().m_20615_(p.m_284548_());
        // The ROT stands 6 blocks on +z with yaw 180; tests that want a stare join the player with
        // yaw 0 and those that do not with 180.
        rot.m_7678_(p.m_20185_(), p.m_20186_(), p.m_20189_() + 6, 180, 0);
        rot.setTargetPlayer(p);
        p.m_284548_().m_7967_(rot);
        return rot;
    }

    private Minecraft.Drawn drawn() {
        // One tick is run first so that lastFrame belongs to the current state; the result is null
        // if no ROT was drawn.
        game.ticks(1);
        return mc.lastFrame.entities.stream().filter(d -> d.entity() instanceof RotEntity).findFirst().orElse(null);
    }

    @Test
    void stareTintsTheScreenThenFades() {
        ServerPlayer p = join(1, 0, true);
        rotFor(p);
        game.ticks(10);
        // The green channel of quad 2 after 10 ticks is kept to show it has fallen by the 25th
        // tick.
        float earlier = mc.lastFrame.quads.get(2).color()[1];
        game.ticks(15);
        List<Minecraft.Quad> quads = mc.lastFrame.quads;
        assertEquals(4, quads.size());
        assertEquals(32779, quads.get(0).equation());
        // After 25 ticks there are four quads; quad 2 keeps full red while its green drops, and
        // quad 3 is blended with an alpha above 0.
        assertTrue(quads.get(2).color()[1] < earlier && quads.get(2).color()[0] == 1F);
        assertTrue(quads.get(3).color()[3] > 0 && quads.get(3).blend());
        p.m_146922_(180);
        game.ticks(100);
        // After m_146922_(180) and 100 ticks every quad is gone, so the tint fades once the stare
        // ends.
        assertTrue(mc.lastFrame.quads.isEmpty());
    }

    @Test
    void stareReportReachesServerAndGrabs() {
        ServerPlayer p = join(2, 0, true);
        RotEntity rot = rotFor(p);
        game.ticks(3);
        game.server.tick();
        mc.tick();
        // The report is queued by the client tick and is still waiting after the server tick that
        // came before it.
        assertFalse(p.f_8906_.toServer.isEmpty());
        game.server.tick();
        // The next server tick empties the queue, so the server reads reports once per tick.
        assertTrue(p.f_8906_.toServer.isEmpty());
        // Up to 60 ticks are allowed for the grab, and the loop stops as soon as it happens.
        for (int i = 0; i < 60 && !rot.isGrabbing(); i++) game.ticks(1);
        assertTrue(rot.isGrabbing());
    }

    @Test
    void fogAndWavesOnlyOutside() {
        ServerPlayer p = join(3, 0, true);
        game.ticks(1);
        // In the overworld the fog starts beyond 16 with a blue component above 0, and no WaveTime
        // uniform is set.
        assertTrue(mc.lastFrame.fogStart > 16 && mc.lastFrame.fogColor[2] > 0);
        assertFalse(mc.lastFrame.uniforms.containsKey("WaveTime"));
        p.m_8999_(outside, 1.5, 67, 1.5, 0, 0);
        game.ticks(1);
        assertTrue(mc.shown.contains("[dimension] rot:outsidenew"));
        Minecraft.Frame f = mc.lastFrame;
        assertEquals(2F, f.fogStart);
        assertEquals(16F, f.fogEnd);
        assertArrayEquals(new float[] {0, 0, 0}, f.fogColor);
        // WaveTime is the level's game time plus one, divided by 20; a game time of 199 gives
        // 10.0.
        assertEquals((outside.m_46467_() + 1) / 20F, f.uniforms.get("WaveTime"), 1e-4);
        assertEquals(List.of("rot:shaders/post/wavy.json"), f.effects);
        // Exactly one live PostChain exists in the Outside, and returning to the overworld leaves
        // none and no effects.
        assertEquals(1, PostChain.live.size());
        p.m_8999_(overworld, p.m_20185_(), 64, 0.5, 0, 0);
        game.ticks(1);
        assertTrue(PostChain.live.isEmpty() && mc.lastFrame.effects.isEmpty());
    }

    @Test
    void arrowHintShowsThenFades() {
        ServerPlayer p = join(4, 0, true);
        RotNetwork.sendTo(p, new ArrowHintPacket("dontgoleft"));
        game.ticks(1);
        Minecraft.Blit b = mc.lastFrame.blits.get(0);
        assertEquals("rot:textures/gui/arrows/dontgoleft.png", b.texture().toString());
        // The hint is drawn from the named texture at width 32 with full alpha.
        assertTrue(b.found() && b.color()[3] == 1F && b.w() == 32);
        assertTrue(mc.shown.contains("[hint] dontgoleft"));
        game.ticks(68);
        // After 68 more ticks the alpha is half; 10 ticks after that the blit is gone.
        assertEquals(0.5F, mc.lastFrame.blits.get(0).color()[3], 1e-4);
        game.ticks(10);
        assertTrue(mc.lastFrame.blits.isEmpty());
        // The shader colour must be back to opaque white, so drawing the hint does not tint what
        // is drawn after it.
        assertArrayEquals(new float[] {1, 1, 1, 1}, com.mojang.blaze3d.systems.RenderSystem.shaderColor);
    }

    @Test
    void blackoutSettlesOutsideThenFades() {
        ServerPlayer p = join(5, 0, true);
        p.m_8999_(outside, 1.5, 67, 1.5, 0, 0);
        RotNetwork.sendTo(p, new BlackoutPacket());
        game.ticks(1);
        // The fill is drawn at z = 1000.
        assertEquals(1000F, mc.lastFrame.fills.get(0).z());
        List<Integer> alpha = new ArrayList<>();
        for (int i = 0; i < 40; i++) {
            game.ticks(1);
            // The alpha is the top byte of the ARGB fill, taken with >>> 24; a tick with no fill
            // counts as 0.
            alpha.add(mc.lastFrame.fills.isEmpty() ? 0 : mc.lastFrame.fills.get(0).argb() >>> 24);
        }
        assertTrue(mc.shown.contains("[blackout]"));
        // The 16 samples from the 18th to the 33rd tick fall from 255 to 0 in steps of about 17,
        // 15 steps in all.
        assertEquals(List.of(255, 238, 221, 204, 187, 169, 153, 135, 118, 101, 84, 67, 50, 33, 16, 0), alpha.subList(17, 33));
    }

    @Test
    void anotherPlayersClientNeverSeesTheRot() {
        ServerPlayer hunted = join(6, 180, false);
        // The hunted player is not connected; the client shows a second player with the same k
        // instead.
        join(6, 180, true);
        RotEntity rot = rotFor(hunted);
        game.ticks(5);
        assertNull(mc.f_91073_.m_6815_(rot.m_19879_()));
        // The client's level has no entity with the ROT's id, and no shown line mentions that id.
        assertTrue(mc.shown.stream().noneMatch(s -> s.contains("#" + rot.m_19879_())));
        mc.connect(hunted);
        game.ticks(1);
        assertInstanceOf(RotEntity.class, mc.f_91073_.m_6815_(rot.m_19879_()));
        // Once connected to the hunted player, the client has the ROT and logs a [+] line with its
        // coordinates to one decimal.
        assertTrue(mc.shown.contains(String.format("[+] rot:rot #%d at %.1f %.1f %.1f", rot.m_19879_(), rot.m_20185_(), rot.m_20186_(), rot.m_20189_())));
    }

    @Test
    void animationFollowsStateAndArmsReachDuringGrab() {
        ServerPlayer p = join(7, 180, true);
        RotEntity rot = rotFor(p);
        // A ROT that is standing still draws Idle; the next three checks set the pose or motion
        // and expect SneakingWalk, Walk and then Run.
        assertEquals(List.of("Idle"), drawn().animations());
        rot.m_20124_(Pose.CROUCHING);
        assertEquals(List.of("SneakingWalk"), drawn().animations());
        rot.m_20124_(Pose.STANDING);
        rot.m_20256_(new Vec3(0.3, 0, 0));
        assertEquals(List.of("Walk"), drawn().animations());
        rot.m_6858_(true);
        rot.m_20256_(new Vec3(0.3, 0, 0));
        assertEquals(List.of("Run"), drawn().animations());
        rot.m_6858_(false);
        // The arm's values at rest are kept to compare with its values during the grab.
        float[] rest = drawn().bones().get("Right Arm");
        p.m_146922_(0);
        game.ticks(15);
        assertEquals(List.of("StaredAt"), drawn().animations());
        for (int i = 0; i < 60 && !rot.isGrabbing(); i++) game.ticks(1);
        Minecraft.Drawn d = drawn();
        assertEquals(List.of("StaredAt"), d.animations());
        float[] arm = d.bones().get("Right Arm");
        assertNotEquals(rest[0], arm[0]);
        // During the grab the arm differs from rest, with value 0 between 0 and π/2, value 2 at
        // zero, value 4 at least 1 and values 3 and 5 equal.
        assertTrue(arm[0] > 0 && arm[0] < Math.PI / 2 && arm[2] == 0 && arm[4] >= 1 && arm[3] == arm[5], java.util.Arrays.toString(arm));
    }

    @Test
    void dissolveSpiralsThenBursts() {
        ServerPlayer p = join(8, 180, true);
        RotEntity rot = RotMod.ROT.get().m_20615_(overworld);
        rot.m_7678_(p.m_20185_(), 64, 6.5, 180, 0);
        net.minecraft.nbt.CompoundTag tag = new net.minecraft.nbt.CompoundTag();
        tag.m_128362_("RotTarget", p.m_20148_());
        tag.m_128379_("Announced", true);
        tag.m_128405_("Linger", 1);
        // The tag gives the ROT its target, marks it announced and sets Linger to 1 before it
        // enters the world, so it starts vanishing within the first 10 ticks.
        rot.m_7378_(tag);
        overworld.m_7967_(rot);
        game.ticks(10);
        assertTrue(rot.isVanishing());
        int spiral = mc.f_91073_.particles.size();
        // While vanishing there are at least 16 particles, and the ROT is drawn with green below
        // 1.
        assertTrue(spiral >= 2 * 8, "particles " + spiral);
        assertTrue(drawn().color().green() < 1F);
        game.ticks(45);
        assertTrue(rot.isRemoved() && mc.shown.contains("[-] rot:rot #" + rot.m_19879_()));
        assertTrue(mc.f_91073_.particles.size() >= spiral + 70);
        // When it is removed, the client logs a [-] line, adds at least 70 particles to the spiral
        // and plays one sound.
        assertEquals(1, mc.f_91073_.sounds.size());
    }
}
