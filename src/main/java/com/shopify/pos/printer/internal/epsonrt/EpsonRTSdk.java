package com.shopify.pos.printer.internal.epsonrt;

import com.shopify.pos.printer.model.PrintRequest;
import com.shopify.pos.printer.model.PrintResult;
import com.shopify.pos.printer.model.PrinterModel;
import com.shopify.pos.printer.model.VatTable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Suspend-style API: each method takes a Continuation and returns either the result or a
 * suspension marker, hence the nullable Object return.
 */
public interface EpsonRTSdk {
    @Nullable
    Object getFiscalSerialNumber(@NotNull String printerAddress, @NotNull Continuation<? super EpsonRtResponseWrapper<FiscalSerialNumber>> continuation);

    /**
     * Overload without an address, unlike the one above.
     */
    @Nullable
    Object getFiscalSerialNumber(@NotNull Continuation<? super EpsonRtResponseWrapper<FiscalSerialNumber>> continuation);

    @Nullable
    Object openCashDrawer(@NotNull PrinterModel printerModel, @NotNull Continuation<? super PrintResult> continuation);

    /**
     * The document number and date select which receipt to reprint.
     */
    @Nullable
    Object printDuplicateReceipt(@NotNull String documentNumber, @NotNull String documentDate, @NotNull Continuation<? super EpsonRtResponseWrapper<Boolean>> continuation);

    @Nullable
    Object printXReport(@NotNull Continuation<? super EpsonRtResponseWrapper<String>> continuation);

    @Nullable
    Object printZReport(@NotNull Continuation<? super EpsonRtResponseWrapper<String>> continuation);

    @Nullable
    Object processPrintRequest(@NotNull PrintRequest.Command.PrintXML printXML, @NotNull Continuation<? super EpsonRtResponseWrapper<CommercialDocumentResponse>> continuation);

    @Nullable
    Object readAutomaticZReport(@NotNull Continuation<? super EpsonRtResponseWrapper<String>> continuation);

    @Nullable
    Object retrievePrinterStatus(@NotNull Continuation<? super EpsonRTPrinterStatus> continuation);

    @Nullable
    Object retrieveRtComplianceStatus(@NotNull Continuation<? super RtComplianceStatusResponse> continuation);

    /**
     * The time string is passed through as given; its format is not checked here.
     */
    @Nullable
    Object setAutomaticZReport(boolean enabled, @NotNull String time, @NotNull Continuation<? super EpsonRtResponseWrapper<Unit>> continuation);

    /**
     * Fetching the logo is bounded by LOGO_FETCHING_TIMEOUT_MILLIS and its size by
     * LOGO_ACCEPTED_SIZE_LIMIT.
     */
    @Nullable
    Object setLogo(@NotNull String logoUrl, @NotNull Continuation<? super EpsonRtResponseWrapper<Boolean>> continuation);

    @Nullable
    Object retrieveVatTable(@NotNull Continuation<? super VatTable> continuation);

    @Nullable
    Object reprintLastReceipt(@NotNull Continuation<? super Boolean> continuation);

    @Nullable
    Object clearDisplay(@NotNull Continuation<? super Boolean> continuation);
}
