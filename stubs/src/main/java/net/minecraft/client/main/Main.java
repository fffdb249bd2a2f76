// Stand-in for the game's start (the host is not available here): a plain replacement.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

public final class Main {
    public final MinecraftServer server;
    public final Minecraft client;
    public final ServerPlayer player;

    private Main(MinecraftServer server, Minecraft client, ServerPlayer player) { this.server = server; this.client = client; this.player = player; }

    public static Main start(Path gameDir, boolean echo) {
        ModLoader.loadMods(Dist.CLIENT, gameDir);
        Minecraft.bootstrap();
        ModLoader.buildCreativeTabs();
        MinecraftServer server = MinecraftServer.start(gameDir);
        ServerPlayer player = server.login("Player", UUID.nameUUIDFromBytes("Player".getBytes()), 4);
        return new Main(server, Minecraft.start(server, player, echo), player);
    }

    public void ticks(int n) {
        for (int i = 0; i < n; i++) { server.tick(); client.tick(); client.render(1.0f); }
    }

    public void input(String line) {
        line = line.trim();
        if (line.startsWith("/")) { server.runCommand(client.player, line.substring(1)); ticks(1); }
        else if (!line.isEmpty()) ticks(Integer.parseInt(line));
    }

    public static void main(String[] args) throws Exception {
        // The first argument is read as the game directory, with run as the default. The real
        // launcher parses named options such as --gameDir instead.
        Main game = start(Path.of(args.length > 0 ? args[0] : "run"), true);
        System.out.println("Ready: type a /command or a number of ticks to run.");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            try { game.input(line); } catch (NumberFormatException e) { System.out.println("Not a command or a number: " + line); }
        }
    }
}
