/*
 * Closed hierarchy of partner platform failures, each carrying its message; Unknown is the only
 * variant.
 */
package com.shopify.pos.paymentpartnerplatformsdk.internal.network

/**
 * Why a partner platform request failed; the message is what JS receives.
 */
sealed class PaymentPlatformError(val message: String) {
    class Unknown(message: String) : PaymentPlatformError(message)
}
