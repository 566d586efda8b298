package com.shopify.pos.stripewrapper.models.error

import com.shopify.pos.stripewrapper.models.payment.STPaymentIntent

/**
 * The payment intent is attached only when the failing call had one, otherwise it stays null.
 */
data class STTerminalException(
    val errorCode: TerminalErrorCode,
    val errorMessage: String,
    val apiError: STApiError? = null,
    val paymentIntent: STPaymentIntent? = null,
) {
    // The payment intent is left out of the string form
    override fun toString(): String =
        "STTerminalException(errorCode=$errorCode, errorMessage='$errorMessage', apiError=$apiError)"
}
