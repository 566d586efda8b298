// ObjectSerializer is internal to kotlinx.serialization, hence the suppression.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.shopify.pos.customerview.common.common

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * Each invoke call builds a new ObjectSerializer for the CardReaderDisconnected object, whose
 * encoded form is an empty structure with no fields.
 */
internal object CardReaderDisconnectedSerializerProvider : () -> KSerializer<Any> {
  /**
   * The unchecked cast has no effect at runtime, and decoding hands back the one existing instance
   * of the object.
   */
  @Suppress("UNCHECKED_CAST")
  override fun invoke(): KSerializer<Any> =
      ObjectSerializer("com.shopify.pos.customerview.common.common.Message.Server.CardReader.CardReaderDisconnected", Message.Server.CardReader.CardReaderDisconnected) as KSerializer<Any>
}
