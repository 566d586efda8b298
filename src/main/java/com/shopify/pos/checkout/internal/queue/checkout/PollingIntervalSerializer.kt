package com.shopify.pos.checkout.internal.queue.checkout

import com.shopify.pos.checkout.internal.repository.classic.PollingInterval
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Custom KSerializer for PollingInterval.
 *
 * This serializer encodes the PollingInterval as a Long where:
 * - -1 represents PollingInterval.Unknown
 * - any other value represents the delay in milliseconds
 *
 * Example JSON representation:
 * - PollingInterval.Delay(1000L) -> 1000
 * - PollingInterval.Unknown -> -1
 */
internal object PollingIntervalSerializer : KSerializer<PollingInterval> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("PollingInterval", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): PollingInterval {
        val value = decoder.decodeLong()
        // Only -1 is reserved for Unknown; any other value, including other negatives, becomes a
        // Delay.
        return if (value == -1L) {
            PollingInterval.Unknown
        } else {
            // A Delay holding -1 would come back as Unknown, so that value does not survive a
            // round trip.
            PollingInterval.Delay(value)
        }
    }

    override fun serialize(encoder: Encoder, value: PollingInterval) {
        // This when must cover every PollingInterval subtype, so adding a subtype requires
        // choosing its encoded value here.
        val longValue = when (value) {
            is PollingInterval.Unknown -> -1L
            is PollingInterval.Delay -> value.milliseconds
        }
        encoder.encodeLong(longValue)
    }
}
