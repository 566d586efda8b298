/*
 * Defines the polymorphic serialized shape of an over-the-air update: the reader, its update
 * state, and an optional summary.
 */
package com.shopify.cardreader.internal.serialization

import kotlinx.serialization.Polymorphic
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serializable descriptor of an OTA update.
 */
@Polymorphic
public sealed class OtaUpdateDescriptor {
    /**
     * The SerialName sets the type name written for this subclass. Because isCancelable has a
     * default, input that omits it still decodes as false.
     */
    @Serializable
    @SerialName("OtaUpdate")
    public data class OtaUpdate(
        public val cardReader: CardReaderDescriptor,
        @Polymorphic
        public val status: OtaUpdateStateDescriptor,
        @Polymorphic
        public val otaUpdateSummary: OtaUpdateSummaryDescriptor?,
        public val isCancelable: Boolean = false,
    ) : OtaUpdateDescriptor()
}
