/*
 * Reports selected payment events to the realtime meter. sendRealtimeMeterAnalytics first filters
 * events through track, then derives an error tag from the failure reason and increments one
 * counter tagged with the event's class name, reader type, currency and offline flag.
 */
package com.shopify.cardreader.internal

import bridge.shopify.pos.instrumentation.MetricName
import com.shopify.cardreader.CardReaderType

/**
 * True only for these three Stripe preparation and collection events; every other event is dropped
 * before any metric is recorded.
 */
internal fun PaymentEvent.track() =
    this is PaymentEvent.Payment.Stripe.PreparingPaymentFailed ||
            this is PaymentEvent.Payment.Stripe.PaymentPrepared ||
            this is PaymentEvent.Payment.Stripe.PaymentCollectionFailed


internal fun PaymentEvent.sendRealtimeMeterAnalytics(
    readerType: CardReaderType,
    currency: String,
    offlineAllowed : Boolean?
) {
    if (!track()) return

    val error: String? = when (this) {
        is PaymentEvent.Payment.Stripe.PaymentCollectionFailed -> {
            reason.name
        }
        is PaymentEvent.Payment.Stripe.PreparingPaymentFailed -> {
            reason::class.simpleName
        }
        else -> null
    }

    RealtimeMeter.incrementCounterWithTags(
        name = MetricName.CARD_READER_SDK_PAYMENT_EVENT,
        cardReaderType = readerType,
        event = this::class.simpleName.toString(),
        error = error,
        currency = currency,
        offlineAllowed = offlineAllowed
    )
}
