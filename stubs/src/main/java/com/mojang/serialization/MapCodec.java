// Stand-in for DataFixerUpper (the host is not available here): a plain replacement.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.function.Function;

public class MapCodec<A> {
    private final String name;
    private final Codec<A> codec;
    public MapCodec(String name, Codec<A> codec) { this.name = name; this.codec = codec; }
    public A parse(JsonObject obj) {
        JsonElement value = obj.get(name);
        // Throws on a missing key, where DataFixerUpper returns an error result instead.
        if (value == null) throw new IllegalArgumentException("No key " + name + " in " + obj);
        return codec.parse(value);
    }
    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) { return new RecordCodecBuilder<>(this::parse); }
}
