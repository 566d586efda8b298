/*
 * Builds the JSON shape that JS receives after a state change; reading one back is unsupported.
 * The state is written polymorphically, so the encoder's serializers module must register a
 * serializer for every State subclass that can appear here.
 */
package com.shopify.cardreader.internal.serialization

import com.shopify.cardreader.State
import com.shopify.cardreader.StateTransitionResult
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure

/**
 * Encodes a transition result for JS: whether it succeeded, the state the machine is in, and, for
 * an error, the error's message.
 */
internal object StateTransitionResultSerializer : KSerializer<StateTransitionResult<*>> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("StateTransitionResult") {
            element("success", Boolean.serializer().descriptor)
            // PolymorphicSerializer writes the concrete state's fields together with a class
            // discriminator.
            element("state", PolymorphicSerializer(State::class).descriptor)
            element("error", ThrowableSerializer.descriptor, isOptional = true)
        }

    override fun deserialize(decoder: Decoder): StateTransitionResult<*> = throw UnsupportedOperationException()

    override fun serialize(encoder: Encoder, value: StateTransitionResult<*>) {
        encoder.encodeStructure(descriptor) {
            // Both branches write success and state, and only Error adds field 2. For example, a
            // failed transition gives success false, the state the machine is in, and the error
            // through ThrowableSerializer.
            when (value) {
                is StateTransitionResult.Success -> {
                    encodeBooleanElement(descriptor, 0, true)
                    encodeSerializableElement(descriptor, 1, PolymorphicSerializer(State::class), value.state)
                }
                is StateTransitionResult.Error -> {
                    encodeBooleanElement(descriptor, 0, false)
                    encodeSerializableElement(descriptor, 1, PolymorphicSerializer(State::class), value.state)
                    encodeSerializableElement(descriptor, 2, ThrowableSerializer, value.error)
                }
            }
        }
    }
}
