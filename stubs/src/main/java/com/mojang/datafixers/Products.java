// Stand-in for DataFixerUpper (the host is not available here): a plain replacement.
package com.mojang.datafixers;

import com.mojang.datafixers.kinds.App;
import com.mojang.datafixers.kinds.Applicative;
import com.mojang.datafixers.kinds.K1;
import java.util.function.Function;

public final class Products {
    public static final class P1<F extends K1, T1> {
        private final App<F, T1> t1;
        public P1(App<F, T1> t1) { this.t1 = t1; }
        public <R> App<F, R> apply(Applicative<F, ?> instance, App<F, Function<T1, R>> function) { return instance.ap(function, t1); }
    }
}
