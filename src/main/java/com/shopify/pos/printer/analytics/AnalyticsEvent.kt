/*
 * Defines the closed set of analytics records raised by printer actions such as printing,
 * connecting, forgetting, renaming and scanning. Every record carries the printer model and
 * connection type, and most also record whether the printer is the default. Because the base class
 * is sealed, a `when` over these events can be exhaustive, and adding a subclass makes each such
 * `when` handle it.
 */
package com.shopify.pos.printer.analytics

import com.shopify.pos.printer.internal.star.StarMpopPrinter
import com.shopify.pos.printer.model.ConnectionStatus
import com.shopify.pos.printer.model.ConnectionType
import com.shopify.pos.printer.model.PrinterModel
import com.shopify.pos.printer.model.ReceiptPrinterIdentifier

internal sealed class AnalyticsEvent {

    /**
     * byteCount, durationInMs and isRenderedWithLiquid are nullable, so a success can still be
     * recorded when those measures are not known.
     */
    data class PrintSuccessful(
        val printerModel: PrinterModel,
        val connectionType: ConnectionType,
        val isDefault: Boolean,
        val byteCount: Int?,
        val durationInMs: Long?,
        val isRenderedWithLiquid: Boolean?,
    ) : AnalyticsEvent()

    /**
     * errorInformation is non-null, so every print failure carries a description string alongside
     * the optional timing and rendering fields.
     */
    data class FailedToPrint(
        val printerModel: PrinterModel,
        val connectionType: ConnectionType,
        val isDefault: Boolean,
        val errorInformation: String,
        val durationInMs: Long?,
        val isRenderedWithLiquid: Boolean?,
    ) : AnalyticsEvent()

    /**
     * Unlike most events here, this one has no isDefault flag and identifies the printer through
     * printerId; the order-related fields are nullable.
     */
    data class PrintReceipt(
        val printerModel: PrinterModel,
        val connectionType: ConnectionType,
        val receiptType: String,
        val source: String,
        val app: String,
        val printerId: ReceiptPrinterIdentifier,
        val orderTransactionId: String?,
        val acceptsMarketing: Boolean?,
        val orderId: String?,
    ) : AnalyticsEvent()

    data class PrinterConnectionFailed(
        val printerModel: PrinterModel,
        val connectionType: ConnectionType,
    ) : AnalyticsEvent()

    data class PrinterConnectionStatusUpdated(
        val printerModel: PrinterModel,
        val connectionType: ConnectionType,
        val connectionStatus: ConnectionStatus,
        val isDefault: Boolean,
    ) : AnalyticsEvent()

    data class ForgetPrinter(
        val printerModel: PrinterModel,
        val connectionType: ConnectionType,
        val isDefault: Boolean,
    ) : AnalyticsEvent()

    data class FailedToRetrievePrinterStatus(
        val printerModel: PrinterModel,
        val connectionType: ConnectionType,
        val isDefault: Boolean,
        val errorInformation: String,
    ) : AnalyticsEvent()

    data class SetDefaultPrinter(
        val printerModel: PrinterModel,
        val connectionType: ConnectionType,
    ) : AnalyticsEvent()

    data class SavePrinterDisplayName(
        val printerModel: PrinterModel,
        val connectionType: ConnectionType,
        val isDefault: Boolean,
    ): AnalyticsEvent()

    /**
     * connectionStatus here holds the StarMpopPrinter scanner status, not the ConnectionStatus
     * type that PrinterConnectionStatusUpdated uses.
     */
    data class MPOPScannerStatusUpdated(
        val printerModel: PrinterModel,
        val connectionType: ConnectionType,
        val connectionStatus: StarMpopPrinter.ScannerStatus,
        val isDefault: Boolean,
    ) : AnalyticsEvent()

    data class MPOPScanEvent(
        val printerModel: PrinterModel,
        val connectionType: ConnectionType,
        val isDefault: Boolean,
    ) : AnalyticsEvent()
}
