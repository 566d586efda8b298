/*
 * Writes a scan result as a structure with one element, cardReaders, a list of reader descriptors;
 * decoding always throws. CardReadersFound and Timeout both supply their readers, while any other
 * result writes an empty structure.
 */
package com.shopify.cardreader.internal.serialization

import com.shopify.cardreader.State
import com.shopify.cardreader.State.Scanning.ScanResult
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure

/**
 * The clazz string becomes the serial name, so one class can serve several result types, each
 * under its own name.
 */
internal class CardReaderScanningStateResultSerializer<R : State.Scanning.ScanResult>(clazz: String) : KSerializer<R> {
  override val descriptor: SerialDescriptor = buildClassSerialDescriptor(clazz) {
    element("cardReaders", ListSerializer(CardReaderDescriptor.serializer()).descriptor)
  }

  override fun deserialize(decoder: Decoder): R {
    throw UnsupportedOperationException()
  }

  override fun serialize(encoder: Encoder, value: R) {
    encoder.encodeStructure(descriptor) {
      // For any other subtype readers stays null.
      val readers = when (value) {
        is ScanResult.CardReadersFound -> value.cardReaders.map { it.toDescriptor() }
        is ScanResult.Timeout -> value.cardReaders.map { it.toDescriptor() }
        else -> null
      }
      // When readers is null, element 0 is never written and the output has no cardReaders field;
      // an empty list is still written.
      readers?.let {
        encodeSerializableElement(
          descriptor = descriptor,
          index = 0,
          serializer = ListSerializer(CardReaderDescriptor.serializer()),
          value = readers
        )
      }
    }
  }
}
