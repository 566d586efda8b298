/*
 * Single-bit flags that can be OR-ed together: levels use bits 1 to 8 and sources use bits 16 to
 * 64, so one int can hold both.
 */
package com.shopify.pos.instrumentation.logs;

public final class ILogHandlerKt {
    /**
     * Equals 1|2|4|8, which sets every level bit.
     */
    public static final int FLAG_LEVEL_ALL = 15;
    public static final int FLAG_LEVEL_ANOMALY = 4;
    public static final int FLAG_LEVEL_DEBUG = 1;
    public static final int FLAG_LEVEL_ERROR = 8;
    public static final int FLAG_LEVEL_INFO = 2;
    /**
     * Equals 16|32|64, which sets every source bit.
     */
    public static final int FLAG_SOURCE_ALL = 112;
    public static final int FLAG_SOURCE_KMM = 64;
    public static final int FLAG_SOURCE_NATIVE = 32;
    public static final int FLAG_SOURCE_RN = 16;
}
