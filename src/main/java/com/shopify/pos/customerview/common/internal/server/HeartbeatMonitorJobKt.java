/*
 * Holds a private heartbeat-lost delay of 11000, in milliseconds.
 */
package com.shopify.pos.customerview.common.internal.server;

  public final class HeartbeatMonitorJobKt {
    private static final long HEARTBEAT_LOST_DELAY_MILLIS = 11000;
}
