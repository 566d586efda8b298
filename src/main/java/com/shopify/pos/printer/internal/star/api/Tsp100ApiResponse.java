/*
 * Holds the exact reply texts from TSP100 API interaction: one for accepted WiFi settings and one
 * for saved network configuration.
 */
package com.shopify.pos.printer.internal.star.api;

import org.jetbrains.annotations.NotNull;

/**
 * Response strings from TSP100 API interaction
 */
public final class Tsp100ApiResponse {

    @NotNull
    public static final String RESPONSE_UPLOAD_SUCCESSFUL = "Wireless LAN settings are accepted!";

    @NotNull
    public static final String RESPONSE_SAVE_SUCCESSFUL = "Setting of network configuration succeeded.";

    @NotNull
    public static final Tsp100ApiResponse INSTANCE = new Tsp100ApiResponse();

    /**
     * Private constructor, so INSTANCE is the sole object.
     */
    private Tsp100ApiResponse() {
    }
}
