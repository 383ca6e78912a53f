/*
 * Bagged-fish data with a save codec and a network codec; saved data missing either field reads as
 * 0.
 */
package com.beldalio.cosyaquariums;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

/**
 * What a bagged fish carries with it through the inventory: its variant and
 * its age.
 */
public record BagData(int variant, int age) {
    public static final BagData DEFAULT = new BagData(0, 0);

    /**
     * Saved variants must lie in 0 to 3 while age may be any int; the stream codec checks neither
     * range.
     */
    public static final Codec<BagData> CODEC = RecordCodecBuilder.create(i -> i.group(
            Codec.intRange(0, 3).optionalFieldOf("variant", 0).forGetter(BagData::variant),
            Codec.INT.optionalFieldOf("age", 0).forGetter(BagData::age)
    ).apply(i, BagData::new));

    public static final StreamCodec<ByteBuf, BagData> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT, BagData::variant,
            ByteBufCodecs.VAR_INT, BagData::age,
            BagData::new);
}
