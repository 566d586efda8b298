/*
 * Defines the closed set of printer analytics event payloads as a kotlinx.serialization sealed
 * hierarchy, so any event can be encoded or decoded through the RNAnalyticsEvent base type. When
 * serialized as the base type, each subclass's @SerialName string identifies the variant in the
 * output, not its Kotlin class name. Every variant carries printerModel and connectionType
 * strings, and each adds its own fields. The classes are immutable data holders with no shared
 * state or call order.
 */
package com.shopify.pos.printer.analytics

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class RNAnalyticsEvent {
    /**
     * durationInMs and isRenderedWithLiquid are nullable, so a failure can be reported without
     * timing or rendering details.
     */
    @Serializable
    @SerialName("FailedToPrint")
    data class RNFailedToPrint(
        val printerModel: String,
        val connectionType: String,
        val isDefault: Boolean,
        val errorInformation: String,
        val durationInMs: Long?,
        val isRenderedWithLiquid: Boolean?,
    ) : RNAnalyticsEvent()

    @Serializable
    @SerialName("FailedToRetrievePrinterStatus")
    data class RNFailedToRetrievePrinterStatus(
        val printerModel: String,
        val connectionType: String,
        val isDefault: Boolean,
        val errorInformation: String,
    ) : RNAnalyticsEvent()

    @Serializable
    @SerialName("ForgetPrinter")
    data class RNForgetPrinter(
        val printerModel: String,
        val connectionType: String,
        val isDefault: Boolean,
    ) : RNAnalyticsEvent()

    @Serializable
    @SerialName("MPOPScanEvent")
    data class RNMPOPScanEvent(
        val printerModel: String,
        val connectionType: String,
        val isDefault: Boolean,
    ) : RNAnalyticsEvent()

    /**
     * connectionStatus is a plain String rather than an enum, so any status text is accepted as
     * is.
     */
    @Serializable
    @SerialName("MPOPScannerStatusUpdated")
    data class RNMPOPScannerStatusUpdated(
        val printerModel: String,
        val connectionType: String,
        val isDefault: Boolean,
        val connectionStatus: String,
    ) : RNAnalyticsEvent()

    /**
     * Unlike most events this has no isDefault flag, and its order fields are nullable.
     */
    @Serializable
    @SerialName("PrintReceipt")
    data class RNPrintReceipt(
        val printerModel: String,
        val connectionType: String,
        val receiptType: String,
        val source: String,
        val app: String,
        val printerId: String,
        val orderTransactionId: String?,
        val acceptsMarketing: Boolean?,
        val orderId: String?,
    ) : RNAnalyticsEvent()

    /**
     * byteCount is nullable, so a success can be logged without a size.
     */
    @Serializable
    @SerialName("PrintSuccessful")
    data class RNPrintSuccessful(
        val printerModel: String,
        val connectionType: String,
        val isDefault: Boolean,
        val byteCount: Int?,
        val durationInMs: Long?,
        val isRenderedWithLiquid: Boolean?,
    ) : RNAnalyticsEvent()

    /**
     * Only the two shared fields are carried here, with no isDefault flag.
     */
    @Serializable
    @SerialName("PrinterConnectionFailed")
    data class RNPrinterConnectionFailed(
        val printerModel: String,
        val connectionType: String,
    ) : RNAnalyticsEvent()

    @Serializable
    @SerialName("PrinterConnectionStatusUpdated")
    data class RNPrinterConnectionStatusUpdated(
        val printerModel: String,
        val connectionType: String,
        val isDefault: Boolean,
        val connectionStatus: String,
    ) : RNAnalyticsEvent()

    @Serializable
    @SerialName("SavePrinterDisplayName")
    data class RNSavePrinterDisplayName(
        val printerModel: String,
        val connectionType: String,
        val isDefault: Boolean,
    ) : RNAnalyticsEvent()

    @Serializable
    @SerialName("SetDefaultPrinter")
    data class RNSetDefaultPrinter(
        val printerModel: String,
        val connectionType: String,
    ) : RNAnalyticsEvent()
}
