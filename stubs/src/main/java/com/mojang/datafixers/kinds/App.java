// Stand-in for DataFixerUpper (the host is not available here): a plain replacement.
package com.mojang.datafixers.kinds;

public interface App<F extends K1, A> {}
