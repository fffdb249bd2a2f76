// Stand-in for DataFixerUpper (the host is not available here): a plain replacement.
package com.mojang.datafixers.kinds;

import java.util.function.Function;

public interface Applicative<F extends K1, Mu> {
    <A, R> App<F, R> ap(App<F, Function<A, R>> function, App<F, A> arg);
}
