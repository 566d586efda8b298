/*
 * Builds the serializer for any Message.Server value by listing all 17 concrete server messages
 * across the CardReader, Checkout and Infrastructure groups. The seven CardReader and five
 * Checkout entries repeat those in ServerCardReaderSerializerProvider and
 * ServerCheckoutSerializerProvider, using the same per-class serializers, so a value encodes the
 * same way through either provider. Each invoke builds a fresh serializer and casts it to
 * KSerializer<Any>.
 */
package com.shopify.pos.customerview.common.common

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

/**
 * The opt-in is needed for the internal SealedClassSerializer constructor.
 */
@OptIn(InternalSerializationApi::class)
internal object ServerSerializerProvider : () -> KSerializer<Any> {
  /**
   * Entries follow the same qualified-name order as the Server section of
   * MessageSerializerProvider. When adding a Server message, insert its class and its serializer
   * at the same index here, in the matching group provider if there is one, and in the full
   * Message list. A Server message missing from these arrays fails to encode or decode through
   * this serializer with a SerializationException. Because the result is typed KSerializer<Any>,
   * the compiler no longer restricts values to Message.Server, so passing a Client message
   * compiles and fails only at runtime.
   */
  @Suppress("UNCHECKED_CAST")
  override fun invoke(): KSerializer<Any> =
      SealedClassSerializer("com.shopify.pos.customerview.common.common.Message.Server", Message.Server::class, arrayOf(Message.Server.CardReader.AwaitingAppSelection::class,
          Message.Server.CardReader.AwaitingPinEntry::class,
          Message.Server.CardReader.CardReaderDeviceInfo::class,
          Message.Server.CardReader.CardReaderDisconnected::class,
          Message.Server.CardReader.EmvCardData::class,
          Message.Server.CardReader.PinAttemptsExhausted::class,
          Message.Server.CardReader.SwipeCardData::class,
          Message.Server.Checkout.CardReaderError::class,
          Message.Server.Checkout.EmailOptIn::class,
          Message.Server.Checkout.ReceiptInputPending::class,
          Message.Server.Checkout.ReceiptSelected::class,
          Message.Server.Checkout.TipSelected::class,
          Message.Server.Infrastructure.DeviceInfo::class,
          Message.Server.Infrastructure.Pong::class,
          Message.Server.Infrastructure.ServerIdle::class,
          Message.Server.Infrastructure.ServerPreferredHostsUpdated::class,
          Message.Server.Infrastructure.ServerReady::class), arrayOf(Message.Server.CardReader.AwaitingAppSelection.serializer(),
          Message.Server.CardReader.AwaitingPinEntry.serializer(),
          Message.Server.CardReader.CardReaderDeviceInfo.serializer(),
          Message.Server.CardReader.CardReaderDisconnected.serializer(),
          Message.Server.CardReader.EmvCardData.serializer(),
          Message.Server.CardReader.PinAttemptsExhausted.serializer(),
          Message.Server.CardReader.SwipeCardData.serializer(),
          Message.Server.Checkout.CardReaderError.serializer(),
          Message.Server.Checkout.EmailOptIn.serializer(),
          Message.Server.Checkout.ReceiptInputPending.serializer(),
          Message.Server.Checkout.ReceiptSelected.serializer(),
          Message.Server.Checkout.TipSelected.serializer(),
          Message.Server.Infrastructure.DeviceInfo.serializer(),
          Message.Server.Infrastructure.Pong.serializer(),
          Message.Server.Infrastructure.ServerIdle.serializer(),
          Message.Server.Infrastructure.ServerPreferredHostsUpdated.serializer(),
          Message.Server.Infrastructure.ServerReady.serializer())) as KSerializer<Any>
}
