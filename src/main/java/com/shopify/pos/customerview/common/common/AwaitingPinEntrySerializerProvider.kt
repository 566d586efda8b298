// ObjectSerializer is internal to kotlinx.serialization, hence the suppression.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.shopify.pos.customerview.common.common

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * Each call to invoke builds a fresh ObjectSerializer for the AwaitingPinEntry object, which has
 * no fields and so encodes as an empty structure.
 */
internal object AwaitingPinEntrySerializerProvider : () -> KSerializer<Any> {
  /**
   * The cast only widens the type parameter, and decoding returns the existing AwaitingPinEntry
   * instance rather than a new one.
   */
  @Suppress("UNCHECKED_CAST")
  override fun invoke(): KSerializer<Any> =
      ObjectSerializer("com.shopify.pos.customerview.common.common.Message.Server.CardReader.AwaitingPinEntry", Message.Server.CardReader.AwaitingPinEntry) as KSerializer<Any>
}
