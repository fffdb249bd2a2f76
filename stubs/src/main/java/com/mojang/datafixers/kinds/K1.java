// Stand-in for DataFixerUpper (the host is not available here): a plain replacement.
package com.mojang.datafixers.kinds;

public interface K1 {}
