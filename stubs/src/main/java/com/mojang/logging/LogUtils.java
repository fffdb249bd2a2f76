// Stand-in for Mojang's LogUtils (the host is not available here): a plain replacement.
package com.mojang.logging;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class LogUtils {
    private static final StackWalker WALKER = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE);
    public static Logger getLogger() { return LoggerFactory.getLogger(WALKER.getCallerClass()); }
}
