/*
 * Provides a write-only serializer that any State subtype can share, one instance per state name;
 * nothing from the value itself reaches the output.
 */
package com.shopify.cardreader.internal.serialization

import com.shopify.cardreader.State
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

// Encodes a state as an empty structure identified only by its descriptor name.
internal class StateSerializer<S : State>(state: String) : KSerializer<S> {

    /**
     * The serial name is "State." plus the constructor string, so "Idle" gives "State.Idle". No
     * elements are declared, which matches the empty structure written below.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("State.$state")

    override fun serialize(encoder: Encoder, value: S) {
        val composite = encoder.beginStructure(descriptor)
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): S {
        throw UnsupportedOperationException()
    }
}
