package com.syronix.network;

import com.syronix.client.BlackoutOverlay;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/** Server tells the client to black out the screen; it carries nothing. */
public record BlackoutPacket() {

    public BlackoutPacket(FriendlyByteBuf buf) {
        this();
    }

    public void encode(FriendlyByteBuf buf) {
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        BlackoutOverlay.start();
    }
}
