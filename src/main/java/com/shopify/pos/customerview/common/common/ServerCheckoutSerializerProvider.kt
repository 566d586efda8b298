/*
 * Builds the polymorphic serializer for the five Message.Server.Checkout types, pairing each class
 * with its serializer by array position.
 */
package com.shopify.pos.customerview.common.common

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

/**
 * Required because the SealedClassSerializer constructor is internal serialization API.
 */
@OptIn(InternalSerializationApi::class)
internal object ServerCheckoutSerializerProvider : () -> KSerializer<Any> {
  /**
   * Both arrays must be kept the same length and in the same order. A decoded serial name outside
   * these five, such as a card-reader message, raises a SerializationException.
   */
  @Suppress("UNCHECKED_CAST")
  override fun invoke(): KSerializer<Any> =
      SealedClassSerializer("com.shopify.pos.customerview.common.common.Message.Server.Checkout", Message.Server.Checkout::class, arrayOf(Message.Server.Checkout.CardReaderError::class,
          Message.Server.Checkout.EmailOptIn::class,
          Message.Server.Checkout.ReceiptInputPending::class,
          Message.Server.Checkout.ReceiptSelected::class,
          Message.Server.Checkout.TipSelected::class), arrayOf(Message.Server.Checkout.CardReaderError.serializer(),
          Message.Server.Checkout.EmailOptIn.serializer(),
          Message.Server.Checkout.ReceiptInputPending.serializer(),
          Message.Server.Checkout.ReceiptSelected.serializer(),
          Message.Server.Checkout.TipSelected.serializer())) as KSerializer<Any>
}
