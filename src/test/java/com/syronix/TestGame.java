package com.syronix;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import net.minecraft.client.main.Main;

/** The one game that the tests of this JVM share, started as Main starts it. */
public final class TestGame {
    private static Main game;

    private TestGame() {}

    public static synchronized Main game() {
        if (game == null) {
            Path dir = Path.of("target", "testgame");
            // Each JVM starts from a fresh game directory, so no config or save of a former run is read.
            try (Stream<Path> old = Files.exists(dir) ? Files.walk(dir) : Stream.empty()) {
                old.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            game = Main.start(dir, false);
        }
        return game;
    }
}
