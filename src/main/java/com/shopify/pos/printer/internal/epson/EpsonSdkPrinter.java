/*
 * Wraps one printer: suspending connect, disconnect and send calls take timeouts or listeners,
 * while clearBuffer, the add calls and the transaction calls act on pending print data. It also
 * starts or stops status monitoring, pushes settings, and can join a simple access point.
 */
package com.shopify.pos.printer.internal.epson;

import android.graphics.Bitmap;

import com.shopify.pos.printer.model.ConnectionStatus;
import com.shopify.pos.printer.model.PrintResult;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.serialization.json.JsonObject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface EpsonSdkPrinter {
    @NotNull
    ConnectionStatus getConnectionStatus();

    void startMonitor();

    void stopMonitor();

    /**
     * The listener receives later offline and online callbacks; the Boolean arrives through the
     * continuation once the attempt ends.
     */
    @Nullable
    Object connect(@NotNull String identifier, @NotNull EpsonConnectionStatusListener listener, int timeout, @NotNull Continuation<? super Boolean> continuation);

    @Nullable
    Object disconnect(@NotNull Continuation<? super Unit> continuation);

    void clearBuffer();

    void beginTransaction();

    void endTransaction();

    void addImage(@NotNull Bitmap bitmap);

    void addCut();

    void addPulse();

    /**
     * Suspends and yields a PrintResult for the sent data through the continuation.
     */
    @Nullable
    Object sendPrintData(int timeout, @NotNull Continuation<? super PrintResult> continuation);

    @Nullable
    Object setPrinterSettings(int identifier, @NotNull JsonObject query, @NotNull String id, @NotNull Continuation<? super Boolean> continuation);

    @Nullable
    Object connectToPrinterSimpleAP(int timeout, @NotNull Continuation<? super Boolean> continuation);
}
