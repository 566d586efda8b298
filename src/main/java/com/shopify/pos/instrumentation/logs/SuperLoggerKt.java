/*
 * Holds one SuperLogger, created when this class initializes; every call to getLogTheLogger
 * returns that same instance.
 */
package com.shopify.pos.instrumentation.logs;

import org.jetbrains.annotations.NotNull;

public final class SuperLoggerKt {
    @NotNull
    private static final SuperLogger logTheLogger = new SuperLogger();

    public static void getLogTheLogger$annotations() {
    }

    @NotNull
    public static final SuperLogger getLogTheLogger() {
        return logTheLogger;
    }
}
