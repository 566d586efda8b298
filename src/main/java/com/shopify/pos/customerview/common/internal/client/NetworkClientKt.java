/*
 * Holds one private handshake timeout constant, 10000 in milliseconds.
 */
package com.shopify.pos.customerview.common.internal.client;

  public final class NetworkClientKt {
    private static final long HANDSHAKE_TIMEOUT_IN_MS = 10000;
}
