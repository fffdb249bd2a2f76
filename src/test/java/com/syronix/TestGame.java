package com.syronix;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.toml.TomlParser;
import com.electronwill.nightconfig.toml.TomlWriter;
import com.syronix.entity.RotEntity;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.stream.Stream;

import net.minecraft.client.main.Main;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.ModLoader;

/** The one game that the tests of this JVM share, started as Main starts it, and what tests do in it. */
public final class TestGame {
    private static final Path DIR = Path.of("target", "testgame");
    private static Main game;

    private TestGame() {}

    public static synchronized Main game() {
        if (game == null) {
            // Each JVM starts from a fresh game directory, so no config or save of a former run is read.
            try (Stream<Path> old = Files.exists(DIR) ? Files.walk(DIR) : Stream.empty()) {
                old.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            game = Main.start(DIR, false);
        }
        return game;
    }

    /** Logs in a new player and puts it at a place of its own. */
    public static ServerPlayer join(String name, int permission, ServerLevel level, double x, double y, double z, float yaw) {
        ServerPlayer p = game().server.login(name, UUID.randomUUID(), permission);
        p.m_8999_(level, x, y, z, yaw, 0);
        return p;
    }

    public static List<RotEntity> huntersOf(ServerPlayer p) {
        return p.m_284548_().m_6443_(RotEntity.class, p.m_20191_().m_82400_(256), r -> r.getTargetId() == p.m_19879_());
    }

    /** Discards the player's hunters, logs it out and deletes its save. */
    public static void leave(ServerPlayer p) {
        huntersOf(p).forEach(RotEntity::m_146870_);
        if (game().server.players().contains(p)) game().server.logout(p);
        game().server.gameDir().resolve("world/playerdata/" + p.m_20148_() + ".dat").toFile().delete();
    }

    /** Sets config values ("section.key", value, ...) in the config file, as a player would, and reloads it. */
    public static void config(Object... keysAndValues) throws IOException {
        Path file = game().server.gameDir().resolve("config/rot-common.toml");
        CommentedConfig c = new TomlParser().parse(Files.readString(file));
        for (int i = 0; i < keysAndValues.length; i += 2) c.set((String) keysAndValues[i], keysAndValues[i + 1]);
        Files.writeString(file, new TomlWriter().writeToString(c));
        ModLoader.reloadConfigs();
    }

    /** Puts the config back to its defaults. */
    public static void resetConfig() throws IOException {
        Files.delete(game().server.gameDir().resolve("config/rot-common.toml"));
        ModLoader.reloadConfigs();
    }
}
