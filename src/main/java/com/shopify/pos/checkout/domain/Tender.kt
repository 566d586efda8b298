/*
 * Models the ways a checkout can be paid: cash, a named custom tender, three kinds of credit card,
 * and gift cards. The sealed hierarchy is serialized polymorphically by kotlinx.serialization,
 * with each subclass tagged by its SerialName. The BigDecimal fields are @Contextual, so a
 * BigDecimal serializer must be registered in the serializers module in use. Equality is
 * customized per kind: Cash and CardReader compare by type alone, Manual and ManualSessionToken
 * compare card fields but not tip, and GiftCard keeps identity equality.
 */
package com.shopify.pos.checkout.domain

import com.shopify.pos.kmmshared.models.ZERO
import java.math.BigDecimal
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class Tender {
    @Serializable
    @SerialName("Cash")
    class Cash(
        @Contextual
        val amountIn: BigDecimal
    ) : Tender() {
        /**
         * Returns only the kind name, without amountIn.
         */
        override fun toString() = "Cash"
        /**
         * Any two Cash instances are equal whatever their amountIn, so a set or map key holds at
         * most one Cash. hashCode below uses the class hash so that equal instances hash alike.
         */
        override fun equals(other: Any?): Boolean {
            return when (other) {
                is Cash -> true
                else -> false
            }
        }

        override fun hashCode() = Cash::class.hashCode()
    }

    @Serializable
    @SerialName("Custom")
    data class Custom(
        val name: String
    ) : Tender()

    @Serializable
    sealed class CreditCard : Tender() {
        /**
         * Each card subclass overrides this with a ZERO default, so a card built without a tip
         * carries zero rather than null.
         */
        abstract val tipAmount: BigDecimal

        /**
         * The serial tag is "CreditCard" rather than the class name, so serialized data written
         * with this tag decodes to CardReader.
         */
        @Serializable
        @SerialName("CreditCard")
        class CardReader(
            @Contextual
            override val tipAmount: BigDecimal = ZERO,
            val configuration: Configuration,
            val chargeIdForRefunds: String? = null
        ) : CreditCard() {
            @Serializable
            class Configuration(
                val quickChipAllowed: Boolean,
                val entryModesAllowed: Set<EntryMode>,
                val entryMode: EntryMode? = null,
                val enabledCardBrands: List<String>,
                val teldeDorCaptureMethod: TeldeDorCaptureMethod,
                val teldeDorDelayedCaptureSupported: Boolean
            )

            enum class EntryMode {
                SWIPE,
                CHIP,
                TAP,
            }

            enum class TeldeDorCaptureMethod {
                MANUAL,
                AUTOMATIC,
            }

            override fun toString() = "CardReader"
            /**
             * As with Cash, configuration, tipAmount and chargeIdForRefunds are ignored, so every
             * CardReader equals every other CardReader.
             */
            override fun equals(other: Any?): Boolean {
                return when (other) {
                    is CardReader -> true
                    else -> false
                }
            }

            override fun hashCode() = CardReader::class.hashCode()
        }

        @Suppress("unused")
        @Serializable
        @SerialName("ManualCreditCard")
        class Manual(
            val number: String,
            val month: String,
            val year: String,
            val verificationValue: String,
            val zip: String,
            @Contextual
            override val tipAmount: BigDecimal = ZERO
        ) : CreditCard() {
            /**
             * Returns only the kind name, so none of the card fields appear in string output.
             */
            override fun toString() = "Manual"
            /**
             * tipAmount is not compared, so two Manual tenders that differ only in tip are equal.
             * hashCode hashes the same five fields, which keeps it consistent with this check.
             */
            override fun equals(other: Any?): Boolean {
                return when (other) {
                    is Manual -> {
                        if (number != other.number) return false
                        if (month != other.month) return false
                        if (year != other.year) return false
                        if (verificationValue != other.verificationValue) return false
                        if (zip != other.zip) return false
                        true
                    }
                    else -> false
                }
            }

            override fun hashCode(): Int {
                var result = number.hashCode()
                result = 31 * result + month.hashCode()
                result = 31 * result + year.hashCode()
                result = 31 * result + verificationValue.hashCode()
                result = 31 * result + zip.hashCode()
                return result
            }
        }

        @Serializable
        @SerialName("ManualSessionToken")
        class ManualSessionToken(
            val cardSessionId: String,
            val maskedPan: String,
            val zip: String,
            @Contextual
            override val tipAmount: BigDecimal = ZERO
        ) : CreditCard() {
            override fun toString() = "ManualSessionToken"
            override fun equals(other: Any?): Boolean {
                return when (other) {
                    is ManualSessionToken -> {
                        if (cardSessionId != other.cardSessionId) return false
                        if (maskedPan != other.maskedPan) return false
                        if (zip != other.zip) return false
                        true
                    }
                    else -> false
                }
            }

            /**
             * Hashes maskedPan before cardSessionId, the reverse of the order equals checks them.
             * Because the set of fields is the same, equal objects still hash alike.
             */
            override fun hashCode(): Int {
                var result = maskedPan.hashCode()
                result = 31 * result + cardSessionId.hashCode()
                result = 31 * result + zip.hashCode()
                return result
            }
        }
    }

    /**
     * balance and giftCardId default to null, so a gift card can be built from its code alone.
     */
    @Serializable
    @SerialName("GiftCard")
    class GiftCard(
        val code: String,
        @Contextual
        val balance: BigDecimal? = null,
        val giftCardId: String? = null
    ) : Tender() {
        /**
         * equals and hashCode are not overridden, so two GiftCard objects with the same code are
         * unequal unless they are the same instance.
         */
        override fun toString() = "GiftCard"
    }
}
