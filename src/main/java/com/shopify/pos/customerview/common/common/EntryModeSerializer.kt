/*
 * Converts EntryMode to and from a plain string that holds the constant name, so the encoded value
 * is exactly SWIPE, CHIP or TAP.
 */
package com.shopify.pos.customerview.common.common

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** Serializes [EntryMode] as its constant name. */
object EntryModeSerializer : KSerializer<EntryMode> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("EntryMode", PrimitiveKind.STRING)

    /**
     * Matching is exact and case-sensitive, so "tap" or an unknown name makes valueOf throw
     * IllegalArgumentException.
     */
    override fun deserialize(decoder: Decoder): EntryMode =
        EntryMode.valueOf(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: EntryMode) {
        encoder.encodeString(value.name)
    }
}
