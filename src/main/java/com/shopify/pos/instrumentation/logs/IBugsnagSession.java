/*
 * Callback that hands a non-null session identifier string to whatever implements it.
 */
package com.shopify.pos.instrumentation.logs;

import org.jetbrains.annotations.NotNull;

public interface IBugsnagSession {
    void sessionId(@NotNull String sessionId);
}
