/*
 * Result of forwarding one request: a created PaymentIntent, a TerminalException, or a
 * cancellation.
 */
package com.stripe.offlinemode.models

import com.stripe.proto.model.rest.PaymentIntent
import com.stripe.stripeterminal.external.models.TerminalException
import java.util.concurrent.CancellationException

/**
 * Each subclass redeclares request in its data class constructor, so request takes part in that
 * subclass's equals, hashCode and copy, and every result can be matched back to its request.
 */
internal sealed class ForwardOfflinePaymentResponse(open val request: ForwardOfflinePaymentRequest) {

    data class Success(
        val paymentIntent: PaymentIntent,
        override val request: ForwardOfflinePaymentRequest
    ) : ForwardOfflinePaymentResponse(request)

    data class Failure(
        val error: TerminalException,
        override val request: ForwardOfflinePaymentRequest
    ) : ForwardOfflinePaymentResponse(request)

    data class Cancel(
        val exception: CancellationException,
        override val request: ForwardOfflinePaymentRequest
    ) : ForwardOfflinePaymentResponse(request)
}
