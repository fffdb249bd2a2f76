// Stand-in for Forge's SimpleChannel (the host is not available here): a plain replacement.
package net.minecraftforge.network.simple;

import java.util.*;
import java.util.function.*;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraftforge.network.*;

public class SimpleChannel {
    private final ResourceLocation name;
    private final Map<Object, MessageBuilder<?>> messages = new HashMap<>();
    public SimpleChannel(ResourceLocation name) { this.name = name; }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) { return new MessageBuilder<>(type, id, direction); }
    /**
     * Messages are queued on the in-process connection rather than sent over a network connection
     * as in Forge, and the same holds for send below.
     */
    public <M> void sendToServer(M message) {
        ServerGamePacketListenerImpl local = ServerGamePacketListenerImpl.local;
        byte[] bytes = encode(message, NetworkDirection.PLAY_TO_SERVER);
        if (local != null) local.toServer.add(() -> receive(bytes, new NetworkEvent.Context(local.player)));
    }
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        byte[] bytes = encode(message, NetworkDirection.PLAY_TO_CLIENT);
        ((ServerPlayer) target.player().get()).f_8906_.toClient.add(() -> receive(bytes, new NetworkEvent.Context(null)));
    }

    @SuppressWarnings("unchecked")
    private <M> byte[] encode(M message, NetworkDirection direction) {
        MessageBuilder<M> m = (MessageBuilder<M>) messages.get(message.getClass());
        if (m == null || m.direction != direction) throw new IllegalStateException(message.getClass().getName() + " is not a " + direction + " message of " + name);
        FriendlyByteBuf buf = new FriendlyByteBuf().m_130130_(m.id);
        m.encoder.accept(message, buf);
        return buf.toByteArray();
    }
    @SuppressWarnings("unchecked")
    private <M> void receive(byte[] bytes, NetworkEvent.Context context) {
        FriendlyByteBuf buf = new FriendlyByteBuf(bytes);
        MessageBuilder<M> m = (MessageBuilder<M>) messages.get(buf.m_130242_());
        m.handler.accept(m.decoder.apply(buf), () -> context);
    }

    public class MessageBuilder<M> {
        private final Class<M> type;
        private final int id;
        private final NetworkDirection direction;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> handler;
        MessageBuilder(Class<M> type, int id, NetworkDirection direction) { this.type = type; this.id = id; this.direction = direction; }
        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) { this.encoder = encoder; return this; }
        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) { this.decoder = decoder; return this; }
        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> handler) { this.handler = handler; return this; }
        public void add() {
            if (messages.containsKey(id) || messages.containsKey(type)) throw new IllegalStateException("Duplicate message " + id + " " + type.getName());
            messages.put(type, this); messages.put(id, this);
        }
    }
}
