/*
 * Converts a UserAgent to and from a bare string by writing its value and wrapping the decoded
 * string, so the agent appears as plain text in the encoded output.
 */
package com.shopify.pos.paymentpartnerplatformsdk.serialization

import com.shopify.pos.kmmshared.network.apollo.UserAgent

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializer(forClass = UserAgent::class)
internal object UserAgentSerializer: KSerializer<UserAgent> {
    /**
     * The primitive STRING kind makes formats such as JSON write a plain string rather than a
     * nested object.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("UserAgent", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): UserAgent {
        // This method adds no format check; the decoded string goes straight to the UserAgent
        // constructor.
        return UserAgent(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: UserAgent) {
        encoder.encodeString(value.value)
    }

}
