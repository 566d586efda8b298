/*
 * Models the analytics events a card reader emits as one sealed hierarchy: connection, readiness,
 * firmware-update progress, disconnection and errors at the top level, plus per-transaction status
 * events grouped under a nested sealed base. Every event reports its name from its own runtime
 * class. Each transaction event passes its reader and unique token up to the shared base. Only
 * Finished also fills the base's additionalInfo, by formatting the payment status through
 * getAdditionalInfo when it is constructed.
 */
package com.shopify.cardreader

import com.shopify.cardreader.State.PaymentProcessed.Status.Approved
import com.shopify.cardreader.State.PaymentProcessed.Status.Cancelled
import com.shopify.cardreader.State.PaymentProcessed.Status.Declined

const val DRIVER_NAME_STRIPE = "stripe"

sealed class AnalyticsEvent {
    /**
     * Evaluated on each access from the runtime subclass, so a Connected event reports
     * "Connected". Renaming a subclass therefore changes the reported event name. It falls back to
     * an empty string when the class has no simple name, such as an anonymous class.
     */
    val eventName get() = this::class.simpleName ?: ""

    data class Connected(val cardReader: CardReader): AnalyticsEvent()

    data class Ready(val cardReader: CardReader): AnalyticsEvent()

    data class CardReaderUpdateStarted(val cardReader: CardReader): AnalyticsEvent()

    data class CardReaderUpdateSuccess(val cardReader: CardReader): AnalyticsEvent()

    data class CardReaderUpdateFailed(val cardReader: CardReader, val failureReason: String): AnalyticsEvent()

    data class CardReaderUpdateProgress(val cardReader: CardReader, val progressPercentage: String): AnalyticsEvent()

    data class Disconnected(val cardReader: CardReader): AnalyticsEvent()

    /**
     * Unlike the other top-level events, this one carries a driver label and a message that may be
     * null.
     */
    data class Error(val cardReader: CardReader, val name: String, val message: String?, val driverName: String): AnalyticsEvent()

    /**
     * Subclasses hand their own cardReader and uniqueToken to this base, so code handling any
     * transaction event can read reader and token without matching on the concrete type. The
     * generated data-class equals, hashCode and toString use only each subclass's constructor
     * properties, not these base fields.
     */
    sealed class AnalyticsTransactionStatusEvent(
        val reader: CardReader,
        val token: String,
        val additionalInfo: String? = null,
    ): AnalyticsEvent() {

        data class CardBlocked(
            val cardReader: CardReader,
            val uniqueToken: String
        ): AnalyticsTransactionStatusEvent(cardReader, uniqueToken)

        data class CardInserted(
            val cardReader: CardReader,
            val uniqueToken: String
        ): AnalyticsTransactionStatusEvent(cardReader, uniqueToken)

        data class CardRemovedEarly(
            val cardReader: CardReader,
            val uniqueToken: String
        ): AnalyticsTransactionStatusEvent(cardReader, uniqueToken)

        data class CardSwipeFailed(
            val cardReader: CardReader,
            val uniqueToken: String
        ): AnalyticsTransactionStatusEvent(cardReader, uniqueToken)

        data class CardTapFailed(
            val cardReader: CardReader,
            val uniqueToken: String
        ): AnalyticsTransactionStatusEvent(cardReader, uniqueToken)

        data class CardTapped(
            val cardReader: CardReader,
            val uniqueToken: String
        ): AnalyticsTransactionStatusEvent(cardReader, uniqueToken)

        data class ChipCardReadSuccess(
            val cardReader: CardReader,
            val uniqueToken: String
        ): AnalyticsTransactionStatusEvent(cardReader, uniqueToken)

        data class ContactlessCardReadSuccess(
            val cardReader: CardReader,
            val uniqueToken: String
        ): AnalyticsTransactionStatusEvent(cardReader, uniqueToken)

        /**
         * additionalInfo is computed once, at construction. Changing status later would need a new
         * instance, since data-class properties here are read-only vals.
         */
        data class Finished(
            val cardReader: CardReader,
            val uniqueToken: String,
            val status: State.PaymentProcessed.Status
        ): AnalyticsTransactionStatusEvent(cardReader, uniqueToken, getAdditionalInfo(status))

        data class MultipleCardsDetected(
            val cardReader: CardReader,
            val uniqueToken: String
        ): AnalyticsTransactionStatusEvent(cardReader, uniqueToken)

        data class ReferToMobileDevice(
            val cardReader: CardReader,
            val uniqueToken: String
        ): AnalyticsTransactionStatusEvent(cardReader, uniqueToken)

        data class Started(
            val cardReader: CardReader,
            val uniqueToken: String
        ): AnalyticsTransactionStatusEvent(cardReader, uniqueToken)

        data class SwipedCardNeedsInsert(
            val cardReader: CardReader,
            val uniqueToken: String
        ): AnalyticsTransactionStatusEvent(cardReader, uniqueToken)

        data class TapAttemptsExceeded(
            val cardReader: CardReader,
            val uniqueToken: String
        ): AnalyticsTransactionStatusEvent(cardReader, uniqueToken)

        data class TimedoutWaitingForCard(
            val cardReader: CardReader,
            val uniqueToken: String
        ): AnalyticsTransactionStatusEvent(cardReader, uniqueToken)

        data class WaitingForCard(
            val cardReader: CardReader,
            val uniqueToken: String
        ): AnalyticsTransactionStatusEvent(cardReader, uniqueToken)

        data class GeneratedAC1(
            val cardReader: CardReader,
            val uniqueToken: String
        ): AnalyticsTransactionStatusEvent(cardReader, uniqueToken)

        data class GeneratedAC2(
            val cardReader: CardReader,
            val uniqueToken: String
        ): AnalyticsTransactionStatusEvent(cardReader, uniqueToken)

        /**
         * The list of candidate apps stays on this subclass only. It is not folded into the base's
         * additionalInfo, which stays null here.
         */
        data class ApplicationSelectionStarted(
            val cardReader: CardReader,
            val apps: List<String>,
            val uniqueToken: String
        ): AnalyticsTransactionStatusEvent(cardReader, uniqueToken)

        data class ApplicationSelected(
            val cardReader: CardReader,
            val applicationName: String,
            val uniqueToken: String
        ): AnalyticsTransactionStatusEvent(cardReader, uniqueToken)

        data class FallbackTapLimitExceeded(
            val cardReader: CardReader,
            val uniqueToken: String
        ): AnalyticsTransactionStatusEvent(cardReader, uniqueToken)

        data class CardReaderSwipeSuccess(
            val cardReader: CardReader,
            val uniqueToken: String
        ): AnalyticsTransactionStatusEvent(cardReader, uniqueToken)
    }
}

/**
 * Formats a payment status as a summary string. For example, an Approved status yields "status =
 * Approved". A Declined status appends the simple class name of its reason, while a Cancelled
 * status appends the reason's name property. Used as an expression with no else branch, the when
 * must cover every Status subtype. Adding a new status therefore fails to compile until a branch
 * is added here.
 */
private fun getAdditionalInfo(status: State.PaymentProcessed.Status): String {
    return when (status) {
        is Approved -> "status = ${status::class.simpleName}"
        is Declined -> "status = ${status::class.simpleName}, reason = ${status.reason::class.simpleName}"
        is Cancelled -> "status = ${status::class.simpleName}, reason = ${status.reason.name}"
    }
}
