/*
 * Gathers every checkout failure into one sealed hierarchy, grouped by the area that raises it. A
 * when over CheckoutError is therefore exhaustive, and any case can be encoded polymorphically by
 * its tag. Data cases keep what a caller needs in order to react: a message, ids, status codes or
 * nested reasons. Objects encode as a tag alone. Text reaches callers through message, which the
 * base leaves null and several cases derive from other fields. Throwable fields are Transient with
 * a null default, so a decoded error never holds one.
 */
package com.shopify.pos.checkout.domain.error

import com.shopify.pos.checkout.domain.CardData
import com.shopify.pos.checkout.domain.TransactionError
import com.shopify.pos.kmmshared.models.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Every error the checkout flows report. Each case's SerialName is its serialized type tag
 * (the same names the serializer providers in this package use); causes are not serialized.
 */
@Serializable
sealed class CheckoutError {
    /**
     * Cases that take message in their constructor serialize it as a field. Cases that override
     * only the getter, such as DataValidation and Network.Unknown, derive it and do not store it.
     */
    open val message: String? get() = null

    /** A message meant for the merchant; CheckoutException prefers it to the error's string form. */
    open val displayMessage: String? get() = null

    /**
     * Carries only a required message, which is stored and serialized as its one field.
     */
    @Serializable
    @SerialName("C1ToClassicEdp")
    data class C1ToClassicEdp(override val message: String) : CheckoutError()

    /**
     * The tag Cancellation.Exception does not follow the class name, so the class can be renamed
     * freely, but changing the tag alters the serialized form.
     */
    @Serializable
    @SerialName("Cancellation.Exception")
    object CancellationException : CheckoutError()

    /**
     * The group classes have no SerialName of their own; only their leaf cases are encoded, each
     * under a tag of the form Group.Case.
     */
    @Serializable
    sealed class CheckoutFlow : CheckoutError() {
        /**
         * Each of these is an object, so it encodes as its tag alone, with no fields.
         */
        @Serializable @SerialName("CheckoutFlow.Aborted") object Aborted : CheckoutFlow()
        @Serializable @SerialName("CheckoutFlow.Completed") object Completed : CheckoutFlow()
        @Serializable @SerialName("CheckoutFlow.Processing") object Processing : CheckoutFlow()
        @Serializable @SerialName("CheckoutFlow.RetryLastPaymentRequired") object RetryLastPaymentRequired : CheckoutFlow()
        @Serializable @SerialName("CheckoutFlow.RetryLastPaymentStateRequired") object RetryLastPaymentStateRequired : CheckoutFlow()
    }

    /**
     * Locked here, in IdleFlow and in InitializationFlow has the same shape, a required message,
     * and differs only by group and tag, so match on the group to tell them apart.
     */
    @Serializable
    sealed class CheckoutRestorationFlow : CheckoutError() {
        @Serializable @SerialName("CheckoutRestorationFlow.Locked")
        data class Locked(override val message: String) : CheckoutRestorationFlow()
    }

    /**
     * The only case of this group is an object with no data.
     */
    @Serializable
    sealed class CompletionQueue : CheckoutError() {
        @Serializable @SerialName("CompletionQueue.WaitingStateTimeout") object WaitingStateTimeout : CompletionQueue()
    }

    /**
     * statusCode defaults to null, so a payload without it still decodes; errors is required and
     * may be empty.
     */
    @Serializable
    @SerialName("DataValidation")
    data class DataValidation(val errors: List<DataValidationError>, val statusCode: Int? = null) : CheckoutError() {
        /**
         * Joins the messages with a comma and a space: messages "a" and "b" give "a, b", and an
         * empty list gives an empty string.
         */
        override val message: String get() = errors.joinToString { it.message }
    }

    /**
     * Discount validation failures carry no data; the case alone says which check failed.
     */
    @Serializable
    sealed class Discount : CheckoutError() {
        @Serializable @SerialName("Discount.AmountShouldBeGreaterThanZero") object AmountShouldBeGreaterThanZero : Discount()
        @Serializable @SerialName("Discount.CodeIsEmpty") object CodeIsEmpty : Discount()
        @Serializable @SerialName("Discount.TitleIsEmpty") object TitleIsEmpty : Discount()
        @Serializable @SerialName("Discount.ValueShouldBeGreaterThanZero") object ValueShouldBeGreaterThanZero : Discount()
        @Serializable @SerialName("Discount.ValueShouldNotExceedMaximum") object ValueShouldNotExceedMaximum : Discount()
    }

    /**
     * Mixes bare objects with cases that hold a message (Completed, SyncCancelled,
     * TaxEditingDisabled) or an identifier: a String for LineItemNotFound and a UUID for
     * TaxLineNotFound.
     */
    @Serializable
    sealed class DraftCheckoutFlow : CheckoutError() {
        @Serializable @SerialName("DraftCheckoutFlow.Completed")
        data class Completed(override val message: String) : DraftCheckoutFlow()
        /**
         * The tag drops the Custom prefix of the class name; keep the tag as it is when renaming
         * the class.
         */
        @Serializable @SerialName("DraftCheckoutFlow.ShippingDeliveryStrategyMissingPriceOrTitle")
        object CustomShippingDeliveryStrategyMissingPriceOrTitle : DraftCheckoutFlow()
        @Serializable @SerialName("DraftCheckoutFlow.EmptyDeliveryGroups") object EmptyDeliveryGroups : DraftCheckoutFlow()
        @Serializable @SerialName("DraftCheckoutFlow.InvalidDraftCheckoutState") object InvalidDraftCheckoutState : DraftCheckoutFlow()
        @Serializable @SerialName("DraftCheckoutFlow.LineItemNotFound")
        data class LineItemNotFound(val uuid: String) : DraftCheckoutFlow()
        @Serializable @SerialName("DraftCheckoutFlow.LineItemRequired") object LineItemRequired : DraftCheckoutFlow()
        /**
         * The class is LineItemsMaxCount, but the tag says LineItemMaxCount.
         */
        @Serializable @SerialName("DraftCheckoutFlow.LineItemMaxCount") object LineItemsMaxCount : DraftCheckoutFlow()
        @Serializable @SerialName("DraftCheckoutFlow.ManualLineItemDiscountDisabled") object ManualLineItemDiscountDisabled : DraftCheckoutFlow()
        @Serializable @SerialName("DraftCheckoutFlow.MissingCheckoutToken") object MissingCheckoutToken : DraftCheckoutFlow()
        @Serializable @SerialName("DraftCheckoutFlow.MultipleDeliveryGroups") object MultipleDeliveryGroups : DraftCheckoutFlow()
        @Serializable @SerialName("DraftCheckoutFlow.SyncCancelled")
        data class SyncCancelled(override val message: String) : DraftCheckoutFlow()
        @Serializable @SerialName("DraftCheckoutFlow.TaxEditingDisabled")
        data class TaxEditingDisabled(override val message: String) : DraftCheckoutFlow()
        /**
         * Contextual means the serializer module in use must supply a serializer for UUID, or
         * encoding this case fails at runtime.
         */
        @Serializable @SerialName("DraftCheckoutFlow.TaxLineNotFound")
        data class TaxLineNotFound(@Contextual val uuid: UUID) : DraftCheckoutFlow()
        @Serializable @SerialName("DraftCheckoutFlow.UnhandledDeliveryStrategy") object UnhandledDeliveryStrategy : DraftCheckoutFlow()
        @Serializable @SerialName("DraftCheckoutFlow.UnknownDeliveryGroup") object UnknownDeliveryGroup : DraftCheckoutFlow()
    }

    @Serializable
    @SerialName("FailedReceipt")
    data class FailedReceipt(override val message: String) : CheckoutError()

    /**
     * These tags carry a Validation segment that the class path lacks, unlike Payment.Validation,
     * where that group exists.
     */
    @Serializable
    sealed class GiftCard : CheckoutError() {
        @Serializable @SerialName("GiftCard.Validation.CodeInvalid") object CodeInvalid : GiftCard()
        @Serializable @SerialName("GiftCard.Validation.CodeInvalidLength") object CodeInvalidLength : GiftCard()
        @Serializable @SerialName("GiftCard.Validation.TitleIsEmpty") object TitleIsEmpty : GiftCard()
    }

    @Serializable
    sealed class IdleFlow : CheckoutError() {
        @Serializable @SerialName("IdleFlow.Locked")
        data class Locked(override val message: String) : IdleFlow()
    }

    @Serializable
    sealed class InitializationFlow : CheckoutError() {
        @Serializable @SerialName("InitializationFlow.Locked")
        data class Locked(override val message: String) : InitializationFlow()
    }

    /**
     * Each case is an object, so the error names the field but carries no address data.
     */
    @Serializable
    sealed class MailingAddress : CheckoutError() {
        @Serializable @SerialName("MailingAddress.Address1IsEmpty") object Address1IsEmpty : MailingAddress()
        @Serializable @SerialName("MailingAddress.CityIsEmpty") object CityIsEmpty : MailingAddress()
        @Serializable @SerialName("MailingAddress.CountryIsEmpty") object CountryIsEmpty : MailingAddress()
        @Serializable @SerialName("MailingAddress.LastNameIsEmpty") object LastNameIsEmpty : MailingAddress()
        @Serializable @SerialName("MailingAddress.ZipIsEmpty") object ZipIsEmpty : MailingAddress()
    }

    /**
     * Encoded under the tag Migration, which is distinct from Persistence.Migration below; that
     * case also records the versions.
     */
    @Serializable
    @SerialName("Migration")
    data class Migration(override val message: String) : CheckoutError()

    /**
     * Network mixes bare objects with cases that keep a message, a throwable, a flag, or a status
     * code and body.
     */
    @Serializable
    sealed class Network : CheckoutError() {
        @Serializable @SerialName("Network.Cancelled") object Cancelled : Network()
        /**
         * cause is Transient yet takes part in data class equality. A decoded copy of an error
         * built with a cause therefore has null there and does not equal the original.
         */
        @Serializable @SerialName("Network.Deserialization")
        data class Deserialization(
            override val message: String,
            @Transient val cause: Throwable? = null,
        ) : Network()
        @Serializable @SerialName("Network.InternalServerError") object InternalServerError : Network()
        @Serializable @SerialName("Network.InvalidPollUrl") object InvalidPollUrl : Network()
        @Serializable @SerialName("Network.InvalidRedirectUrl") object InvalidRedirectUrl : Network()
        @Serializable @SerialName("Network.NoNetwork") object NoNetwork : Network()
        @Serializable @SerialName("Network.NoNetworkAfterCheckoutSubmit")
        data class NoNetworkAfterCheckoutSubmit(val isWithinNoNetworkLimits: Boolean) : Network()
        @Serializable @SerialName("Network.NotFound") object NotFound : Network()
        @Serializable @SerialName("Network.PaymentRequired") object PaymentRequired : Network()
        @Serializable @SerialName("Network.PollingTimeout") object PollingTimeout : Network()
        @Serializable @SerialName("Network.ShopLocked") object ShopLocked : Network()
        @Serializable @SerialName("Network.Stale") object Stale : Network()
        @Serializable @SerialName("Network.Throttled") object Throttled : Network()
        @Serializable @SerialName("Network.Unauthorized") object Unauthorized : Network()
        /**
         * Both fields are optional, and message comes from errorBody alone, so Unknown(statusCode
         * = 500).message is null and the status code never appears in it.
         */
        @Serializable @SerialName("Network.Unknown")
        data class Unknown(val statusCode: Int? = null, val errorBody: String? = null) : Network() {
            override val message: String? get() = errorBody
        }
        @Serializable @SerialName("Network.UserErrors")
        data class UserErrors(override val message: String) : Network()
    }

    @Serializable
    @SerialName("OfflineCheckout")
    data class OfflineCheckout(val errors: List<OfflineCheckoutError>) : CheckoutError()

    /**
     * Payment nests a CardReader group and a Validation group, whose tags carry both levels, such
     * as Payment.CardReader.Declined.
     */
    @Serializable
    sealed class Payment : CheckoutError() {
        @Serializable
        sealed class CardReader : Payment() {
            /**
             * cardData defaults to null, so a cancellation may carry the read card data or none at
             * all.
             */
            @Serializable @SerialName("Payment.CardReader.Cancelled")
            data class Cancelled(val reason: Reason, val cardData: CardData? = null) : CardReader() {
                /**
                 * Reasons are encoded by constant name, so renaming a constant breaks decoding of
                 * values written with the old name.
                 */
                enum class Reason {
                    CANCELLED_BY_CUSTOMER, CANCELLED_BY_MERCHANT, READER_DISCONNECTED, READER_INTERNAL_ERROR, TRANSACTION_TIMEOUT, READER_PERMISSION_ERROR,
                    READER_UNKNOWN_ERROR, PREPARE_PAYMENT_ERROR, CARD_SWIPE_NOT_READ, CARD_LEFT_IN_READER, NOT_ALLOWED_DURING_CALL
                }
            }
            /**
             * Here the reason is free text rather than an enum, and cardData is optional, as in
             * Cancelled.
             */
            @Serializable @SerialName("Payment.CardReader.Declined")
            data class Declined(val reason: String, val cardData: CardData? = null) : CardReader()
            @Serializable @SerialName("Payment.CardReader.ReaderDisconnected") object ReaderDisconnected : CardReader()
            @Serializable @SerialName("Payment.CardReader.TransactionTimedOut") object TransactionTimedOut : CardReader()
            @Serializable @SerialName("Payment.CardReader.Unknown") object Unknown : CardReader()
        }
        @Serializable @SerialName("Payment.MissingCheckoutSessionIdentifier")
        data class MissingCheckoutSessionIdentifier(override val message: String) : Payment()
        @Serializable @SerialName("Payment.MissingCheckoutToken")
        data class MissingCheckoutToken(override val message: String) : Payment()
        @Serializable @SerialName("Payment.PaymentMethodIdentifierNotFound")
        data class PaymentMethodIdentifierNotFound(override val message: String) : Payment()
        /**
         * The only message in this group that may be null.
         */
        @Serializable @SerialName("Payment.ProcessingError")
        data class ProcessingError(override val message: String?) : Payment()
        @Serializable @SerialName("Payment.TotalPriceUpdated")
        data class TotalPriceUpdated(override val message: String) : Payment()
        /**
         * Nests a TransactionError, which is encoded with its own type tag inside this case.
         */
        @Serializable @SerialName("Payment.TransactionFailed")
        data class TransactionFailed(val transactionError: TransactionError) : Payment()
        /**
         * As with Network.Deserialization, cause is dropped on encoding yet counted by equals.
         */
        @Serializable @SerialName("Payment.Unknown")
        data class Unknown(
            override val message: String,
            @Transient val cause: Throwable? = null,
        ) : Payment()
        /**
         * Payment validation failures are objects and carry no amounts.
         */
        @Serializable
        sealed class Validation : Payment() {
            @Serializable @SerialName("Payment.Validation.AmountExceedsPayableAmount") object AmountExceedsPayableAmount : Validation()
            @Serializable @SerialName("Payment.Validation.AmountInLessThanAmount") object AmountInLessThanAmount : Validation()
            @Serializable @SerialName("Payment.Validation.AmountLessThanMinimumValue") object AmountLessThanMinimumValue : Validation()
            @Serializable @SerialName("Payment.Validation.GiftCardCodeInvalidLength") object GiftCardCodeInvalidLength : Validation()
            @Serializable @SerialName("Payment.Validation.UnsupportedTender") object UnsupportedTender : Validation()
        }
    }

    /**
     * Every Persistence case requires a message; Migration adds the two version strings involved.
     */
    @Serializable
    sealed class Persistence : CheckoutError() {
        @Serializable @SerialName("Persistence.Migration")
        data class Migration(val fromVersion: String, val toVersion: String, override val message: String) : Persistence()
        @Serializable @SerialName("Persistence.Persist")
        data class Persist(override val message: String) : Persistence()
        @Serializable @SerialName("Persistence.Restore")
        data class Restore(override val message: String) : Persistence()
    }

    @Serializable
    @SerialName("Serialization")
    data class Serialization(override val message: String) : CheckoutError()

    @Serializable
    sealed class ShippingLine : CheckoutError() {
        @Serializable @SerialName("ShippingLine.HandleIsEmpty") object HandleIsEmpty : ShippingLine()
    }

    /**
     * The catch-all case: message may be null, and throwable, like the other causes, is Transient,
     * dropped on encoding and counted by equals.
     */
    @Serializable
    @SerialName("Unknown")
    data class Unknown(
        override val message: String?,
        @Transient val throwable: Throwable? = null,
    ) : CheckoutError()
}
