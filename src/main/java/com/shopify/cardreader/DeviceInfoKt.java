/*
 * Holds two public integer thresholds: 5 for critically low, 10 for low.
 */
package com.shopify.cardreader;

public final class DeviceInfoKt {
    public static final int CRITICALLY_LOW_THRESHOLD = 5;
    public static final int LOW_BATTERY_THRESHOLD = 10;
}
