package com.syronix.network;

import com.syronix.client.ArrowHintOverlay;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/** Server tells the client which arrow sprite to show (for example "dontgoleft"). */
public record ArrowHintPacket(String sprite) {

    public ArrowHintPacket(FriendlyByteBuf buf) {
        this(buf.m_130277_());
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130070_(sprite);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ArrowHintOverlay.show(sprite);
    }
}
