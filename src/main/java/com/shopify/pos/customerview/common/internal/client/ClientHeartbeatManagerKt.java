/*
 * Two compile-time heartbeat constants: a miss limit of 2 and a 4000-millisecond interval.
 */
package com.shopify.pos.customerview.common.internal.client;

  public final class ClientHeartbeatManagerKt {
    public static final int HEARTBEAT_MISS_THRESHOLD = 2;
    public static final long HEARTBEAT_INTERVAL_MILLISECONDS = 4000;
}
