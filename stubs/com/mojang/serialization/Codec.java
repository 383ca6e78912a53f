// Stand-in for Mojang's codec library: turns values into a Gson tree and back, refusing bad values.
package com.mojang.serialization;

import java.util.function.Function;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

public interface Codec<T> {
    Codec<Integer> INT = of(JsonPrimitive::new, JsonElement::getAsInt);

    JsonElement encodeStart(T value);

    /** Reads a value; throws IllegalArgumentException when the tree does not hold a valid one. */
    T parse(JsonElement json);

    static <T> Codec<T> of(Function<T, JsonElement> encoder, Function<JsonElement, T> decoder) {
        return new Codec<>() {
            @Override
            public JsonElement encodeStart(T value) {
                return encoder.apply(value);
            }

            @Override
            public T parse(JsonElement json) {
                try {
                    return decoder.apply(json);
                } catch (RuntimeException e) {
                    throw e instanceof IllegalArgumentException iae ? iae : new IllegalArgumentException("Not a valid value: " + json, e);
                }
            }
        };
    }

    static Codec<Integer> intRange(int min, int max) {
        Function<Integer, Integer> check = v -> {
            // The real Codec.intRange reports an out-of-range value as an error DataResult. This
            // stub throws instead, both when encoding and when parsing.
            if (v < min || v > max) throw new IllegalArgumentException("Value " + v + " outside of range [" + min + ":" + max + "]");
            return v;
        };
        return of(v -> new JsonPrimitive(check.apply(v)), json -> check.apply(json.getAsInt()));
    }

    default MapCodec<T> optionalFieldOf(String name, T defaultValue) {
        return new MapCodec<>(name, this, defaultValue);
    }
}
