// Stand-in for DataFixerUpper (the host is not available here): a plain replacement.
package com.mojang.serialization.codecs;

import com.google.gson.JsonObject;
import com.mojang.datafixers.Products;
import com.mojang.datafixers.kinds.App;
import com.mojang.datafixers.kinds.Applicative;
import com.mojang.datafixers.kinds.K1;
import com.mojang.serialization.Codec;
import java.util.function.Function;

public final class RecordCodecBuilder<O, F> implements App<RecordCodecBuilder.Mu<O>, F> {
    private final Function<JsonObject, F> decoder;
    public RecordCodecBuilder(Function<JsonObject, F> decoder) { this.decoder = decoder; }

    static <O, F> RecordCodecBuilder<O, F> unbox(App<Mu<O>, F> app) { return (RecordCodecBuilder<O, F>) app; }

    /**
     * Decodes only JSON objects and throws on failure, whereas DataFixerUpper's codecs work over
     * any DynamicOps and report errors as a DataResult; there is no encoding here.
     */
    public static <O> Codec<O> create(Function<Instance<O>, ? extends App<Mu<O>, O>> builder) {
        RecordCodecBuilder<O, O> built = unbox(builder.apply(new Instance<>()));
        return json -> {
            if (!json.isJsonObject()) throw new IllegalArgumentException("Not a JSON object: " + json);
            return built.decoder.apply(json.getAsJsonObject());
        };
    }

    public static final class Mu<O> implements K1 {}

    public static final class Instance<O> implements Applicative<Mu<O>, Instance<O>> {
        public <T1> Products.P1<Mu<O>, T1> group(App<Mu<O>, T1> t1) { return new Products.P1<>(t1); }
        public <A> App<Mu<O>, A> stable(A value) { return new RecordCodecBuilder<>(obj -> value); }
        public <A, R> App<Mu<O>, R> ap(App<Mu<O>, Function<A, R>> function, App<Mu<O>, A> arg) {
            RecordCodecBuilder<O, Function<A, R>> f = unbox(function);
            RecordCodecBuilder<O, A> a = unbox(arg);
            return new RecordCodecBuilder<>(obj -> f.decoder.apply(obj).apply(a.decoder.apply(obj)));
        }
    }
}
