/*
 * Describes why a transaction failed in one of three shapes: a credit-card decline or a gift-card
 * refusal, each with one enum reason, or the bare Unknown object. The subclasses have no
 * SerialName, so they are tagged by fully qualified class name, and moving or renaming one changes
 * the serialized form.
 */
package com.shopify.pos.checkout.domain

import kotlinx.serialization.Serializable

/**
 * Why a payment transaction failed: a declined credit card, a refused gift card, or an unknown cause.
 */
@Serializable
sealed class TransactionError {
    @Serializable
    data class CreditCardDeclined(val reason: Reason) : TransactionError() {
        enum class Reason {
            CALL_ISSUER, CARD_DECLINED, CARD_VELOCITY_EXCEEDED, DO_NOT_HONOR, DO_NOT_TRY_AGAIN,
            DUPLICATE_TRANSACTION, EXPIRED, FRAUDULENT, GENERIC_DECLINE, INSUFFICIENT_FUNDS, INVALID_CVC,
            INVALID_EXPIRY, INVALID_NUMBER, INVALID_PIN, INVALID_ZIP, LOST_CARD, MERCHANT_BLACKLIST,
            PICKUP_CARD, PIN_ATTEMPTS_EXCEEDED, REVOCATION_OF_ALL_AUTHORIZATIONS, REVOCATION_OF_AUTHORIZATION,
            SECURITY_VIOLATION, SERVICE_NOT_ALLOWED, STOLEN_CARD, STOP_PAYMENT_ORDER, TEST_CARD,
            TRANSACTION_NOT_ALLOWED, TRY_AGAIN_LATER, UNSUPPORTED, UNSUPPORTED_CURRENCY,
        }
    }

    @Serializable
    data class GiftCardRefused(val reason: Reason) : TransactionError() {
        /**
         * Unlike the reasons for CreditCardDeclined, this set has an UNKNOWN constant.
         */
        enum class Reason { INSUFFICIENT_FUNDS, UNKNOWN }
    }

    @Serializable
    object Unknown : TransactionError()
}
