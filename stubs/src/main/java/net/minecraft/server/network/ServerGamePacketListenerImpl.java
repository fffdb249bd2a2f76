// Stand-in for Minecraft's ServerGamePacketListenerImpl (the host is not available here): a plain replacement.
package net.minecraft.server.network;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl {
    public static ServerGamePacketListenerImpl local;
    public final ServerPlayer player;
    public final Queue<Runnable> toClient = new ArrayDeque<>(), toServer = new ArrayDeque<>();
    public final List<String> notices = new ArrayList<>();

    public ServerGamePacketListenerImpl(ServerPlayer player) { this.player = player; }
    public void notice(String line) { toClient.add(() -> notices.add(line)); }
    public void flushToClient() { for (Runnable r; (r = toClient.poll()) != null; ) r.run(); }
    public void flushToServer() { for (Runnable r; (r = toServer.poll()) != null; ) r.run(); }
    /**
     * Only moves the player; Minecraft also sends a position packet and waits for the client to
     * confirm it.
     */
    public void m_9774_(double x, double y, double z, float yRot, float xRot) { player.m_7678_(x, y, z, yRot, xRot); }
}
