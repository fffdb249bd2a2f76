// Stand-in for DataFixerUpper (the host is not available here): a plain replacement.
package com.mojang.serialization;

import com.google.gson.JsonElement;

@FunctionalInterface
public interface Codec<A> {
    A parse(JsonElement json);
    default MapCodec<A> fieldOf(String name) { return new MapCodec<>(name, this); }
}
