/*
 * Models the card details a checkout payment or refund carries, with one subclass for each way the
 * card was obtained. Every variant exposes the same two flags, signature required and automatic
 * capture, so callers can branch on them without knowing the variant. Emv and Swipe take the
 * signature flag from the caller. Stripe derives automatic capture from its capture method, and
 * the remaining flags start as false.
 */
package com.shopify.pos.checkout.domain

import com.shopify.pos.kmmshared.models.payments.CardBrand
import kotlinx.serialization.Serializable

@Serializable
sealed class CardData {
    /**
     * Emv and Swipe take this in their constructors, so it counts in their equals and hashCode;
     * the other variants declare it in the class body, where data-class equality ignores it.
     */
    abstract val isSignatureRequired: Boolean
    abstract val isAutomaticCapture: Boolean

    data class Manual(
        val number: String,
        val month: String,
        val year: String,
        val verificationValue: String,
        val zip: String
    ) : CardData() {
        /**
         * Starts as false and has a private setter, so outside code can read it but not change it;
         * the same pattern repeats in the variants below.
         */
        override var isSignatureRequired: Boolean = false
            private set
        override var isAutomaticCapture: Boolean = false
            private set
    }

    data class ManualSessionToken(
        val cardSessionId: String,
        val maskedPan: String,
        val zip: String,
    ) : CardData() {
        override var isSignatureRequired: Boolean = false
            private set
        override var isAutomaticCapture: Boolean = false
            private set
    }

    @Serializable
    data class Stripe(
        val paymentIntentId: String,
        val brand: String = "",
        val last4: String = "",
        val network: CardBrand = CardBrand.UNKNOWN,
        val country: String = "",
        val captureMethod: String = "",
        val device: CardReaderDevice,
    ) : CardData() {
        override var isSignatureRequired: Boolean = false
            private set
        /**
         * True only when captureMethod is exactly the lowercase string automatic, so the default
         * empty captureMethod gives false. It is computed at construction and, as a body property,
         * is left out of equals, hashCode and toString; copy with a new captureMethod recomputes
         * it.
         */
        override val isAutomaticCapture: Boolean = captureMethod == "automatic"
    }

    data class StripeRefund(
        val refundId: String,
        val device: CardReaderDevice,
    ) : CardData() {
        override var isSignatureRequired: Boolean = false
            private set
        override var isAutomaticCapture: Boolean = false
            private set
    }

    data class Offline(
        val device: CardReaderDevice,
        val brand: String = "",
        val last4: String = "",
    ) : CardData() {
        override var isSignatureRequired: Boolean = false
            private set
        override var isAutomaticCapture: Boolean = false
            private set
    }

    data class Emv(
        val action: Action,
        val rawTlv: String,
        val serialNumber: String,
        val maskedPan: String?,
        val authorizationRef: String?,
        val device: CardReaderDevice,
        override val isSignatureRequired: Boolean
    ) : CardData() {
        enum class Action {
            SALE,
            AUTHORIZATION,
            CAPTURE,
            VOID,
        }

        override var isAutomaticCapture: Boolean = false
            private set
    }

    data class Swipe(
        val cipherText: String,
        val maskedPan: String,
        val keySerialNumber: String,
        val fallbackReason: String,
        val plainText: String?,
        val device: CardReaderDevice,
        override val isSignatureRequired: Boolean
    ) : CardData() {
        override var isAutomaticCapture: Boolean = false
            private set
    }
}
