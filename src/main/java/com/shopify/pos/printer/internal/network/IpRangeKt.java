package com.shopify.pos.printer.internal.network;

/**
 * Holds IP range bounds 1 and 254, which leave out 0 and 255.
 */
public final class IpRangeKt {
    public static final int RANGE_START = 1;
    public static final int RANGE_END = 254;
}
