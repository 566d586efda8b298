/*
 * Turns one card-reader payment or refund into calls on a Stripe terminal wrapper, and turns the
 * wrapper's event stream into this module's PaymentEvent values. The expected order is
 * preparePayment, startWaitingForCard, startExternalProcessing, then close; stopWaitingForCard may
 * interrupt card collection. preparePayment stores the created payment intent in
 * currentPaymentIntent, which the other steps and the event mapping read. A
 * PaymentCollectedSuccess event stores the collected payment method, and startExternalProcessing
 * needs it to build card data for the process-payment listener. The listener's answer decides
 * whether the intent is confirmed or cancelled, and its auto-capture flag changes how later
 * declines with unknown status are reported.
 */
package com.shopify.cardreader.internal.stripe

import com.shopify.cardreader.EntryMode
import com.shopify.cardreader.Payment
import com.shopify.cardreader.PaymentCancellationReason
import com.shopify.cardreader.PreparePaymentFailureReason
import com.shopify.cardreader.ProcessPaymentListenerResponse
import com.shopify.cardreader.RefundFailureReason
import com.shopify.cardreader.TeldeDorCaptureMethod
import com.shopify.cardreader.internal.CardData
import com.shopify.cardreader.internal.CardData.StripeData
import com.shopify.cardreader.internal.CardData.StripeData.TransactionMode
import com.shopify.cardreader.internal.CardData.StripeRefundData
import com.shopify.cardreader.internal.ExternalPaymentSession
import com.shopify.cardreader.internal.Logger
import com.shopify.cardreader.internal.PaymentEvent
import com.shopify.cardreader.internal.PaymentEvent.Payment.Stripe
import com.shopify.cardreader.internal.sendRealtimeMeterAnalytics
import com.shopify.pos.kmmshared.models.UUID
import com.shopify.pos.kmmshared.models.payments.CardBrand
import com.shopify.pos.stripewrapper.StripeEvent
import com.shopify.pos.stripewrapper.StripeWrapper
import com.shopify.pos.stripewrapper.models.error.TerminalErrorCode
import com.shopify.pos.stripewrapper.models.payment.STCaptureMethod
import com.shopify.pos.stripewrapper.models.payment.STCardNetwork
import com.shopify.pos.stripewrapper.models.payment.STCardPresentDetails
import com.shopify.pos.stripewrapper.models.payment.STCollectPaymentMethodConfiguration
import com.shopify.pos.stripewrapper.models.payment.STConfirmPaymentConfiguration
import com.shopify.pos.stripewrapper.models.payment.STOfflineBehavior
import com.shopify.pos.stripewrapper.models.payment.STOfflineDetails
import com.shopify.pos.stripewrapper.models.payment.STPaymentIntent
import com.shopify.pos.stripewrapper.models.payment.STPaymentIntentParameters
import com.shopify.pos.stripewrapper.models.payment.STPaymentMethod
import com.shopify.pos.stripewrapper.models.payment.STReadMethod
import com.shopify.pos.stripewrapper.models.payment.STRefundParameters
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.produceIn
import kotlinx.coroutines.launch

/**
 * Holds mutable session state (current intent, collected method, listener flag) shared between the
 * caller's suspend calls and the event-mapping coroutine, all driven through the given dispatcher.
 */
@Suppress("LargeClass")
internal class StripePaymentSession(
    private val stripeWrapper: StripeWrapper,
    private val stripePaymentContainer: StripePaymentContainer,
    private val coroutineDispatcher: CoroutineDispatcher
) :
    ExternalPaymentSession {

    /**
     * The SupervisorJob keeps a failure in one launched coroutine from cancelling the others,
     * including the producer that feeds eventsChannel.
     */
    private val scope = CoroutineScope(SupervisorJob() + coroutineDispatcher)

    private val payment = stripePaymentContainer.payment

    /**
     * An absent serial number becomes an empty string, which is passed on both in the intent
     * metadata and in refund card data.
     */
    private val readerSerialNumber = stripePaymentContainer.readerInfo.serialNumber ?: ""

    /**
     * Kept so that startWaitingForCard can join it and only collect a card once intent creation
     * has finished.
     */
    private var preparePaymentJob: Job? = null
    /**
     * Null unless the secondary constructor is used; when null, startExternalProcessing confirms a
     * manual-capture intent without asking anyone, and cancels an automatic-capture one.
     */
    private var shouldProcessPaymentListener: (suspend (CardData) -> ProcessPaymentListenerResponse)? =
        null
    /**
     * Comes from the listener's response, not from the payment's capture method; only the
     * PaymentDeclined mapping reads it.
     */
    private var isAutoCapture = false

    /**
     * Set as a side effect of mapping PaymentCollectedSuccess, so it is filled only once that
     * event has passed through toPaymentEvent.
     */
    private var paymentMethodCollected: STPaymentMethod? = null

    private val cardReaderType = stripePaymentContainer.cardReaderType

    /**
     * produceIn starts collecting the wrapper's events as soon as the session is built, buffering
     * mapped events in a channel; events the mapper turns into null are dropped here.
     */
    private val eventsChannel = stripeWrapper.subscribe().mapNotNull(::toPaymentEvent)
        .produceIn(scope)

    /**
     * Runs the primary constructor first, so every field above already exists before the listener
     * is assigned.
     */
    constructor(
        stripeWrapper: StripeWrapper,
        stripePaymentContainer: StripePaymentContainer,
        coroutineDispatcher: CoroutineDispatcher,
        shouldProcessPaymentListener: (suspend (CardData) -> ProcessPaymentListenerResponse)
    ) : this(stripeWrapper, stripePaymentContainer, coroutineDispatcher) {
        // Assigned after construction because the primary constructor has no parameter for it.
        this.shouldProcessPaymentListener = shouldProcessPaymentListener
    }

    /**
     * Reads from a channel, so each event goes to just one collector; several collectors would
     * split the events between them instead of each seeing all of them.
     */
    override val events: Flow<PaymentEvent> = flow {
        for (event in eventsChannel) {
            // Metering is sent for each event before the collector receives it, with the currency
            // and offline flag fixed for this session.
            event.sendRealtimeMeterAnalytics(
                cardReaderType, payment.currency, stripePaymentContainer.offlineAllowed
            )
            emit(event)
        }
    }

    override val uniqueToken: String = stripePaymentContainer.payment.uniqueToken

    /**
     * Null until createPaymentIntent reports PaymentIntentCreated; a creation error leaves it
     * null, and then collection, confirmation and cancellation are all skipped.
     */
    private var currentPaymentIntent: STPaymentIntent? = null

    /**
     * Read methods not listed here, such as any future wrapper value, become UNKNOWN rather than
     * failing.
     */
    private fun toTransactionMode(readMethod: STReadMethod): TransactionMode =
        when (readMethod) {
            STReadMethod.CONTACTLESS_EMV -> TransactionMode.CONTACTLESS_EMV
            STReadMethod.CONTACT_EMV -> TransactionMode.CONTACT_EMV
            STReadMethod.MAGNETIC_STRIPE_TRACK2 -> TransactionMode.MAGNETIC_STRIPE
            STReadMethod.MAGNETIC_STRIPE_FALLBACK -> TransactionMode.MAGNETIC_STRIPE_FALLBACK
            else -> TransactionMode.UNKNOWN
        }

    /**
     * Maps the read method through the TransactionMode values and back, so that a contact chip
     * read can be relabelled. For example, CONTACT_EMV with enableQuickChip set comes out as
     * CONTACT_QUICK_EMV; with it unset it stays CONTACT_EMV. A null read method reaches the else
     * branch, which logs an anomaly and yields UNKNOWN.
     */
    private fun STCardPresentDetails.transactionMode(): TransactionMode {
        val transactionMode = readMethod?.let(::toTransactionMode)?.transactionMode

        val mappedTransactionMode =
            when (transactionMode) {
                TransactionMode.CONTACT_EMV.transactionMode -> {
                    if (payment.enableQuickChip) {
                        TransactionMode.CONTACT_QUICK_EMV.transactionMode
                    } else {
                        TransactionMode.CONTACT_EMV.transactionMode
                    }
                }
                else -> transactionMode
            }

        return when (mappedTransactionMode) {
            TransactionMode.CONTACTLESS_EMV.transactionMode -> TransactionMode.CONTACTLESS_EMV
            TransactionMode.CONTACT_EMV.transactionMode -> TransactionMode.CONTACT_EMV
            TransactionMode.CONTACT_QUICK_EMV.transactionMode -> TransactionMode.CONTACT_QUICK_EMV
            TransactionMode.MAGNETIC_STRIPE.transactionMode -> TransactionMode.MAGNETIC_STRIPE
            TransactionMode.MAGNETIC_STRIPE_FALLBACK.transactionMode ->
                TransactionMode.MAGNETIC_STRIPE_FALLBACK
            else -> {
                Logger.anomaly(
                    TAG, "Unknown transaction mode $mappedTransactionMode",
                    Error("Unknown Transaction Mode")
                )
                TransactionMode.UNKNOWN
            }
        }
    }

    /**
     * A null network or any network not listed gives CardBrand.UNKNOWN.
     */
    private fun mapCardNetworkToCardBrand(cardNetwork: STCardNetwork?): CardBrand {
        return when (cardNetwork) {
            STCardNetwork.VISA -> CardBrand.VISA
            STCardNetwork.MASTERCARD -> CardBrand.MASTERCARD
            STCardNetwork.INTERAC -> CardBrand.INTERAC
            STCardNetwork.AMEX -> CardBrand.AMEX
            STCardNetwork.DISCOVER -> CardBrand.DISCOVER
            STCardNetwork.JCB -> CardBrand.JCB
            STCardNetwork.EFTPOS_AU -> CardBrand.EFTPOS_AU
            STCardNetwork.UNIONPAY -> CardBrand.UNIONPAY
            STCardNetwork.DINERSCLUB -> CardBrand.DINERSCLUB
            else -> CardBrand.UNKNOWN
        }
    }

    /**
     * Builds card data from the method collected before confirmation, taking the id and capture
     * method from currentPaymentIntent; the !! throws if no intent has been created yet.
     */
    private fun STPaymentMethod.toCardData(): StripeData {
        val paymentIntent = currentPaymentIntent!!
        val cardPresentDetails = cardPresentDetails
        val transactionMode = cardPresentDetails?.transactionMode()
            ?: TransactionMode.UNKNOWN

        // The brand text is uppercased, so "visa" becomes "VISA"; missing values become empty
        // strings, while a missing issuer country becomes "UNKNOWN".
        val brand = cardPresentDetails?.brand?.uppercase() ?: ""
        val last4 = cardPresentDetails?.last4 ?: ""
        val cardBrand = mapCardNetworkToCardBrand(cardPresentDetails?.cardNetwork)
        val issuerCountry = cardPresentDetails?.country ?: "UNKNOWN"
        val captureMethod = paymentIntent.captureMethod.captureMethod

        return StripeData(
            paymentIntent.id ?: "",
            transactionMode,
            brand,
            last4,
            cardBrand,
            issuerCountry,
            captureMethod,
            stripePaymentContainer.readerInfo,
            stripePaymentContainer.cardReaderType
        )
    }

    /**
     * Reads card details only from the first charge on the intent; an intent with no charges still
     * yields data, with UNKNOWN mode and empty brand and last4.
     */
    private fun STPaymentIntent.toCardData(): StripeData {
        val charge = this.charges.firstOrNull()
        val cardPresentDetails = charge?.paymentMethodDetails?.cardPresentDetails

        val transactionMode = cardPresentDetails?.transactionMode()
            ?: TransactionMode.UNKNOWN

        val brand = cardPresentDetails?.brand?.uppercase() ?: ""
        val last4 = cardPresentDetails?.last4 ?: ""
        val cardBrand = mapCardNetworkToCardBrand(cardPresentDetails?.cardNetwork)
        val issuerCountry = cardPresentDetails?.country ?: "UNKNOWN"
        val captureMethod = captureMethod.captureMethod

        return StripeData(
            id ?: "",
            transactionMode,
            brand,
            last4,
            cardBrand,
            issuerCountry,
            captureMethod,
            stripePaymentContainer.readerInfo,
            stripePaymentContainer.cardReaderType
        )
    }

    /**
     * Only the listed reader errors keep their own reason; every other error code is reported as a
     * customer cancellation.
     */
    private fun StripeEvent.PaymentCollectionFailed.mapToPaymentEvent(): PaymentEvent {
        return when (error) {
            TerminalErrorCode.DECLINED_BY_READER -> PaymentEvent.Payment.Stripe.DeclinedByReader
            TerminalErrorCode.NOT_CONNECTED_TO_READER,
            TerminalErrorCode.READER_COMMUNICATION_ERROR ->
                PaymentEvent.Payment.Stripe.PaymentCollectionFailed(
                    PaymentCancellationReason.READER_DISCONNECTED
                )
            TerminalErrorCode.CARD_SWIPE_NOT_READ ->
                PaymentEvent.Payment.Stripe.PaymentCollectionFailed(
                    PaymentCancellationReason.CARD_SWIPE_NOT_READ
                )
            TerminalErrorCode.CARD_LEFT_IN_READER ->
                PaymentEvent.Payment.Stripe.PaymentCollectionFailed(
                    PaymentCancellationReason.CARD_LEFT_IN_READER
                )
            TerminalErrorCode.NOT_ALLOWED_DURING_CALL ->
                PaymentEvent.Payment.Stripe.PaymentCollectionFailed(
                    PaymentCancellationReason.NOT_ALLOWED_DURING_CALL
                )
            else ->
                PaymentEvent.Payment.Stripe.PaymentCollectionFailed(
                    PaymentCancellationReason.CANCELLED_BY_CUSTOMER
                )
        }
    }

    /**
     * Only DECLINED_BY_STRIPE_API is reported as an API failure; every other error code is
     * reported as a generic refund error.
     */
    private fun StripeEvent.CollectRefundFailed.mapToPaymentEvent(): PaymentEvent {
        return when (error) {
            TerminalErrorCode.DECLINED_BY_STRIPE_API -> PaymentEvent.Payment.Stripe.RefundFailed(
                RefundFailureReason.STRIPE_API_FAILURE
            )
            else -> PaymentEvent.Payment.Stripe.RefundFailed(RefundFailureReason.GENERIC_ERROR)
        }
    }

    private fun isAutomaticCapture(payment: Payment): Boolean {
        return payment.teldeDorCaptureMethod == TeldeDorCaptureMethod.AUTOMATIC
    }

    /**
     * Used for the PaymentIntentCancelled event; under automatic capture the decline is blamed on
     * the process-payment listener, since startExternalProcessing is what cancels such intents.
     */
    private fun mapToPaymentCancellationEvent(): PaymentEvent {
        val isAutoCapture = isAutomaticCapture(payment)
        return if (isAutoCapture) {
            Stripe.Declined(AUTO_CAPTURE_PROCESS_LISTENER_ERROR)
        } else {
            Stripe.Declined(PAYMENT_INTENT_CANCELLED)
        }
    }

    /**
     * Same split as the cancellation mapping, used when the wrapper reports that cancelling the
     * intent failed.
     */
    private fun mapToPaymentCancellationFailedEvent(): PaymentEvent {
        val isAutoCapture = isAutomaticCapture(payment)
        return if (isAutoCapture) {
            Stripe.Declined(AUTO_CAPTURE_PROCESS_LISTENER_ERROR)
        } else {
            Stripe.Declined(PAYMENT_INTENT_CANCEL_FAILED)
        }
    }

    /**
     * Has a side effect: records the collected payment method, which startExternalProcessing and
     * the PaymentDeclined mapping read later.
     */
    private fun StripeEvent.PaymentCollectedSuccess.mapToRequestProcessing(): PaymentEvent {
        paymentMethodCollected = paymentIntent.paymentMethod
        return PaymentEvent.Payment.Stripe.RequestProcessing
    }

    /**
     * Returns null for wrapper events with no payment meaning, and the mapNotNull in eventsChannel
     * drops them. Some branches read or write session state, so the order in which events arrive
     * matters.
     */
    @Suppress("LongMethod", "ComplexMethod")
    private fun toPaymentEvent(event: StripeEvent): PaymentEvent? {
        return when (event) {
            is StripeEvent.PaymentIntentCreated -> PaymentEvent.Payment.Stripe.PaymentPrepared
            StripeEvent.PaymentIntentCreationError.Network ->
                PaymentEvent.Payment.Stripe.PreparingPaymentFailed(
                    PreparePaymentFailureReason.Network
                )
            StripeEvent.PaymentIntentCreationError.CountryLocationMismatch ->
                PaymentEvent.Payment.Stripe.PreparingPaymentFailed(
                    PreparePaymentFailureReason.CountryLocationMismatch
                )
            StripeEvent.PaymentIntentCreationError.Generic ->
                PaymentEvent.Payment.Stripe.PreparingPaymentFailed(
                    PreparePaymentFailureReason.Generic
                )
            is StripeEvent.PaymentIntentCancelled -> {
                mapToPaymentCancellationEvent()
            }
            is StripeEvent.PaymentIntentCancelFailed -> {
                mapToPaymentCancellationFailedEvent()
            }
            StripeEvent.WaitingForCard -> PaymentEvent.Card.WaitingForCard
            is StripeEvent.PaymentCollectionFailed -> {
                // Compares against the lowercase brand as the wrapper gives it; only Interac
                // failures get this extra error log before the normal mapping.
                if (currentPaymentIntent?.paymentMethod?.cardPresentDetails?.brand == "interac") {
                    val msg = "Payment Collection Failed event.error is ${event.error}," +
                        "associated payment intent is ${currentPaymentIntent?.id}"
                    Logger.error(
                        TAG,
                        msg,
                        IllegalStateException("Failed to collect Interac payment due to ${event.error}")
                    )
                }
                event.mapToPaymentEvent()
            }
            is StripeEvent.CannotReadChip -> PaymentEvent.Card.ChiplessCardInserted
            is StripeEvent.MultipleCardTapped -> PaymentEvent.Card.MultipleCardsDetected
            is StripeEvent.InsertOrSwipeCard -> PaymentEvent.Card.TapFailedCardInsertRequired
            StripeEvent.ChipCardDetected -> PaymentEvent.Payment.Stripe.ChipCardDetected
            is StripeEvent.CardSlotStatus.CardInserted -> PaymentEvent.Card.CardInserted
            is StripeEvent.PaymentCollectedSuccess ->
                event.mapToRequestProcessing()
            is StripeEvent.PaymentAuthorized -> PaymentEvent.Payment.Stripe.Authorized(
                event.paymentIntent.toCardData()
            )
            is StripeEvent.PaymentDeclined -> {
                // Card data from the event's own intent is null when the event carries no intent.
                val cardData = event.paymentIntent?.let { paymentIntent ->
                    paymentIntent.toCardData()
                }

                Logger.info(TAG, "Payment Declined event." +
                    "associated payment intent from the card data is ${cardData?.paymentIntentId}",)

                // With unknown status, card data comes from the collected method instead of the
                // event. Under listener-reported auto capture the reason is
                // AUTO_CAPTURE_STATUS_UNKNOWN; otherwise the decline code is kept and the capture
                // method is forced to manual. A known status uses the event's decline code and its
                // intent's data.
                if (event.paymentStatusUnknown && isAutoCapture) {
                    val data = paymentMethodCollected?.toCardData()
                    Stripe.Declined(AUTO_CAPTURE_STATUS_UNKNOWN, data)
                } else if (event.paymentStatusUnknown) {
                    val reason = event.declineCode
                    val data = paymentMethodCollected?.toCardData()?.copy(captureMethod = STCaptureMethod.MANUAL.captureMethod)
                    Stripe.Declined(reason, data)
                } else {
                    val reason = event.declineCode
                    Stripe.Declined(reason, cardData)
                }
            }
            is StripeEvent.OfflinePaymentProcessed -> {
                // Offline results have no online intent, so their card data is built from the
                // offline details.
                PaymentEvent.Payment.Stripe.OfflinePaymentProcessed(
                    event.offlineDetails.toCardData()
                )
            }
            is StripeEvent.CollectRefundSuccess -> {
                val refundId = event.refund.id
                // Refund ID is expected here. If we don't have the refund id, we can't do anything
                // but indicate the refund has failed.
                if (refundId != null) {
                    val cardData = StripeRefundData(
                        refundId,
                        readerSerialNumber
                    )
                    PaymentEvent.Payment.Stripe.RefundSucceeded(cardData)
                } else {
                    Logger.error(
                        TAG,
                        "Stripe RefundID is expected for a successfully processed refund. " +
                            "Cancelling refund.",
                        Error("Unexpected State")
                    )
                    PaymentEvent.Payment.Stripe.RefundFailed(RefundFailureReason.STRIPE_API_FAILURE)
                }
            }
            is StripeEvent.CollectRefundFailed -> {
                event.mapToPaymentEvent()
            }
            is StripeEvent.CancelCollectRefundSuccess ->
                PaymentEvent.Payment.Stripe.RefundCancelled(
                    PaymentCancellationReason.CANCELLED_BY_MERCHANT
                )
            StripeEvent.CardSlotStatus.CardRemoved -> PaymentEvent.Card.CardRemoved
            StripeEvent.Disconnected -> Stripe.Disconnected
            else -> null
        }
    }

    /**
     * The capture method is not passed, so StripeData's own default applies to it.
     */
    private fun STOfflineDetails.toCardData(): StripeData {
        val cardPresentDetails = cardPresentDetails
        val transactionMode = cardPresentDetails?.transactionMode()
            ?: TransactionMode.UNKNOWN

        // A fresh random UUID fills the slot that the online paths fill with the payment intent
        // id, so each call gives a different identifier.
        val uniqueToken = UUID.randomUUID().toString()
        val brand = cardPresentDetails?.brand?.uppercase() ?: ""
        val last4 = cardPresentDetails?.last4 ?: ""
        val cardBrand = mapCardNetworkToCardBrand(cardPresentDetails?.cardNetwork)
        val issuerCountry = cardPresentDetails?.country ?: "UNKNOWN"
        return StripeData(
            uniqueToken,
            transactionMode,
            brand,
            last4,
            cardBrand,
            issuerCountry,
            readerInfo = stripePaymentContainer.readerInfo,
            type = stripePaymentContainer.cardReaderType
        )
    }

    /**
     * Returns as soon as the coroutine is launched; intent creation finishes later, inside
     * preparePaymentJob.
     */
    override suspend fun preparePayment() {
        preparePaymentJob = scope.launch {
            val metadata = Metadata(
                cardReaderType.decoratedName,
                uniqueToken,
                readerSerialNumber,
                payment.target,
                stripePaymentContainer.deviceId,
                stripePaymentContainer.shopId,
                stripePaymentContainer.userId,
                stripePaymentContainer.locationId,
                stripePaymentContainer.orderName,
                stripePaymentContainer.orderReference,
                stripePaymentContainer.offline,
                stripePaymentContainer.clientAccountId,
                stripePaymentContainer.clientId,
                stripePaymentContainer.externallyCreated,
                stripePaymentContainer.paymentExperienceConfigurationId,
                stripePaymentContainer.paymentService
            )

            // The capture method is passed as the enum constant's name, and the offline flag
            // chooses the offline behaviour.
            val paymentIntentParams = STPaymentIntentParameters(
                payment.amount,
                payment.currency,
                metadata.toMap(),
                payment.enabledCardBrands,
                payment.teldeDorCaptureMethod.name,
                STOfflineBehavior.fromIsOffline(stripePaymentContainer.offline)
            )

            // Only the returned PaymentIntentCreated case stores the intent; any other returned
            // event leaves currentPaymentIntent as it was.
            val paymentCreatedEvent = stripeWrapper.createPaymentIntent(paymentIntentParams)
            if (paymentCreatedEvent is StripeEvent.PaymentIntentCreated) {
                Logger.info(
                    TAG,
                    "Setting currentPaymentIntent: ${paymentCreatedEvent.paymentIntent}"
                )
                currentPaymentIntent = paymentCreatedEvent.paymentIntent
            }
        }
    }

    /**
     * Call it after a PaymentCollectedSuccess event; it asks the listener, if there is one, and
     * then either confirms or cancels the current intent.
     */
    override suspend fun startExternalProcessing() {
        if (isAutomaticCapture(payment)) {
            // Automatic capture cannot go on without both the collected method and a listener, so
            // the intent is cancelled at once; that cancellation later maps to a Declined event
            // with the listener-error reason.
            if (paymentMethodCollected == null || shouldProcessPaymentListener == null) {
                Logger.error(
                    TAG,
                    "Expected Payment Method details to be present for automatic capture. " +
                        "Cancelling payment.",
                    Error("Unexpected State")
                )
                currentPaymentIntent?.let { paymentIntent ->
                    stripeWrapper.cancelCollectPaymentMethod()
                    stripeWrapper.cancelPaymentIntent(paymentIntent)
                }
                return
            }
        }

        // If a listener is present but no method has been collected (possible under manual
        // capture), checkNotNull throws IllegalStateException here.
        val shouldProceed = shouldProcessPaymentListener?.let { listener ->
            val cardData = checkNotNull(paymentMethodCollected).toCardData()
            listener(cardData)
        }
        // Without a listener the response is null, so isAutoCapture is false.
        isAutoCapture = shouldProceed?.isAutoCapture ?: false

        // A null response (no listener) counts as proceed, so only an explicit false from the
        // listener cancels.
        if (shouldProceed?.shouldProceed != false) {
            currentPaymentIntent?.let { paymentIntent ->
                val paymentConfiguration = STConfirmPaymentConfiguration(
                    paymentIntent,
                    stripePaymentContainer.offline
                )
                stripeWrapper.confirmPaymentIntent(paymentConfiguration)
            }
        } else {
            Logger.error(
                TAG,
                "Process payment listener is instructing us not to proceed with payment",
                Error("Cancelling payment as we are unable to proceed.")
            )
            // Card collection is cancelled before the intent itself; with no intent, nothing is
            // cancelled.
            currentPaymentIntent?.let { paymentIntent ->
                stripeWrapper.cancelCollectPaymentMethod()
                stripeWrapper.cancelPaymentIntent(paymentIntent)
            }
        }
    }

    /**
     * Joining the prepare job first makes sure currentPaymentIntent has been set, if creation
     * succeeded, before collection starts.
     */
    override suspend fun startWaitingForCard(entryModes: Set<EntryMode>) {
        preparePaymentJob?.join()
        scope.launch {
            if (payment.isRefund) {
                // A refund without a charge id silently does nothing: no call, no log and no
                // event.
                val chargeIdForRefunds = payment.chargeIdForRefunds ?: return@launch

                Logger.info(TAG, "Processing refunds using collectRefundPayment")
                stripeWrapper.collectRefundPayment(
                    STRefundParameters(
                        payment.amount,
                        payment.currency,
                        chargeIdForRefunds,
                        mapOf("card_source" to "stripe_terminal")
                    )
                )
            } else {
                val result =
                    currentPaymentIntent?.let { paymentIntent ->
                        stripeWrapper.collectPaymentMethod(
                            paymentIntent,
                            STCollectPaymentMethodConfiguration(isAutomaticCapture(payment))
                        )
                    }
                // A null result here means no intent existed when collection was attempted; it is
                // only logged, and no event is emitted.
                if (result == null) {
                    val paymentIntent = currentPaymentIntent
                    val exception = Error("Payment collection called before payment intent creation finished")
                    Logger.error(
                        TAG,
                        "currentPaymentIntent was $paymentIntent when trying to call collectPayment()",
                        exception
                    )
                }
            }
        }
    }

    /**
     * Cancels whichever collection startWaitingForCard began, choosing refund or payment by the
     * same isRefund flag.
     */
    override suspend fun stopWaitingForCard() {
        if (payment.isRefund) {
            Logger.info(TAG, "Cancelling collect refunds payment")
            stripeWrapper.cancelCollectRefundPayment()
        } else {
            stripeWrapper.cancelCollectPaymentMethod()
        }
    }

    /**
     * Cancelling the scope stops the event producer and any coroutines still running, so the
     * events flow stops delivering; the session is not meant to be reused afterwards.
     */
    override fun close() {
        scope.cancel()
    }

    /**
     * The reason strings are sent as Declined reasons in the same places where wrapper decline
     * codes are sent.
     */
    private companion object {
        private const val TAG = "StripePaymentSession"
        private const val AUTO_CAPTURE_PROCESS_LISTENER_ERROR = "AUTO_CAPTURE_PROCESS_LISTENER_ERROR"
        private const val AUTO_CAPTURE_STATUS_UNKNOWN = "AUTO_CAPTURE_STATUS_UNKNOWN"
        private const val PAYMENT_INTENT_CANCELLED = "PAYMENT_INTENT_CANCELLED"
        private const val PAYMENT_INTENT_CANCEL_FAILED = "PAYMENT_INTENT_CANCEL_FAILED"
    }
}
