/*
 * Turns any object into a string for the bridge. Null stays null, a Throwable becomes its full
 * printed stack trace, and anything else uses toString().
 */
package com.shopify.pos.instrumentation.logs;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.jetbrains.annotations.Nullable;

public final class PlatformLoggerKt {
    @Nullable
    public static final String convertToBridgeError(@Nullable Object obj) {
        if (obj == null) {
            return null;
        }
        if (!(obj instanceof Throwable)) {
            return obj.toString();
        }
        // The PrintWriter writes into the StringWriter's buffer, which then holds the whole trace,
        // including causes.
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        ((Throwable) obj).printStackTrace(printWriter);
        return stringWriter.toString();
    }
}
