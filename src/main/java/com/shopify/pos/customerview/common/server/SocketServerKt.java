/*
 * Holds one private prefix string for tagging server log lines.
 */
package com.shopify.pos.customerview.common.server;

import org.jetbrains.annotations.NotNull;

 public final class SocketServerKt {
    @NotNull
    private static final String LOG_PREFIX = "[CV SERVER]";
}
