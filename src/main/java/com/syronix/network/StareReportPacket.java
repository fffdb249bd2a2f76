/*
 * Carries an entity id and a looking flag from client to server. On the server, the handler looks
 * the id up in the sender's level and passes the flag to reportLooking when the entity is a
 * RotEntity.
 */
package com.syronix.network;

import com.syronix.entity.RotEntity;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/** Client tells the server whether the local player is looking at a beast. */
public record StareReportPacket(int entityId, boolean looking) {

    public StareReportPacket(FriendlyByteBuf buf) {
        // Reads the fields in the order encode writes them: id first, then the flag.
        this(buf.m_130242_(), buf.readBoolean());
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130130_(entityId);
        buf.writeBoolean(looking);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ServerPlayer sender = ctx.get().getSender();
        // Without a sending player there is no one to report for.
        if (sender == null) return;
        // Unknown ids and entities of other types are ignored.
        if (sender.m_9236_().m_6815_(entityId) instanceof RotEntity rot) {
            rot.reportLooking(sender, looking);
        }
    }
}
