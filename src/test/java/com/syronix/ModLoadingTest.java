/*
 * Checks, inside the game shared through TestGame, that the mod's entries reach the game
 * registries and that its spawn egg sits in exactly one creative tab. It also checks that the
 * common config file is written with its sections and rewritten when a value is rejected, and that
 * packets travel both ways over RotNetwork. Every test first calls TestGame.game(), which starts
 * the game once per JVM, so all tests share one world and anything a test leaves behind reaches
 * the next one.
 */
package com.syronix;

import static org.junit.jupiter.api.Assertions.*;

import com.syronix.entity.RotEntity;
import com.syronix.network.ArrowHintPacket;
import com.syronix.network.BlackoutPacket;
import com.syronix.network.RotNetwork;
import com.syronix.network.StareReportPacket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.client.main.Main;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.GameData;
import org.junit.jupiter.api.Test;

class ModLoadingTest {
    /**
     * Every id looked up below is in the "rot" namespace, so only this mod's own entries are
     * checked.
     */
    private static ResourceLocation rot(String path) { return new ResourceLocation("rot", path); }

    @Test
    void registriesTabsAndAttributes() {
        TestGame.game();
        // assertSame rather than assertEquals: the registry must hold the very object that
        // RotMod's holder returns.
        assertSame(RotMod.ROT.get(), ForgeRegistries.ENTITY_TYPES.getValue(rot("rot")));
        assertSame(RotMod.ROT_SPAWN_EGG.get(), ForgeRegistries.ITEMS.getValue(rot("rot_spawn_egg")));
        assertTrue(ForgeRegistries.SOUND_EVENTS.containsKey(rot("rotjingle")));
        assertTrue(ForgeRegistries.SOUND_EVENTS.containsKey(rot("ambient.excuse")));
        assertTrue(GameData.registry(Registries.f_256783_).containsKey(rot("outside")));
        for (var tab : CreativeModeTabs.ALL)
            assertEquals(tab == CreativeModeTabs.f_256731_, ModLoader.tabContents(tab).contains(RotMod.ROT_SPAWN_EGG.get()), tab.toString());
        AttributeSupplier a = DefaultAttributes.SUPPLIERS.get(RotMod.ROT.get());
        // The four base values 666, 0.3, 128 and 1 are compared with a 1e-9 tolerance because
        // getBaseValue returns a double.
        assertEquals(666, a.getBaseValue(Attributes.f_22276_), 1e-9);
        assertEquals(0.3, a.getBaseValue(Attributes.f_22279_), 1e-9);
        assertEquals(128, a.getBaseValue(Attributes.f_22277_), 1e-9);
        assertEquals(1, a.getBaseValue(Attributes.f_22278_), 1e-9);
    }

    @Test
    void configFileIsReadAndCorrected() throws Exception {
        TestGame.game();
        Path file = Path.of("target", "testgame", "config", "rot-common.toml");
        // The file as first written is kept so the finally block can put it back whatever
        // assertion fails.
        String original = Files.readString(file);
        for (String s : List.of("[spawning]", "[behaviour]", "[outside]", "[anger]")) assertTrue(original.contains(s), s);
        String key = "stareTicksUntilGrab = ";
        // The test relies on 50 being the value written on first start; without it the replace
        // calls below would change nothing.
        assertTrue(original.contains(key + "50"));
        try {
            Files.writeString(file, original.replace(key + "50", key + "77"));
            ModLoader.reloadConfigs();
            // A value edited in the file, 77 here, shows up in RotConfig once reloadConfigs has
            // run.
            assertEquals(77, RotConfig.STARE_TICKS_TO_GRAB.get());
            Files.writeString(file, original.replace(key + "50", key + "5"));
            ModLoader.reloadConfigs();
            // A value of 5 is not kept: after the reload the setting reads 50 again.
            assertEquals(50, RotConfig.STARE_TICKS_TO_GRAB.get());
            // The correction is also written back, so the file on disk now holds 50 rather than 5.
            assertTrue(Files.readString(file).contains(key + "50"), "corrected value saved back");
        } finally {
            // Restoring and reloading in finally means later tests read the default config even
            // when this test fails.
            Files.writeString(file, original);
            ModLoader.reloadConfigs();
        }
    }

    @Test
    void packetsCrossTheChannel() {
        Main game = TestGame.game();
        ServerPlayer player = ServerGamePacketListenerImpl.local.player;
        // The player's own coordinates are read first so that the beast can be given the same x
        // and y with z reduced by 6.
        double x = player.m_20185_(), y = player.m_20186_(), z = player.m_20189_();
        player.m_7678_(x, y, z, 0, 0);
        RotEntity beast = RotMod.ROT.get().m_20615_(player.m_9236_());
        beast.m_7678_(x, y, z - 6, 0, 0);
        beast.setTargetPlayer(player);
        player.m_9236_().m_7967_(beast);
        try {
            game.ticks(2);
            // Two ticks with the player facing away must leave the stare progress at 0, so any
            // progress after the report comes from the packet.
            assertEquals(0, beast.getStareProgress(), "the player faces away");
            // A StareReportPacket carrying the beast's id and true goes through the
            // client-to-server path; progress above zero one tick later shows the server applied
            // the report to its sender.
            RotNetwork.sendToServer(new StareReportPacket(beast.m_19879_(), true));
            game.ticks(1);
            assertTrue(beast.getStareProgress() > 0, "the server took the report from its sender");
        } finally {
            // The beast is passed to m_146870_ in finally, the same call TestGame.leave uses for
            // hunters, so a failed assertion does not leave it in the world.
            beast.m_146870_();
        }
        // The count of lines already in client.shown is remembered so that only the lines caused
        // by the two packets below are checked.
        int seen = game.client.shown.size();
        RotNetwork.sendTo(player, new ArrowHintPacket("dontgoright"));
        RotNetwork.sendTo(player, new BlackoutPacket());
        game.ticks(1);
        List<String> lines = game.client.shown.subList(seen, game.client.shown.size());
        assertTrue(lines.contains("[hint] dontgoright"), lines.toString());
        assertTrue(lines.contains("[blackout]"), lines.toString());
        // Away from the Outside a blackout lasts 600 ticks and fades over 15; later tests start without it.
        game.ticks(615);
    }
}
