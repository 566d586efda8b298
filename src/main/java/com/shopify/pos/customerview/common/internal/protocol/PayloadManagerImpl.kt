/*
 * Wraps each Message in a Payload envelope for transport and unwraps it again. getMessagePayload
 * serializes the message to a string, pairs it with the message's payloadType(), and serializes
 * that envelope. getContentFromPayload reverses this: it decodes the envelope, picks a concrete
 * serializer from the envelope's type, and then decodes the inner content string. Both directions
 * go through the one injected SerializationStrategy, so the sending and receiving sides need
 * compatible strategies for the strings to round-trip.
 */
package com.shopify.pos.customerview.common.internal.protocol

import com.shopify.pos.customerview.common.common.Message
import com.shopify.pos.customerview.common.common.Payload
import com.shopify.pos.customerview.common.common.PayloadType
import com.shopify.pos.customerview.common.internal.serialization.JsonSerializationStrategy
import com.shopify.pos.customerview.common.internal.serialization.SerializationStrategy
import kotlinx.serialization.KSerializer

/**
 * The serialization strategy is fixed at construction and defaults to a new
 * JsonSerializationStrategy. The same instance encodes and decodes both the envelope and its
 * content.
 */
@Suppress("TooManyFunctions")
internal class PayloadManagerImpl(
    private val serializationStrategy: SerializationStrategy = JsonSerializationStrategy(),
) : PayloadManager {

    /**
     * Chooses the concrete serializer for a payload's content from the type tag alone. The return
     * type is KSerializer<out Message> because each branch yields the serializer of a different
     * Message subclass.
     */
    @Suppress("LongMethod")
    private fun mapPayloadTypeToSerializer(type: PayloadType): KSerializer<out Message> {
        // This when has no else branch, so it must cover every PayloadType constant, and a new
        // constant without a mapping here stops compilation rather than failing at runtime. Some
        // tags share a message name across directions: RECEIPT_SELECTED_CLIENT maps to
        // Message.Client.Checkout.ReceiptSelected and RECEIPT_SELECTED_SERVER maps to
        // Message.Server.Checkout.ReceiptSelected, so the suffix, not the message name, picks the
        // class.
        return when (type) {
            PayloadType.HANDSHAKE ->
                Message.Client.Infrastructure.Handshake.serializer()
            PayloadType.DEVICE_INFO ->
                Message.Server.Infrastructure.DeviceInfo.serializer()
            PayloadType.CONFIGURATION ->
                Message.Client.Connectivity.Configuration.serializer()
            PayloadType.CART ->
                Message.Client.Checkout.Cart.serializer()
            PayloadType.PAYMENT ->
                Message.Client.Checkout.Payment.serializer()
            PayloadType.RECEIPT ->
                Message.Client.Checkout.Receipt.serializer()
            PayloadType.CHECKOUT_COMPLETED ->
                Message.Client.Checkout.CheckoutCompleted.serializer()
            PayloadType.SERVER_READY ->
                Message.Server.Infrastructure.ServerReady.serializer()
            PayloadType.DISCONNECTED ->
                Message.Client.Connectivity.Disconnected.serializer()
            PayloadType.PAYMENT_UNSUCCESSFUL ->
                Message.Client.Checkout.PaymentUnsuccessful.serializer()
            PayloadType.TIP_SELECTION ->
                Message.Client.Checkout.TipSelection.serializer()
            PayloadType.TIP_SELECTED ->
                Message.Server.Checkout.TipSelected.serializer()
            PayloadType.CARD_READER_DEVICE_INFO ->
                Message.Server.CardReader.CardReaderDeviceInfo.serializer()
            PayloadType.CARD_READER_DISCONNECTED ->
                Message.Server.CardReader.CardReaderDisconnected.serializer()
            PayloadType.START_PAYMENT ->
                Message.Client.Checkout.StartPayment.serializer()
            PayloadType.AWAITING_APP_SELECTION ->
                Message.Server.CardReader.AwaitingAppSelection.serializer()
            PayloadType.REQUEST_APP_SELECTION ->
                Message.Client.CardReader.RequestAppSelection.serializer()
            PayloadType.AWAITING_PIN_ENTRY ->
                Message.Server.CardReader.AwaitingPinEntry.serializer()
            PayloadType.REQUEST_PIN_ENTRY ->
                Message.Client.CardReader.RequestPinEntry.serializer()
            PayloadType.PIN_ATTEMPTS_EXHAUSTED ->
                Message.Server.CardReader.PinAttemptsExhausted.serializer()
            PayloadType.SWIPE_CARD_DATA ->
                Message.Server.CardReader.SwipeCardData.serializer()
            PayloadType.EMV_CARD_DATA ->
                Message.Server.CardReader.EmvCardData.serializer()
            PayloadType.SPLIT_PAYMENT_COMPLETE ->
                Message.Client.Checkout.SplitPaymentComplete.serializer()
            PayloadType.RECEIPT_SELECTED_CLIENT ->
                Message.Client.Checkout.ReceiptSelected.serializer()
            PayloadType.RECEIPT_SELECTED_SERVER ->
                Message.Server.Checkout.ReceiptSelected.serializer()
            PayloadType.RECEIPT_INPUT_PENDING_CLIENT ->
                Message.Client.Checkout.ReceiptInputPending.serializer()
            PayloadType.RECEIPT_INPUT_PENDING_SERVER ->
                Message.Server.Checkout.ReceiptInputPending.serializer()
            PayloadType.RECEIPT_DELIVERY_SUCCESS ->
                Message.Client.Checkout.ReceiptDeliverySuccess.serializer()
            PayloadType.RECEIPT_DELIVERY_FAILURE ->
                Message.Client.Checkout.ReceiptDeliveryFailure.serializer()
            PayloadType.AUTHORISING ->
                Message.Client.Checkout.Authorising.serializer()
            PayloadType.COMPLETING_TRANSACTION ->
                Message.Client.Checkout.CompletingTransaction.serializer()
            PayloadType.PLEASE_WAIT ->
                Message.Client.Checkout.PleaseWait.serializer()
            PayloadType.PROCESSING ->
                Message.Client.Checkout.Processing.serializer()
            PayloadType.EMAIL_OPT_IN ->
                Message.Server.Checkout.EmailOptIn.serializer()
            PayloadType.PING ->
                Message.Client.Infrastructure.Ping.serializer()
            PayloadType.PONG ->
                Message.Server.Infrastructure.Pong.serializer()
            PayloadType.CARD_READER_ERROR ->
                Message.Server.Checkout.CardReaderError.serializer()
            PayloadType.SHOW_ERROR_SCREEN ->
                Message.Client.Checkout.ShowErrorScreen.serializer()
            PayloadType.CARD_READER_READING ->
                Message.Client.CardReader.CardReaderReading.serializer()
            PayloadType.SHOW_CARD_READER_ERROR ->
                Message.Client.CardReader.CardReaderError.serializer()
            PayloadType.SERVER_IDLE ->
                Message.Server.Infrastructure.ServerIdle.serializer()
            PayloadType.SERVER_PREFERRED_HOSTS_UPDATED ->
                Message.Server.Infrastructure.ServerPreferredHostsUpdated.serializer()
        }
    }

    override fun getContentFromPayload(payload: String): Message? {
        // Only the envelope is decoded here. Its content field stays a raw string until the type
        // is read, because the concrete serializer cannot be chosen before then.
        val payloadMessage = serializationStrategy.deserialize(payload, Payload.serializer())

        // a payload without a type yields no message
        val payloadType = payloadMessage.type ?: return null
        val contentSerializer = mapPayloadTypeToSerializer(payloadType)

        // In the second decoding pass, the content string is parsed with the serializer chosen
        // from the tag, and the result is returned as the Message supertype.
        return serializationStrategy.deserialize(payloadMessage.content, contentSerializer)
    }

    /**
     * Builds the string that getContentFromPayload reads back. The message is serialized first and
     * then wrapped, so the content is encoded twice: once as its own string, and again as a string
     * field inside the envelope.
     */
    override fun getMessagePayload(message: Message): String {
        // The type tag comes from the message itself through payloadType(). The content is written
        // with Message.serializer() rather than with the per-type serializer that the decoding
        // side uses.
        val payloadMessage = Payload(
            type = message.payloadType(),
            content = serializationStrategy.serialize(message, Message.serializer()),
        )
        return serializationStrategy.serialize(payloadMessage, Payload.serializer())
    }
}
