/*
 * Converts a Stripe SDK TerminalException into the wrapper's STTerminalException model.
 */
@file:JvmName("STTerminalExceptionKt")

package com.shopify.pos.stripewrapper.models.error

import com.shopify.pos.stripewrapper.models.payment.toSTType
import com.stripe.stripeterminal.external.models.TerminalException

/**
 * A null apiError or paymentIntent stays null, and only declineCode is kept from apiError.
 */
fun TerminalException.toSTType() = STTerminalException(
    errorCode = TerminalErrorCode.from(errorCode),
    errorMessage = errorMessage,
    apiError = apiError?.let { STApiError(it.declineCode) },
    paymentIntent = paymentIntent?.toSTType()
)
