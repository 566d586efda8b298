/*
 * Supplies the serializer for the sealed RNAnalyticsEvent hierarchy as a zero-argument function
 * object. Calling it returns a KSerializer that picks the matching subtype serializer for each
 * event. It builds a SealedClassSerializer directly, which is why the InternalSerializationApi
 * opt-in is needed.
 */
package com.shopify.pos.printer.analytics

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

// Builds the polymorphic serializer covering every RNAnalyticsEvent subtype
@OptIn(InternalSerializationApi::class)
private object RNAnalyticsEventSerializerProvider : () -> KSerializer<RNAnalyticsEvent> {
    /**
     * Each call builds a new serializer. The two arrays are matched by position, so adding a
     * subtype means inserting its class and its serializer() at the same index. An event whose
     * subtype is absent from these lists cannot be encoded through this serializer. The serialName
     * names the base type in the descriptor.
     */
    override fun invoke(): KSerializer<RNAnalyticsEvent> = SealedClassSerializer(
        serialName = "com.shopify.pos.printer.analytics.RNAnalyticsEvent",
        baseClass = RNAnalyticsEvent::class,
        subclasses = arrayOf(
            RNAnalyticsEvent.RNFailedToPrint::class,
            RNAnalyticsEvent.RNFailedToRetrievePrinterStatus::class,
            RNAnalyticsEvent.RNForgetPrinter::class,
            RNAnalyticsEvent.RNMPOPScanEvent::class,
            RNAnalyticsEvent.RNMPOPScannerStatusUpdated::class,
            RNAnalyticsEvent.RNPrintReceipt::class,
            RNAnalyticsEvent.RNPrintSuccessful::class,
            RNAnalyticsEvent.RNPrinterConnectionFailed::class,
            RNAnalyticsEvent.RNPrinterConnectionStatusUpdated::class,
            RNAnalyticsEvent.RNSavePrinterDisplayName::class,
            RNAnalyticsEvent.RNSetDefaultPrinter::class,
        ),
        subclassSerializers = arrayOf(
            RNAnalyticsEvent.RNFailedToPrint.serializer(),
            RNAnalyticsEvent.RNFailedToRetrievePrinterStatus.serializer(),
            RNAnalyticsEvent.RNForgetPrinter.serializer(),
            RNAnalyticsEvent.RNMPOPScanEvent.serializer(),
            RNAnalyticsEvent.RNMPOPScannerStatusUpdated.serializer(),
            RNAnalyticsEvent.RNPrintReceipt.serializer(),
            RNAnalyticsEvent.RNPrintSuccessful.serializer(),
            RNAnalyticsEvent.RNPrinterConnectionFailed.serializer(),
            RNAnalyticsEvent.RNPrinterConnectionStatusUpdated.serializer(),
            RNAnalyticsEvent.RNSavePrinterDisplayName.serializer(),
            RNAnalyticsEvent.RNSetDefaultPrinter.serializer(),
        )
    )
}
