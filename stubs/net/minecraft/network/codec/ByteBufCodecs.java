// Stand-in for Minecraft: network codecs on netty's ByteBuf.
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;

public final class ByteBufCodecs {
    /** An int in 7-bit groups, low group first, the high bit of each byte saying that more follow. */
    public static final StreamCodec<ByteBuf, Integer> VAR_INT = new StreamCodec<>() {
        @Override
        public void encode(ByteBuf buffer, Integer value) {
            int v = value;
            while ((v & ~0x7F) != 0) {
                buffer.writeByte((v & 0x7F) | 0x80);
                v >>>= 7;
            }
            buffer.writeByte(v);
        }

        @Override
        public Integer decode(ByteBuf buffer) {
            int v = 0;
            for (int shift = 0; shift < 35; shift += 7) {
                byte b = buffer.readByte();
                v |= (b & 0x7F) << shift;
                if ((b & 0x80) == 0) return v;
            }
            throw new IllegalArgumentException("VarInt too big");
        }
    };

    private ByteBufCodecs() {}
}
