/*
 * Base for Wi-Fi pairing sessions: subclasses supply the three suspending steps, joining the
 * printer access point by SSID and password, scanning for BLE info within a timeout, and setting
 * the printer up on a network with settings and credentials. close does nothing here.
 */
package com.shopify.pos.printer.internal.epson;

import com.shopify.pos.printer.PairingSession;
import com.shopify.pos.printer.model.EpsonBLEInfo;

import java.util.Set;

import kotlin.coroutines.Continuation;

import kotlinx.serialization.json.JsonObject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class EpsonWifiPrinterPairingSessionImpl implements PairingSession.EpsonWifiPrinter {
    @Override
    @Nullable
    public abstract Object connectToPrinterAccessPoint(@NotNull String ssid, @NotNull String password, @NotNull Continuation<? super Boolean> continuation);

    @Override
    @Nullable
    public abstract Object scanForEpsonBLEInfo(long timeoutMillis, @NotNull Continuation<? super Set<EpsonBLEInfo>> continuation);

    @Override
    @Nullable
    public abstract Object setupPrinterOnNetwork(@NotNull JsonObject printerSettings, @NotNull String ssid, @NotNull String password, long timeoutMillis, @NotNull Continuation<? super Boolean> continuation);

    /**
     * Does nothing; a subclass that opens resources has to override it to release them on close.
     */
    @Override
    public void close() {
    }
}
