/*
 * Sets up one Forge SimpleChannel under the id "rot:main" and registers three message types on it:
 * stare reports going to the server, and arrow hints and blackouts going to clients. Each type
 * gets its encoder, decoder and a handler that runs on the main thread. The two send helpers rely
 * on the discriminators that register() assigns.
 */
package com.syronix.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/** Stare reports (client->server), arrow hints and blackouts (server->client). */
public final class RotNetwork {

    /**
     * Both accept predicates compare a peer's version with equals, so a peer reporting any other
     * string is refused.
     */
    private static final String VERSION = "1";

    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("rot", "main"),
            () -> VERSION, VERSION::equals, VERSION::equals);

    private RotNetwork() {}

    public static void register() {
        // Discriminators follow call order: StareReport 0, ArrowHint 1, Blackout 2. Reordering
        // these calls changes the ids, so both sides must register in the same order.
        int id = 0;
        CHANNEL.messageBuilder(StareReportPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
                .encoder(StareReportPacket::encode).decoder(StareReportPacket::new)
                .consumerMainThread(StareReportPacket::handle).add();
        CHANNEL.messageBuilder(ArrowHintPacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(ArrowHintPacket::encode).decoder(ArrowHintPacket::new)
                .consumerMainThread(ArrowHintPacket::handle).add();
        CHANNEL.messageBuilder(BlackoutPacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(BlackoutPacket::encode).decoder(BlackoutPacket::new)
                .consumerMainThread(BlackoutPacket::handle).add();
    }

    public static void sendToServer(Object packet) {
        CHANNEL.sendToServer(packet);
    }

    public static void sendTo(ServerPlayer player, Object packet) {
        // The PLAYER target delivers the packet to that one player's connection only.
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), packet);
    }
}
