/*
 * Declares how such a reader starts a session that passes card data to a callback and waits for
 * the app's answer.
 */
package com.shopify.cardreader

import com.shopify.cardreader.internal.CardData
import com.shopify.cardreader.internal.PaymentSession

/**
 * A reader that can hand the collected card to the app and capture the payment itself once the
 * app agrees.
 */
internal interface CardReaderWithAutomaticCapture {
    fun startPaymentSessionWithCallback(
        paymentContainer: PaymentContainer,
        processPayment: suspend (CardData) -> ProcessPaymentListenerResponse,
    ): PaymentSession
}
