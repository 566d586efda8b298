package com.shopify.pos.printer.internal.star.api;

import com.shopify.pos.printer.model.StarWifiSetupConfig;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Setup is a suspend call. The Boolean result tells whether the printer accepted the upload.
 */
public interface StarWifiPrinterApi {
    /**
     * Uploads the WiFi configuration to the printer
     *
     * @param wifiConfig WiFi configuration to upload
     */
    @Nullable
    Object uploadWifiConfig(@NotNull StarWifiSetupConfig wifiConfig, @NotNull Continuation<? super Boolean> continuation);
}
