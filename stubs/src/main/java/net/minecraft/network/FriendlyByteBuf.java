// Stand-in for Minecraft's FriendlyByteBuf (the host is not available here): a plain replacement.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;
import java.nio.charset.StandardCharsets;

public class FriendlyByteBuf {
    private final ByteBuf buf;
    public FriendlyByteBuf() { buf = Unpooled.buffer(); }
    public FriendlyByteBuf(byte[] data) { buf = Unpooled.wrappedBuffer(data); }
    public byte[] toByteArray() { return ByteBufUtil.getBytes(buf, buf.readerIndex(), buf.readableBytes()); }

    public FriendlyByteBuf m_130130_(int value) {
        while ((value & ~0x7F) != 0) { buf.writeByte(value & 0x7F | 0x80); value >>>= 7; }
        buf.writeByte(value);
        return this;
    }
    public int m_130242_() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            if (shift > 28) throw new IllegalStateException("VarInt too big");
            byte b = buf.readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return value;
        }
    }
    public void writeBoolean(boolean value) { buf.writeBoolean(value); }
    public boolean readBoolean() { return buf.readBoolean(); }
    /**
     * No length limit is checked here. The real method rejects strings over 32767 characters with
     * an EncoderException.
     */
    public FriendlyByteBuf m_130070_(String s) { byte[] bytes = s.getBytes(StandardCharsets.UTF_8); m_130130_(bytes.length); buf.writeBytes(bytes); return this; }
    public String m_130277_() { int n = m_130242_(); String s = buf.toString(buf.readerIndex(), n, StandardCharsets.UTF_8); buf.skipBytes(n); return s; }
}
