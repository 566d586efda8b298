/*
 * Builds the polymorphic serializer for the whole Message hierarchy, covering 42 concrete message
 * types from both the Client and Server branches. Calling invoke constructs a
 * SealedClassSerializer from two parallel arrays, which pair each subclass with its serializer by
 * position. It then casts the result to KSerializer<Any> to fit the () -> KSerializer<Any>
 * provider shape. When encoding, the serializer picks the entry that matches the runtime class and
 * writes that subclass's serial name alongside its fields. When decoding, it reads the serial name
 * back and dispatches to the paired serializer. A new serializer is built on each call, so nothing
 * is shared between calls.
 */
package com.shopify.pos.customerview.common.common

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

/**
 * Opting in is needed because kotlinx.serialization marks the SealedClassSerializer constructor as
 * InternalSerializationApi.
 */
@OptIn(InternalSerializationApi::class)
internal object MessageSerializerProvider : () -> KSerializer<Any> {
  /**
   * The two arrays must stay the same length and in the same order, because the class at index i
   * is bound to the serializer at index i, and the library rejects mismatched lengths with an
   * IllegalArgumentException. Only leaf types are listed, 25 under Client and 17 under Server,
   * sorted by qualified name; intermediate types such as Message.Server.CardReader are not
   * entries. Encoding an instance whose class is missing from the list, or decoding a serial name
   * with no entry, fails with a SerializationException. Some simple names repeat across branches,
   * for example CardReaderError under Client.CardReader and Server.Checkout, so their serial names
   * must stay distinct, since duplicates are rejected when the serializer is built.
   */
  @Suppress("UNCHECKED_CAST")
  override fun invoke(): KSerializer<Any> =
      SealedClassSerializer("com.shopify.pos.customerview.common.common.Message", Message::class, arrayOf(Message.Client.CardReader.CardReaderError::class,
          Message.Client.CardReader.CardReaderReading::class,
          Message.Client.CardReader.RequestAppSelection::class,
          Message.Client.CardReader.RequestPinEntry::class,
          Message.Client.Checkout.Authorising::class,
          Message.Client.Checkout.Cart::class,
          Message.Client.Checkout.CheckoutCompleted::class,
          Message.Client.Checkout.CompletingTransaction::class,
          Message.Client.Checkout.Payment::class,
          Message.Client.Checkout.PaymentUnsuccessful::class,
          Message.Client.Checkout.PleaseWait::class,
          Message.Client.Checkout.Processing::class,
          Message.Client.Checkout.Receipt::class,
          Message.Client.Checkout.ReceiptDeliveryFailure::class,
          Message.Client.Checkout.ReceiptDeliverySuccess::class,
          Message.Client.Checkout.ReceiptInputPending::class,
          Message.Client.Checkout.ReceiptSelected::class,
          Message.Client.Checkout.ShowErrorScreen::class,
          Message.Client.Checkout.SplitPaymentComplete::class,
          Message.Client.Checkout.StartPayment::class,
          Message.Client.Checkout.TipSelection::class,
          Message.Client.Connectivity.Configuration::class,
          Message.Client.Connectivity.Disconnected::class,
          Message.Client.Infrastructure.Handshake::class,
          Message.Client.Infrastructure.Ping::class,
          Message.Server.CardReader.AwaitingAppSelection::class,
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
          Message.Server.Infrastructure.ServerReady::class), arrayOf(Message.Client.CardReader.CardReaderError.serializer(),
          Message.Client.CardReader.CardReaderReading.serializer(),
          Message.Client.CardReader.RequestAppSelection.serializer(),
          Message.Client.CardReader.RequestPinEntry.serializer(),
          Message.Client.Checkout.Authorising.serializer(),
          Message.Client.Checkout.Cart.serializer(),
          Message.Client.Checkout.CheckoutCompleted.serializer(),
          Message.Client.Checkout.CompletingTransaction.serializer(),
          Message.Client.Checkout.Payment.serializer(),
          Message.Client.Checkout.PaymentUnsuccessful.serializer(),
          Message.Client.Checkout.PleaseWait.serializer(),
          Message.Client.Checkout.Processing.serializer(),
          Message.Client.Checkout.Receipt.serializer(),
          Message.Client.Checkout.ReceiptDeliveryFailure.serializer(),
          Message.Client.Checkout.ReceiptDeliverySuccess.serializer(),
          Message.Client.Checkout.ReceiptInputPending.serializer(),
          Message.Client.Checkout.ReceiptSelected.serializer(),
          Message.Client.Checkout.ShowErrorScreen.serializer(),
          Message.Client.Checkout.SplitPaymentComplete.serializer(),
          Message.Client.Checkout.StartPayment.serializer(),
          Message.Client.Checkout.TipSelection.serializer(),
          Message.Client.Connectivity.Configuration.serializer(),
          Message.Client.Connectivity.Disconnected.serializer(),
          Message.Client.Infrastructure.Handshake.serializer(),
          Message.Client.Infrastructure.Ping.serializer(),
          Message.Server.CardReader.AwaitingAppSelection.serializer(),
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
