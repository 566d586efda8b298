// ObjectSerializer is internal to kotlinx.serialization, hence the suppression.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.shopify.pos.customerview.common.common

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * Builds an ObjectSerializer for the PinAttemptsExhausted object on every invoke; the object
 * carries no fields, so it encodes as an empty structure.
 */
internal object PinAttemptsExhaustedSerializerProvider : () -> KSerializer<Any> {
  /**
   * Decoding yields the existing single instance, and the cast only widens the generic type.
   */
  @Suppress("UNCHECKED_CAST")
  override fun invoke(): KSerializer<Any> =
      ObjectSerializer("com.shopify.pos.customerview.common.common.Message.Server.CardReader.PinAttemptsExhausted", Message.Server.CardReader.PinAttemptsExhausted) as KSerializer<Any>
}
