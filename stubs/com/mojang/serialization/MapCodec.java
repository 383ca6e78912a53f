// Stand-in for Mojang's codec library: a named field of a record, with the value used when it is absent.
package com.mojang.serialization;

import java.util.function.Function;

import com.mojang.serialization.codecs.RecordCodecBuilder;

public record MapCodec<T>(String name, Codec<T> codec, T defaultValue) {
    public <O> RecordCodecBuilder<O, T> forGetter(Function<O, T> getter) {
        return new RecordCodecBuilder<>(this, getter);
    }
}
