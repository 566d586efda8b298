/*
 * Converts a printer analytics event into the matching React Native event. It tests the event's
 * concrete type in turn and copies its fields, passing printer model, connection type and status
 * values through the RN conversion helpers. Every branch converts the printer model and connection
 * type. The branches differ in the extra fields they pass, such as the default flag, error
 * information, duration, byte count or isRenderedWithLiquid. An event of any other type throws
 * NoWhenBranchMatchedException, so a new AnalyticsEvent subtype fails here until it gets its own
 * branch.
 */
package com.shopify.pos.printer.analytics;

import com.shopify.pos.printer.reactnative.RNConnectionTypeKt;
import com.shopify.pos.printer.reactnative.RNPrinterConnectionStatusKt;
import com.shopify.pos.printer.reactnative.RNPrinterModelNameKt;
import com.shopify.pos.printer.reactnative.RNScannerConnectionStatusKt;

import kotlin.NoWhenBranchMatchedException;

public final class RNAnalyticsReporterKt {
    /**
     * The checks run in the order written and the first match wins. The result is never null,
     * because either a branch assigns rnEvent or the method throws.
     */
    static final RNAnalyticsEvent toRnEvent(AnalyticsEvent event) {
        RNAnalyticsEvent rnEvent;
        // PrintReceipt is the only branch that passes the printer id, unwrapped with getValue,
        // along with the order and receipt fields and no default flag. The arguments must follow
        // the RNPrintReceipt constructor's parameter order.
        if (event instanceof AnalyticsEvent.PrintReceipt) {
            AnalyticsEvent.PrintReceipt receipt = (AnalyticsEvent.PrintReceipt) event;
            rnEvent = new RNAnalyticsEvent.RNPrintReceipt(
                    RNPrinterModelNameKt.toModel(receipt.getPrinterModel()),
                    RNConnectionTypeKt.toConnectionType(receipt.getConnectionType()),
                    receipt.getReceiptType(),
                    receipt.getSource(),
                    receipt.getApp(),
                    receipt.getPrinterId().getValue(),
                    receipt.getOrderTransactionId(),
                    receipt.getAcceptsMarketing(),
                    receipt.getOrderId());
        } else if (event instanceof AnalyticsEvent.ForgetPrinter) {
            // ForgetPrinter and SavePrinterDisplayName carry the same three values: model,
            // connection type and default flag. They still map to distinct RN types.
            AnalyticsEvent.ForgetPrinter forgetPrinter = (AnalyticsEvent.ForgetPrinter) event;
            rnEvent = new RNAnalyticsEvent.RNForgetPrinter(
                    RNPrinterModelNameKt.toModel(forgetPrinter.getPrinterModel()),
                    RNConnectionTypeKt.toConnectionType(forgetPrinter.getConnectionType()),
                    forgetPrinter.isDefault());
        } else if (event instanceof AnalyticsEvent.SavePrinterDisplayName) {
            AnalyticsEvent.SavePrinterDisplayName saveName = (AnalyticsEvent.SavePrinterDisplayName) event;
            rnEvent = new RNAnalyticsEvent.RNSavePrinterDisplayName(
                    RNPrinterModelNameKt.toModel(saveName.getPrinterModel()),
                    RNConnectionTypeKt.toConnectionType(saveName.getConnectionType()),
                    saveName.isDefault());
        } else if (event instanceof AnalyticsEvent.SetDefaultPrinter) {
            // Only model and connection type are passed, and this RN form takes no default flag.
            AnalyticsEvent.SetDefaultPrinter setDefault = (AnalyticsEvent.SetDefaultPrinter) event;
            rnEvent = new RNAnalyticsEvent.RNSetDefaultPrinter(
                    RNPrinterModelNameKt.toModel(setDefault.getPrinterModel()),
                    RNConnectionTypeKt.toConnectionType(setDefault.getConnectionType()));
        } else if (event instanceof AnalyticsEvent.MPOPScanEvent) {
            // Same shape as ForgetPrinter. A scan event carries no scanner status, unlike the next
            // branch.
            AnalyticsEvent.MPOPScanEvent scanEvent = (AnalyticsEvent.MPOPScanEvent) event;
            rnEvent = new RNAnalyticsEvent.RNMPOPScanEvent(
                    RNPrinterModelNameKt.toModel(scanEvent.getPrinterModel()),
                    RNConnectionTypeKt.toConnectionType(scanEvent.getConnectionType()),
                    scanEvent.isDefault());
        } else if (event instanceof AnalyticsEvent.MPOPScannerStatusUpdated) {
            // The scanner status goes through RNScannerConnectionStatusKt.toStatus, a separate
            // helper from the printer status mapping used further down.
            AnalyticsEvent.MPOPScannerStatusUpdated scannerStatus = (AnalyticsEvent.MPOPScannerStatusUpdated) event;
            rnEvent = new RNAnalyticsEvent.RNMPOPScannerStatusUpdated(
                    RNPrinterModelNameKt.toModel(scannerStatus.getPrinterModel()),
                    RNConnectionTypeKt.toConnectionType(scannerStatus.getConnectionType()),
                    scannerStatus.isDefault(),
                    RNScannerConnectionStatusKt.toStatus(scannerStatus.getConnectionStatus()));
        } else if (event instanceof AnalyticsEvent.FailedToRetrievePrinterStatus) {
            // The error information is copied without conversion, unlike the model, connection
            // type and status values.
            AnalyticsEvent.FailedToRetrievePrinterStatus statusFailure = (AnalyticsEvent.FailedToRetrievePrinterStatus) event;
            rnEvent = new RNAnalyticsEvent.RNFailedToRetrievePrinterStatus(
                    RNPrinterModelNameKt.toModel(statusFailure.getPrinterModel()),
                    RNConnectionTypeKt.toConnectionType(statusFailure.getConnectionType()),
                    statusFailure.isDefault(),
                    statusFailure.getErrorInformation());
        } else if (event instanceof AnalyticsEvent.FailedToPrint) {
            // FailedToPrint and PrintSuccessful share the duration and isRenderedWithLiquid
            // fields. The failure passes error information fourth, where the success passes the
            // byte count.
            AnalyticsEvent.FailedToPrint printFailure = (AnalyticsEvent.FailedToPrint) event;
            rnEvent = new RNAnalyticsEvent.RNFailedToPrint(
                    RNPrinterModelNameKt.toModel(printFailure.getPrinterModel()),
                    RNConnectionTypeKt.toConnectionType(printFailure.getConnectionType()),
                    printFailure.isDefault(),
                    printFailure.getErrorInformation(),
                    printFailure.getDurationInMs(),
                    printFailure.isRenderedWithLiquid());
        } else if (event instanceof AnalyticsEvent.PrintSuccessful) {
            AnalyticsEvent.PrintSuccessful printSuccess = (AnalyticsEvent.PrintSuccessful) event;
            rnEvent = new RNAnalyticsEvent.RNPrintSuccessful(
                    RNPrinterModelNameKt.toModel(printSuccess.getPrinterModel()),
                    RNConnectionTypeKt.toConnectionType(printSuccess.getConnectionType()),
                    printSuccess.isDefault(),
                    printSuccess.getByteCount(),
                    printSuccess.getDurationInMs(),
                    printSuccess.isRenderedWithLiquid());
        } else if (event instanceof AnalyticsEvent.PrinterConnectionStatusUpdated) {
            // The printer connection status goes through
            // RNPrinterConnectionStatusKt.toConnectionStatus, the printer counterpart of the
            // scanner status helper.
            AnalyticsEvent.PrinterConnectionStatusUpdated connectionStatus = (AnalyticsEvent.PrinterConnectionStatusUpdated) event;
            rnEvent = new RNAnalyticsEvent.RNPrinterConnectionStatusUpdated(
                    RNPrinterModelNameKt.toModel(connectionStatus.getPrinterModel()),
                    RNConnectionTypeKt.toConnectionType(connectionStatus.getConnectionType()),
                    connectionStatus.isDefault(),
                    RNPrinterConnectionStatusKt.toConnectionStatus(connectionStatus.getConnectionStatus()));
        } else {
            // The last case is checked by negation. Anything that is not PrinterConnectionFailed
            // at this point matched no branch, so the method throws rather than return null.
            if (!(event instanceof AnalyticsEvent.PrinterConnectionFailed)) {
                throw new NoWhenBranchMatchedException();
            }
            AnalyticsEvent.PrinterConnectionFailed connectionFailed = (AnalyticsEvent.PrinterConnectionFailed) event;
            // Like SetDefaultPrinter, a connection failure carries only model and connection type,
            // with no error details or default flag.
            rnEvent = new RNAnalyticsEvent.RNPrinterConnectionFailed(
                    RNPrinterModelNameKt.toModel(connectionFailed.getPrinterModel()),
                    RNConnectionTypeKt.toConnectionType(connectionFailed.getConnectionType()));
        }
        return rnEvent;
    }
}
