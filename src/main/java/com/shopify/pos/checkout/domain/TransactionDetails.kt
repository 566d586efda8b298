/*
 * Models the payment-method-specific details of a transaction as a closed set of serializable
 * variants. When the sealed base is encoded polymorphically, each variant's SerialName is the
 * discriminator that kotlinx.serialization writes and reads to choose the subclass, so data
 * encoded under an old name would no longer decode after a rename. Credit card details nest a
 * Receipt that holds an authorization code, metadata and optional EMV data. Each variant overrides
 * toString to choose which fields appear in its string form. GiftCard alone has behaviour: it can
 * take its balance from a gift-card tender on a Payment.
 */
package com.shopify.pos.checkout.domain

import java.math.BigDecimal
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Being sealed lets the serializer know every subclass at compile time, so only the classes below
 * that extend it act as polymorphic variants.
 */
@Serializable
sealed class TransactionDetails {
    @Serializable
    @SerialName("CreditCard")
    data class CreditCard(
        val brand: String,
        val lastDigits: String,
        val customer: Customer? = null,
        val isSignatureRequired: Boolean = false,
        val checkAmountToSkipSignature: Boolean = false,
        val vaultedCardSessionId: String? = null,
        val cardSource: String? = null,
        val receipt: Receipt = Receipt()
    ): TransactionDetails() {
        /**
         * The default Receipt() has all three fields null, so a CreditCard decoded without a
         * receipt still gets a non-null receipt whose parts are null.
         */
        @Serializable
        data class Receipt(
            val authorizationCode: String? = null,
            val metadata: Metadata? = null,
            val emvReceiptDetails: EmvReceiptDetails? = null
        ) {
            @Serializable
            data class Metadata(
                val shopId: String? = null,
                val cardReadMethod: String? = null
            ) {
                override fun toString(): String {
                    return "Metadata(shopId=$shopId, cardReadMethod=$cardReadMethod)"
                }
            }

            /**
             * The six fields without defaults must be present when decoding, or decoding fails;
             * the other four fall back to null.
             */
            @Serializable
            data class EmvReceiptDetails(
                val applicationIdentifierAidTerminal: String,
                val terminalIdentification: String,
                val applicationLabel: String? = null,
                val terminalVerificationResults: String,
                val transactionStatusInformation: String,
                val issuerApplicationData: String,
                val verificationMethod: String,
                val authorisationResponseCode: String? = null,
                val interacAccountType: String? = null,
                val applicationPreferredName: String? = null
            ) {
                override fun toString(): String {
                    return "EmvReceiptDetails(applicationIdentifierAidTerminal=$applicationIdentifierAidTerminal, " +
                            "terminalIdentification=$terminalIdentification, " +
                            "applicationLabel=$applicationLabel, " +
                            "terminalVerificationResults=$terminalVerificationResults, " +
                            "transactionStatusInformation=$transactionStatusInformation, " +
                            "issuerApplicationData=$issuerApplicationData, " +
                            "verificationMethod=$verificationMethod, " +
                            "authorisationResponseCode=$authorisationResponseCode, " +
                            "interacAccountType=$interacAccountType, " +
                            "applicationPreferredName=$applicationPreferredName)"
                }
            }

            override fun toString(): String {
                return "Receipt(authorizationCode=$authorizationCode, metadata=$metadata, emvReceiptDetails=$emvReceiptDetails)"
            }
        }

        /**
         * The string form carries only brand and cardSource, leaving out lastDigits, customer,
         * vaultedCardSessionId and the receipt.
         */
        override fun toString(): String {
            return "CreditCard(brand='$brand'" +
                    "cardSource='$cardSource" +
                    ")"
        }
    }

    /**
     * Customer does not extend TransactionDetails, so it is encoded as a plain nested object
     * holding its id, not as a tagged variant.
     */
    @Serializable
    class Customer(val id: Long)

    @Serializable
    @SerialName("Cash")
    data class Cash(@Contextual val amountIn: BigDecimal) : TransactionDetails() {
        override fun toString(): String {
            return "Cash(amountIn=$amountIn)"
        }
    }

    /**
     * Only lastCharacters and giftCardId are required when decoding; code and balance default to
     * null.
     */
    @Serializable
    @SerialName("GiftCard")
    data class GiftCard(
        val code: String? = null,
        val lastCharacters: String,
        @Contextual val balance: BigDecimal? = null,
        val giftCardId: String
    ): TransactionDetails() {
        /**
         * No field is printed, so code, lastCharacters, balance and giftCardId never reach the
         * string form.
         */
        override fun toString(): String {
            return "GiftCard()"
        }

        /**
         * Takes the balance from the payment only when its tender is Tender.GiftCard, returning a
         * copy with every other field kept. For example, a gift card with balance null, given a
         * gift-card tender whose balance is 25.00, yields a copy with balance 25.00. Any other
         * tender returns this same instance unchanged.
         */
        fun addGiftCardBalance(payment: Payment): GiftCard {
            return when (payment.tender) {
                is Tender.GiftCard -> {
                    copy(
                        balance = payment.tender.balance
                    )
                }
                else -> this
            }
        }
    }

    @Serializable
    @SerialName("Custom")
    data class Custom(val name: String): TransactionDetails() {
        override fun toString(): String {
            return "Custom(name=$name)"
        }
    }

    /**
     * All four fields are required, so a missing paymentIntentId or paymentDevice makes decoding
     * fail.
     */
    @Serializable
    @SerialName("StripeCreditCard")
    data class StripeCreditCard(val paymentIntentId: String, val paymentDevice: CardReaderDevice, val lastDigits: String, val brand: String): TransactionDetails() {
        override fun toString(): String {
            return "StripeCreditCard(paymentIntentId=$paymentIntentId, paymentDevice=$paymentDevice, lastDigits=$lastDigits, brand=$brand)"
        }
    }

    @Serializable
    @SerialName("StripeCardPresentRefund")
    data class StripeCardPresentRefund(
        val refundId: String,
        val cardSource: String? = null
    ): TransactionDetails() {
        override fun toString(): String {
            return "StripeCardPresentRefund(refundId='$refundId'" +
                    "cardSource='$cardSource" +
                    ")"
        }
    }

    /**
     * Only lastDigits is required; vaultedCardSessionId and cardSource default to null when
     * absent.
     */
    @Serializable
    @SerialName("CardPresentRefund")
    data class CardPresentRefund(
        val lastDigits: String,
        val vaultedCardSessionId: String? = null,
        val cardSource: String? = null
    ): TransactionDetails() {
        override fun toString(): String {
            return "CardPresentRefund(lastDigits='$lastDigits'" +
                    "vaultedCardSessionId='$vaultedCardSessionId" +
                    "cardSource='$cardSource" +
                    ")"
        }
    }

    /**
     * isInstallmentsPayment has no default, so it must be present in encoded ShopPay data.
     */
    @Serializable
    @SerialName("ShopPay")
    data class ShopPay(val isInstallmentsPayment: Boolean): TransactionDetails() {
        override fun toString(): String {
            return "ShopPay(isInstallmentsPayment=$isInstallmentsPayment)"
        }
    }
}
