/*
 * Builds a SealedClassSerializer restricted to the seven concrete messages under
 * Message.Server.CardReader, using that type as the base class, and constructs a new instance on
 * each invoke.
 */
package com.shopify.pos.customerview.common.common

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

/**
 * The opt-in covers the SealedClassSerializer constructor, which kotlinx.serialization marks as
 * internal API.
 */
@OptIn(InternalSerializationApi::class)
internal object ServerCardReaderSerializerProvider : () -> KSerializer<Any> {
  /**
   * The entries mirror the Server.CardReader slice of the full Message list, in the same order and
   * with the same per-class serializers. A serial name from another branch, such as a checkout
   * message, fails to decode here.
   */
  @Suppress("UNCHECKED_CAST")
  override fun invoke(): KSerializer<Any> =
      SealedClassSerializer("com.shopify.pos.customerview.common.common.Message.Server.CardReader", Message.Server.CardReader::class, arrayOf(Message.Server.CardReader.AwaitingAppSelection::class,
          Message.Server.CardReader.AwaitingPinEntry::class,
          Message.Server.CardReader.CardReaderDeviceInfo::class,
          Message.Server.CardReader.CardReaderDisconnected::class,
          Message.Server.CardReader.EmvCardData::class,
          Message.Server.CardReader.PinAttemptsExhausted::class,
          Message.Server.CardReader.SwipeCardData::class), arrayOf(Message.Server.CardReader.AwaitingAppSelection.serializer(),
          Message.Server.CardReader.AwaitingPinEntry.serializer(),
          Message.Server.CardReader.CardReaderDeviceInfo.serializer(),
          Message.Server.CardReader.CardReaderDisconnected.serializer(),
          Message.Server.CardReader.EmvCardData.serializer(),
          Message.Server.CardReader.PinAttemptsExhausted.serializer(),
          Message.Server.CardReader.SwipeCardData.serializer())) as KSerializer<Any>
}
