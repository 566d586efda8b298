package com.shopify.pos.printer.internal;

import com.shopify.pos.printer.internal.epson.EpsonDeviceInfo;
import com.shopify.pos.printer.internal.epsonrt.CommercialDocumentResponse;
import com.shopify.pos.printer.internal.epsonrt.EpsonRtResponseWrapper;
import com.shopify.pos.printer.internal.star.PortInfo;
import com.shopify.pos.printer.internal.star.StarMpopPrinter;
import com.shopify.pos.printer.model.ConnectionStatus;
import com.shopify.pos.printer.model.ConnectionType;
import com.shopify.pos.printer.model.PrintRequest;
import com.shopify.pos.printer.model.PrintResult;
import com.shopify.pos.printer.model.PrinterModel;
import com.shopify.pos.printer.model.ReceiptPrinterIdentifier;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Shared lifecycle for every printer link: status is exposed as a StateFlow, so late collectors
 * get the current value at once.
 */
public interface PrinterConnection {
    @NotNull
    StateFlow<ConnectionStatus> getConnectionStatus();

    @NotNull
    ConnectionType getConnectionType();

    void pause();

    void resume();

    void destroy();

    /**
     * Epson link whose process suspends through the Continuation and completes with a PrintResult.
     */
    public interface EpsonPrinterConnection extends PrinterConnection {

        @NotNull
        EpsonDeviceInfo getEpsonDeviceInfo();

        /**
         * Kotlin suspend form: the nullable Object return is either the result or the suspension
         * marker, never a plain null result.
         */
        @Nullable
        Object process(@NotNull PrintRequest request, @NotNull Continuation<? super PrintResult> continuation);
    }

    /**
     * Epson RT link; unlike the other variants it completes with an EpsonRtResponseWrapper of
     * CommercialDocumentResponse instead of PrintResult.
     */
    public interface EpsonRTPrinterConnection extends PrinterConnection {
        @NotNull
        ReceiptPrinterIdentifier getId();

        @Nullable
        Object process(@NotNull PrintRequest request, @NotNull Continuation<? super EpsonRtResponseWrapper<CommercialDocumentResponse>> continuation);
    }

    /**
     * Star link; it also exposes mPOP barcode scanner state and scan events.
     */
    public interface StarPrinterConnection extends PrinterConnection {
        @NotNull
        StateFlow<StarMpopPrinter.ScannerStatus> getMPopBarcodeScannerStatus();

        /**
         * Scan data comes as a Flow, so events are seen only while a collector is active.
         */
        @NotNull
        Flow<String> getMPopBarcodeScanEventData();

        @NotNull
        PortInfo getPortInfo();

        /**
         * Star printing needs the concrete StarMicronics model in addition to the request.
         */
        @Nullable
        Object process(@NotNull PrintRequest request, @NotNull PrinterModel.StarMicronics printerModel, @NotNull Continuation<? super PrintResult> continuation);

        /**
         * Takes the connection type as a string and a timeout in milliseconds; it completes with a
         * Boolean.
         */
        @Nullable
        Object toggleAutoConnection(@NotNull String connectionType, long timeoutMillis, @NotNull Continuation<? super Boolean> continuation);
    }
}
