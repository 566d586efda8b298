/*
 * Serializes a UserAgent as a plain string: its value is written on encode, and the decoded string
 * is wrapped back into a UserAgent on decode.
 */
package com.shopify.pos.checkout.internal

import com.shopify.pos.checkout.UserAgent
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializer(forClass = UserAgent::class)
object UserAgentSerializer : KSerializer<UserAgent> {
  /**
   * The primitive string kind makes formats such as JSON emit a bare string rather than an object.
   */
  override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("UserAgent", PrimitiveKind.STRING)
  override fun deserialize(decoder: Decoder): UserAgent {
    return UserAgent(decoder.decodeString())
  }

  override fun serialize(encoder: Encoder, value: UserAgent) {
    encoder.encodeString(value.value)
  }
}
