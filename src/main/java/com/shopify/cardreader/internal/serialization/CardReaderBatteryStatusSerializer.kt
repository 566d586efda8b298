/*
 * Writes a battery status as a one-field structure named BatteryInfo. It cannot be read back,
 * since deserialize always throws UnsupportedOperationException.
 */
package com.shopify.cardreader.internal.serialization

import com.shopify.cardreader.BatteryStatus
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure

internal object CardReaderBatteryStatusSerializer : KSerializer<BatteryStatus> {
    // Built anew on every access.
    override val descriptor: SerialDescriptor
        get() =
            buildClassSerialDescriptor("BatteryInfo") {
                element("status", BatteryStatusDescriptor.serializer().descriptor)
            }

    override fun deserialize(decoder: Decoder): BatteryStatus = throw UnsupportedOperationException()

    override fun serialize(
        encoder: Encoder,
        value: BatteryStatus,
    ) {
        encoder.encodeStructure(descriptor) {
            // Element 0 is declared with the descriptor type's serial descriptor, but it is
            // written as the plain string from the name of the converted value. The output
            // therefore holds only that name text under status, not a nested structure.
            encodeStringElement(
                descriptor,
                0,
                value.toDescriptor().name,
            )
        }
    }
}
