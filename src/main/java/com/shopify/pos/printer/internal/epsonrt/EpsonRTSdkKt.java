/*
 * Holds Epson RT SDK limits: a private module tag, a default and a short timeout, a logo size cap
 * of 20000, a 5-second logo fetch timeout and VAT-rate parse bounds.
 */
package com.shopify.pos.printer.internal.epsonrt;

import org.jetbrains.annotations.NotNull;

public final class EpsonRTSdkKt {
    @NotNull
    private static final String MODULE_TAG = "EpsonRTSdk";
    public static final long DEFAULT_TIMEOUT = 30000;
    public static final long SHORT_TIMEOUT = 2000;
    public static final int LOGO_ACCEPTED_SIZE_LIMIT = 20000;
    public static final int PARSE_VAT_RATE_FROM = 2;
    public static final int PARSE_VAT_RATE_TO = 6;
    public static final int PARSE_VAT_PERCENTAGE_DIVIDER = 100;
    public static final long LOGO_FETCHING_TIMEOUT_MILLIS = 5000;
}
