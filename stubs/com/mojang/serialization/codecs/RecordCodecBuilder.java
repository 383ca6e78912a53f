// Stand-in for Mojang's codec library: builds the codec of a record from codecs of its fields.
package com.mojang.serialization.codecs;

import java.util.function.BiFunction;
import java.util.function.Function;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

public record RecordCodecBuilder<O, F>(MapCodec<F> field, Function<O, F> getter) {
    public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) {
        return builder.apply(new Instance<>());
    }

    void write(JsonObject out, O value) {
        out.add(field.name(), field.codec().encodeStart(getter.apply(value)));
    }

    F read(JsonObject in) {
        JsonElement json = in.get(field.name());
        return json == null ? field.defaultValue() : field.codec().parse(json);
    }

    public static final class Instance<O> {
        /**
         * Only two-field groups exist in this stub, while the real Instance.group takes one up to
         * sixteen fields.
         */
        public <A, B> P2<O, A, B> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b) {
            return new P2<>(a, b);
        }
    }

    public record P2<O, A, B>(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b) {
        public Codec<O> apply(Instance<O> instance, BiFunction<A, B, O> constructor) {
            return Codec.of(value -> {
                JsonObject out = new JsonObject();
                a.write(out, value);
                b.write(out, value);
                return out;
            }, json -> constructor.apply(a.read(json.getAsJsonObject()), b.read(json.getAsJsonObject())));
        }
    }
}
