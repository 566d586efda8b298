/*
 * Writes a ready state as a structure named State.Ready with one element, cardReader, holding the
 * reader converted to its descriptor form; decoding always throws.
 */
package com.shopify.cardreader.internal.serialization

import com.shopify.cardreader.internal.state.ReadyStateImpl
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure

internal object CardReaderReadyStateSerializer : KSerializer<ReadyStateImpl> {
  override val descriptor: SerialDescriptor = buildClassSerialDescriptor("State.Ready") {
    element("cardReader", CardReaderDescriptor.serializer().descriptor)
  }

  override fun deserialize(decoder: Decoder): ReadyStateImpl {
    throw UnsupportedOperationException()
  }

  override fun serialize(encoder: Encoder, value: ReadyStateImpl) {
    // The reader is converted before the structure opens, so a failing conversion throws before
    // anything is written.
    val cardReaderDescriptor = value.cardReader.toDescriptor()
    encoder.encodeStructure(descriptor) {
      // Index 0 must match the position of cardReader in the descriptor above.
      encodeSerializableElement(
        descriptor = descriptor,
        index = 0,
        serializer = CardReaderDescriptor.serializer(),
        value = cardReaderDescriptor
      )
    }
  }
}
