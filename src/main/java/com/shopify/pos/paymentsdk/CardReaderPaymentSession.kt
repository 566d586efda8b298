/*
 * Drives one card-present payment or refund through the card reader and turns the reader's stream
 * of states into a checkout result. A new payment first checks that the reader is in its Ready
 * state. It then starts the reader payment, optionally with an automatic-capture listener. Next it
 * subscribes to reader states and folds them with scan into a running list of recorded
 * transactions until an outcome ends the fold. Card-capture states hand card data to the injected
 * transaction delegate, which records a transaction, while the PaymentProcessed state ends the
 * fold as approved, declined or cancelled. Retry skips the start step, requires the reader to
 * already be in PaymentProcessed, and resumes the fold from transactions recorded earlier.
 */
package com.shopify.pos.paymentsdk

import android.location.Location

import com.shopify.cardreader.CardReaderManager
import com.shopify.cardreader.EntryMode
import com.shopify.cardreader.PaymentCancellationReason as CancellationReason
import com.shopify.cardreader.PaymentContainer
import com.shopify.cardreader.PaymentMetadata
import com.shopify.cardreader.ProcessPaymentListenerResponse as CardReaderProcessPaymentListenerResponse
import com.shopify.cardreader.State
import com.shopify.cardreader.StateTransitionResult
import com.shopify.cardreader.TeldeDorCaptureMethod
import com.shopify.cardreader.Target
import com.shopify.cardreader.internal.CardData as CardReaderCardData
import com.shopify.cardreader.internal.CardData.StripeData
import com.shopify.cardreader.internal.CardData.StripeRefundData
import com.shopify.cardreader.internal.TransactionType
import com.shopify.pos.checkout.AnalyticsReporter
import com.shopify.pos.checkout.PaymentMethod
import com.shopify.pos.checkout.PaymentStarted
import com.shopify.pos.checkout.ProcessPaymentListenerResponse
import com.shopify.pos.checkout.Result
import com.shopify.pos.checkout.domain.CardData
import com.shopify.pos.checkout.domain.CheckoutTransactionType
import com.shopify.pos.checkout.domain.Payable
import com.shopify.pos.checkout.domain.Payment
import com.shopify.pos.checkout.domain.PaymentAttributes
import com.shopify.pos.checkout.domain.ProcessedPayment
import com.shopify.pos.checkout.domain.Tender.CreditCard.CardReader
import com.shopify.pos.checkout.domain.Transaction
import com.shopify.pos.checkout.domain.TransactionError
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException
import com.shopify.pos.checkout.domain.toFailedPaymentMethod
import com.shopify.pos.checkout.internal.payment.ProcessPaymentFailure
import com.shopify.pos.checkout.internal.payment.ProcessPaymentTransactionFailure
import com.shopify.pos.paymentsdk.extensions.mapToCheckoutCardDataForError
import com.shopify.pos.paymentsdk.extensions.toCheckoutOfflineCardData
import com.shopify.pos.paymentsdk.extensions.toCheckoutStripeCardData
import com.shopify.pos.paymentsdk.extensions.toCheckoutStripeRefundCardData
import com.shopify.pos.paymentsdk.internal.Logger

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.scan

/**
 * Holds no mutable state of its own. lastKnownLocation may be null and is passed into every
 * card-data conversion. transactionDelegate is the only path by which card data becomes a recorded
 * Transaction or a failure carrying an optional pending payment.
 */
internal class CardReaderPaymentSession(
    private val lastKnownLocation: Location?,
    private val cardReaderManager: CardReaderManager,
    private val transactionDelegate: suspend (CardData) -> Result<Transaction, ProcessPaymentTransactionFailure>,
    private val analyticsReporter: AnalyticsReporter,
) {
    /**
     * Runs the ready check, the start and the state collection as a flatMap chain, so the first
     * failing step short-circuits the rest and its ProcessPaymentFailure is returned. Collection
     * begins with no recorded transactions.
     */
    suspend fun process(
        payment: Payment,
        attributes: PaymentAttributes,
    ): Result<ProcessedPayment, ProcessPaymentFailure> {
        Logger.info("CardReaderPaymentSession", "Processing card reader payment ...")
        return checkCardReaderReadyState(payment)
            .flatMap { state ->
                startCardReaderPayment(
                    ready = state,
                    payment = payment,
                    attributes = attributes,
                )
            }.flatMap {
                // Collection begins only after the reader has accepted the start request. Its
                // outcome is converted so that a failure still reports any transactions already
                // recorded.
                collectTransactions(
                    processedTransactions = listOf(),
                    payment = payment,
                ).toProcessCardReaderPaymentResult(payment)
            }.logResult("Processing card reader payment")
    }

    /**
     * Same chain as process, except that the reader is started in automatic-capture mode. It is
     * given a listener that passes converted card data to the caller and asks whether to proceed
     * and whether to auto-capture.
     */
    suspend fun processPaymentUsingAutomaticCapture(
        payment: Payment,
        attributes: PaymentAttributes,
        processPaymentListener: suspend (CardData) -> ProcessPaymentListenerResponse,
    ): Result<ProcessedPayment, ProcessPaymentFailure> {
        Logger.info(
            "CardReaderPaymentSession",
            "Processing card reader payment using automatic capture" + "with unique token ${payment.requestToken}",
        )
        // Adapts the caller's checkout-level listener to the reader's callback. StripeData is
        // converted with the last known location, and the shouldProceed and isAutoCapture flags
        // are copied across unchanged. Any other card data type throws a CheckoutException from
        // inside the callback instead of producing a Result error.
        val shouldProcessPaymentListener: suspend (cardReaderCardData: CardReaderCardData) -> CardReaderProcessPaymentListenerResponse =
            { cardReaderCardData: CardReaderCardData ->
                Logger.info("CardReaderPaymentSession", "shouldProcessPaymentCardReader invoked with ${cardReaderCardData}")
                when (cardReaderCardData) {
                    is StripeData ->
                        processPaymentListener.invoke(
                            cardReaderCardData.toCheckoutStripeCardData(location = lastKnownLocation),
                        ).let { processPaymentListenerResponse ->
                            CardReaderProcessPaymentListenerResponse(
                                shouldProceed = processPaymentListenerResponse.shouldProceed,
                                isAutoCapture = processPaymentListenerResponse.isAutoCapture,
                            )
                        }

                    else -> throw CheckoutException(
                        CheckoutError.Payment
                            .Unknown("Unknown CardData type"),
                    )
                }
            }
        // The listener is only built above; this method does not call it. The reader receives it
        // through the start call below.
        return checkCardReaderReadyState(payment)
            .flatMap { state ->
                startCardReaderPaymentUsingAutomaticCapture(
                    ready = state,
                    payment = payment,
                    attributes = attributes,
                    shouldProcessPaymentListener = shouldProcessPaymentListener,
                )
            }.flatMap {
                collectTransactions(
                    processedTransactions = listOf(),
                    payment = payment,
                ).toProcessCardReaderPaymentResult(payment)
            }.logResult("Processing card reader payment")
    }

    /**
     * Resumes a payment whose reader state has already reached PaymentProcessed. The fold is
     * seeded with the caller's processedTransactions, so both success and failure report them
     * alongside any new ones. No start call is made here.
     */
    suspend fun retry(
        payment: Payment,
        processedTransactions: List<Transaction>,
    ): Result<ProcessedPayment, ProcessPaymentFailure> {
        Logger.info("CardReaderPaymentSession", "Retrying card reader payment ...")
        return checkCardReaderRetryPaymentState(payment = payment)
            .flatMap {
                collectTransactions(processedTransactions = processedTransactions, payment = payment)
                    .toProcessCardReaderPaymentResult(payment)
            }.logResult("Retrying card reader payment")
    }

    /**
     * Any reader state other than Ready, whatever its kind, is reported as ReaderDisconnected with
     * no recorded transactions and no attempted payment method. The Ready state itself is passed
     * on because the start calls are made on it.
     */
    private suspend fun checkCardReaderReadyState(payment: Payment): Result<State.Ready, ProcessPaymentFailure> {
        val cardReaderState = cardReaderManager.getCurrentState()
        return when (cardReaderState) {
            is State.Ready -> {
                Result.success(cardReaderState)
            }

            else -> {
                val error = CheckoutError.Payment.CardReader.ReaderDisconnected
                Result.error(
                    ProcessPaymentFailure(
                        payment = payment,
                        processedTransactions = listOf(),
                        pendingPayment = null,
                        error = error,
                        attemptedPaymentMethod = null,
                    ),
                )
            }
        }
    }

    /**
     * Mirror of the ready check for retries. Only PaymentProcessed passes, and every other state,
     * including Ready, yields the same ReaderDisconnected failure.
     */
    private suspend fun checkCardReaderRetryPaymentState(payment: Payment): Result<State, ProcessPaymentFailure> {
        val cardReaderState = cardReaderManager.getCurrentState()
        return when (cardReaderState) {
            is State.PaymentProcessed -> {
                Result.success(cardReaderState)
            }

            else -> {
                val error = CheckoutError.Payment.CardReader.ReaderDisconnected
                Result.error(
                    ProcessPaymentFailure(
                        payment = payment,
                        processedTransactions = listOf(),
                        pendingPayment = null,
                        error = error,
                        attemptedPaymentMethod = null,
                    ),
                )
            }
        }
    }

    /**
     * Builds the reader request from the payment and attributes and starts it on the Ready state.
     * The new state from a successful transition is discarded. Any transition error is collapsed
     * into CardReader.Unknown, so the specific reader error appears only in what logResult writes.
     */
    private suspend fun startCardReaderPayment(
        ready: State.Ready,
        payment: Payment,
        attributes: PaymentAttributes,
    ): Result<Unit, ProcessPaymentFailure> {
        // The cast assumes a card-reader tender; any other tender throws ClassCastException here.
        val tender = payment.tender as CardReader
        // Maps each allowed tender entry mode one-to-one to the reader's mode, and toSet drops
        // duplicates: a configuration of TAP, CHIP, TAP becomes the two-mode set {TAP, CHIP}. The
        // when is exhaustive, so a new tender entry mode needs a branch here.
        val enabledEntryModes = tender.configuration.entryModesAllowed.map { entryMode ->
            when (entryMode) {
                CardReader.EntryMode.CHIP -> EntryMode.CHIP
                CardReader.EntryMode.SWIPE -> EntryMode.SWIPE
                CardReader.EntryMode.TAP -> EntryMode.TAP
            }
        }.toSet()
        Logger.info("CardReaderPaymentSession", "Starting card reader payment with enabledEntryModes: `$enabledEntryModes` ...")
        return ready.startPayment(
            paymentContainer = PaymentContainer(
                payment = payment.toCardReaderPayment(),
                metadata = attributes.toCardReaderPaymentMetadata(),
                enabledEntryModes = enabledEntryModes,
            ),
        )
            .toResult()
            .logResult("Starting card reader payment")
            .mapSuccess { }.mapError {
                // Start failures happen before collection begins, so no transactions can have been
                // recorded yet.
                ProcessPaymentFailure(
                    payment = payment,
                    processedTransactions = listOf(),
                    pendingPayment = null,
                    error = CheckoutError.Payment.CardReader.Unknown,
                    attemptedPaymentMethod = null,
                )
            }
    }

    /**
     * Identical to startCardReaderPayment, except that the reader is started with
     * startPaymentUsingAutomaticCapture and receives the card-data listener. Errors are collapsed
     * into CardReader.Unknown in the same way.
     */
    private suspend fun startCardReaderPaymentUsingAutomaticCapture(
        ready: State.Ready,
        payment: Payment,
        attributes: PaymentAttributes,
        shouldProcessPaymentListener: suspend (cardReaderCardData: CardReaderCardData) -> CardReaderProcessPaymentListenerResponse,
    ): Result<Unit, ProcessPaymentFailure> {
        val tender = payment.tender as CardReader
        // Duplicates the entry-mode mapping in startCardReaderPayment, including the dropping of
        // duplicate modes.
        val enabledEntryModes = tender.configuration.entryModesAllowed.map { entryMode ->
            when (entryMode) {
                CardReader.EntryMode.CHIP -> EntryMode.CHIP
                CardReader.EntryMode.SWIPE -> EntryMode.SWIPE
                CardReader.EntryMode.TAP -> EntryMode.TAP
            }
        }.toSet()
        Logger.info(
            "CardReaderPaymentSession",
            "Starting card reader payment with enabledEntryModes: `$enabledEntryModes` " + "using startCardReaderPaymentUsingAutomaticCapture...",
        )
        return ready.startPaymentUsingAutomaticCapture(
            paymentContainer = PaymentContainer(
                payment = payment.toCardReaderPayment(),
                metadata = attributes.toCardReaderPaymentMetadata(),
                enabledEntryModes = enabledEntryModes,
            ),
            processPaymentListener = shouldProcessPaymentListener,
        )
            .toResult()
            .logResult("Starting card reader payment")
            .mapSuccess { }
            .mapError {
                ProcessPaymentFailure(
                    payment = payment,
                    processedTransactions = listOf(),
                    pendingPayment = null,
                    error = CheckoutError.Payment.CardReader.Unknown,
                    attemptedPaymentMethod = null,
                )
            }
    }

    private suspend fun collectTransactions(
        processedTransactions: List<Transaction>,
        payment: Payment,
    ): Result<CollectTransactionsSuccess, CollectTransactionsError> {
        // Subscribes to the reader's state flow at call time and hands it to the flow-based
        // overload.
        return collectTransactions(
            flow = cardReaderManager.subscribe(),
            processedTransactions = processedTransactions,
            payment = payment,
        )
    }

    private suspend fun collectTransactions(
        flow: Flow<State>,
        processedTransactions: List<Transaction>,
        payment: Payment,
    ): Result<CollectTransactionsSuccess, CollectTransactionsError> {
        // Folds reader states into a running Result. scan first emits the seed, then applies
        // handleNextCardReaderState to the previous accumulator for each state. first suspends
        // until an accumulator is an Error or a Success marked isCompleted, then stops collecting,
        // so this call returns only at a final reader outcome or a failed transaction. Example:
        // the states EmvCapture then PaymentProcessed(Approved) give the seed, then a Success
        // holding one transaction, then a completed Success holding that same transaction.
        return flow
            .scan<State, Result<CollectTransactionsSuccess, CollectTransactionsError>>(Result.success(CollectTransactionsSuccess(processedTransactions))) { acc, state ->
                checkForPaymentStartedEvent(payment = payment, state = state)
                // Analytics for the state are sent before it is handled, so a started event is
                // reported even when the transaction for that state then fails.
                handleNextCardReaderState(state, acc)
            }.first { acc ->
                (acc is Result.Success && acc.value.isCompleted) || (acc is Result.Error)
            }
    }

    /**
     * Sends a PaymentStarted analytics event for states that show how the card was presented.
     * CheckCard counts as CHIP. An EmvCapture with StripeData counts as TAP for contactless EMV
     * and as SWIPE for magnetic stripe or its fallback. Other states and modes send nothing, and a
     * matching state sends the event each time it is emitted, with no de-duplication here.
     */
    private fun checkForPaymentStartedEvent(
        payment: Payment,
        state: State,
    ) {
        // Local helper so that every event carries the payment's request token.
        fun reportPaymentStartedEvent(
            payment: Payment,
            paymentMethod: PaymentMethod,
        ) {
            analyticsReporter.send(
                PaymentStarted(
                    requestToken = payment.requestToken,
                    paymentMethod = paymentMethod,
                ),
            )
        }

        when (state) {
            is State.CheckCard -> {
                reportPaymentStartedEvent(payment, PaymentMethod.CHIP)
            }

            is State.EmvCapture ->
                (state.cardData as? StripeData)?.run {
                    when (transactionMode) {
                        StripeData.TransactionMode.CONTACTLESS_EMV ->
                            reportPaymentStartedEvent(payment, PaymentMethod.TAP)

                        StripeData.TransactionMode.MAGNETIC_STRIPE,
                        StripeData.TransactionMode.MAGNETIC_STRIPE_FALLBACK,
                            ->
                            reportPaymentStartedEvent(payment, PaymentMethod.SWIPE)

                        else -> {}
                    }
                }

            else -> {}
        }
    }

    /**
     * Routes the state to the handler for its type. Each safe cast is followed by ?:, so the chain
     * stops at the first type that matches, and states of any other type leave the accumulator
     * unchanged. Once the accumulator is an Error it is returned as is, so no further card data
     * reaches the transaction delegate.
     */
    private suspend fun handleNextCardReaderState(
        state: State,
        result: Result<CollectTransactionsSuccess, CollectTransactionsError>,
    ): Result<CollectTransactionsSuccess, CollectTransactionsError> {
        return when (result) {
            is Result.Success -> {
                (state as? State.EmvCapture)?.run {
                    handlePaymentCardReaderState(emvCapture = this, processedTransactions = result.value.processedTransactions)
                        ?: result
                } ?: (state as? State.Sale)?.run {
                    handlePaymentCardReaderState(sale = this, processedTransactions = result.value.processedTransactions) ?: result
                } ?: (state as? State.PaymentProcessed)?.run {
                    handlePaymentCardReaderState(
                        paymentProcessed = this,
                        processedTransactions = result.value.processedTransactions,
                    )
                } ?: (state as? State.OfflineProcessing)?.run {
                    handlePaymentCardReaderState(offlineProcessing = this, processedTransactions = result.value.processedTransactions)
                } ?: result
            }

            is Result.Error -> result
        }
    }

    /**
     * Converts the captured card data, sale or refund, with the reader and the last known
     * location, then approves the capture state. Only after that does it send the data to the
     * transaction delegate, once. The when is used as an expression, so it compiles only while it
     * covers every card data subtype. checkTransactionSuccess folds the delegate's outcome into
     * the accumulator.
     */
    private suspend fun handlePaymentCardReaderState(
        emvCapture: State.EmvCapture,
        processedTransactions: List<Transaction>,
    ): Result<CollectTransactionsSuccess, CollectTransactionsError> {
        when (val cardData = emvCapture.cardData) {
            is StripeData ->
                cardData.toCheckoutStripeCardData(
                    location = lastKnownLocation,
                    reader = emvCapture.cardReader,
                )

            is StripeRefundData ->
                cardData.toCheckoutStripeRefundCardData(
                    location = lastKnownLocation,
                    cardReader = emvCapture.cardReader,
                )
        }.let { checkoutStripeCardData ->
            emvCapture.approve()
            Logger.info("CardReaderPaymentSession", "Processing emv CAPTURE online ...")
            // The delegate's outcome, not the approval, decides the next accumulator.
            return transactionDelegate.invoke(checkoutStripeCardData)
                .logResult("Processing emv CAPTURE online")
                .checkTransactionSuccess(processedTransactions)
        }
    }

    /**
     * Same steps as the EMV capture handler, for the Sale state: convert the card data, approve,
     * then call the delegate once.
     */
    private suspend fun handlePaymentCardReaderState(
        sale: State.Sale,
        processedTransactions: List<Transaction>,
    ): Result<CollectTransactionsSuccess, CollectTransactionsError> {
        when (val cardData = sale.cardData) {
            is StripeRefundData ->
                cardData.toCheckoutStripeRefundCardData(
                    location = lastKnownLocation,
                    cardReader = sale.cardReader,
                )

            is StripeData ->
                cardData.toCheckoutStripeCardData(
                    location = lastKnownLocation,
                    reader = sale.cardReader,
                )
        }.let { checkoutStripeCardData ->
            sale.approve()
            Logger.info("CardReaderPaymentSession", "Processing emv SALE online ...")
            return transactionDelegate.invoke(checkoutStripeCardData)
                .logResult("Processing emv SALE online")
                .checkTransactionSuccess(processedTransactions)
        }
    }

    /**
     * Offline variant: StripeData is converted to offline card data and sent to the same delegate
     * after approval. Refund card data throws IllegalArgumentException, which passes through scan
     * and first and leaves process as an exception rather than as a ProcessPaymentFailure.
     */
    private suspend fun handlePaymentCardReaderState(
        offlineProcessing: State.OfflineProcessing,
        processedTransactions: List<Transaction>,
    ): Result<CollectTransactionsSuccess, CollectTransactionsError> {
        when (val cardData = offlineProcessing.cardData) {
            is StripeData ->
                cardData.toCheckoutOfflineCardData(
                    location = lastKnownLocation,
                    cardReader = offlineProcessing.cardReader,
                )

            is StripeRefundData -> throw IllegalArgumentException("Refund is not supported in offline mode")
        }.let { checkoutOfflineCardData ->
            offlineProcessing.approve()
            Logger.info("CardReaderPaymentSession", "Processing offline transaction ...")
            return transactionDelegate.invoke(checkoutOfflineCardData)
                .logResult("Processing offline transaction")
                .checkTransactionSuccess(processedTransactions)
        }
    }

    /**
     * Handles the state that ends the fold; it does not suspend because it calls no delegate.
     * Approved completes the fold with the transactions already recorded. Declined and Cancelled
     * end it with an error that still carries those transactions, so the caller sees what was
     * recorded before the outcome.
     */
    private fun handlePaymentCardReaderState(
        paymentProcessed: State.PaymentProcessed,
        processedTransactions: List<Transaction>,
    ): Result<CollectTransactionsSuccess, CollectTransactionsError> {
        return when (val status = paymentProcessed.status) {
            is State.PaymentProcessed.Status.Approved ->
                Result.success(
                    CollectTransactionsSuccess(
                        processedTransactions = processedTransactions,
                        isCompleted = true,
                    ),
                )

            is State.PaymentProcessed.Status.Declined ->
                Result.error(
                    processPaymentDeclined(
                        paymentDeclinedReason = status.reason,
                        processedTransactions = processedTransactions,
                        cardData = status.cardData?.let {
                            // Card data is mapped for the error only when the declined status
                            // carries it; otherwise the decline gets null card data.
                            it.mapToCheckoutCardDataForError(
                                paymentProcessed.cardReader,
                                lastKnownLocation,
                            )
                        },
                    ),
                )

            is State.PaymentProcessed.Status.Cancelled ->
                Result.error(
                    CollectTransactionsError(
                        processedTransactions = processedTransactions,
                        pendingPayment = null,
                        error =
                        CheckoutError.Payment.CardReader
                            .Cancelled(reason = status.reason.toCheckoutCancellationReason()),
                    ),
                )
        }
    }

    /**
     * Converts one delegate call into the next accumulator. A delegate failure keeps the earlier
     * list and forwards its pending payment and error. A returned transaction is appended even
     * when its status is FAILURE. Example: with [t1] recorded and t2 returned as FAILURE with no
     * error, the result is an Error holding [t1, t2] with TransactionFailed(Unknown); any other
     * status gives a Success holding [t1, t2].
     */
    private fun Result<Transaction, ProcessPaymentTransactionFailure>.checkTransactionSuccess(
        processedTransactions: List<Transaction>,
    ): Result<CollectTransactionsSuccess, CollectTransactionsError> {
        return this
            .mapError {
                CollectTransactionsError(
                    processedTransactions = processedTransactions,
                    pendingPayment = it.pendingPayment,
                    error = it.error,
                )
            }.flatMap {
                when (it.status) {
                    Transaction.Status.FAILURE ->
                        Result.error(
                            CollectTransactionsError(
                                processedTransactions = processedTransactions + it,
                                pendingPayment = null,
                                error = CheckoutError.Payment.TransactionFailed(transactionError = it.error ?: TransactionError.Unknown),
                            ),
                        )

                    else ->
                        Result.success(
                            CollectTransactionsSuccess(
                                processedTransactions = processedTransactions + it,
                            ),
                        )
                }
            }
    }

    /**
     * Only OnlineProcessingFailed carries a decline code, which becomes the reason together with
     * any card data. Every other decline reason reports the literal reason "unknown" and omits
     * card data.
     */
    private fun processPaymentDeclined(
        paymentDeclinedReason: State.PaymentProcessed.Status.Declined.Reason,
        processedTransactions: List<Transaction>,
        cardData: com.shopify.pos.checkout.domain.CardData? = null,
    ): CollectTransactionsError {
        return when (paymentDeclinedReason) {
            is State.PaymentProcessed.Status.Declined.Reason.OnlineProcessingFailed -> {
                CollectTransactionsError(
                    processedTransactions = processedTransactions,
                    pendingPayment = null,
                    error = CheckoutError.Payment.CardReader.Declined(reason = paymentDeclinedReason.declineCode, cardData = cardData),
                )
            }

            else -> {
                CollectTransactionsError(
                    processedTransactions = processedTransactions,
                    pendingPayment = null,
                    error = CheckoutError.Payment.CardReader.Declined(reason = "unknown"),
                )
            }
        }
    }

    /**
     * Builds the reader's payment request, casting the tender to a card-reader tender at each
     * read, so any other tender throws. REFUND maps to the reader's REFUND type and every other
     * checkout type to GOODS. Order and Checkout targets are carried across, any other target
     * becomes null, and a checkout target without a token passes a null token.
     */
    private fun Payment.toCardReaderPayment(): com.shopify.cardreader.Payment {
        return com.shopify.cardreader.Payment(
            amount = amount,
            currency = currency.code,
            enableQuickChip = (tender as CardReader).configuration.quickChipAllowed,
            uniqueToken = requestToken,
            transactionType =
            if (transactionType == CheckoutTransactionType.REFUND) {
                TransactionType.REFUND
            } else {
                TransactionType.GOODS
            },
            target =
            when (val target = target) {
                is Payable.Target.Order -> Target.Order(target.orderId)
                is Payable.Target.Checkout ->
                    Target.Checkout(
                        checkoutToken = target.checkoutToken?.value,
                        sessionIdentifier = target.sessionIdentifier,
                    )

                else -> null
            },
            enabledCardBrands = (tender as CardReader).configuration.enabledCardBrands,
            teldeDorCaptureMethod =
            if ((tender as CardReader).configuration.teldeDorCaptureMethod == CardReader.TeldeDorCaptureMethod.AUTOMATIC) {
                TeldeDorCaptureMethod.AUTOMATIC
            } else {
                // Reached for every configured capture method other than AUTOMATIC.
                TeldeDorCaptureMethod.MANUAL
            },
            chargeIdForRefunds = (tender as CardReader).chargeIdForRefunds,
        )
    }

    /**
     * Copies the attribute identifiers and the offline flag into the reader metadata. The two
     * order fields come from the free-form clientAttributes map. A missing key yields null, while
     * a value that is present but not a String throws ClassCastException at the cast.
     */
    private fun PaymentAttributes.toCardReaderPaymentMetadata(): PaymentMetadata {
        return PaymentMetadata(
            shopId = shopId,
            userId = userId,
            locationId = locationId,
            deviceId = deviceId,
            orderName = clientAttributes["order_name"] as String?,
            orderReference = clientAttributes["order_reference"] as String?,
            offline = offline,
        )
    }

    /**
     * One-to-one mapping, by matching name, from the reader's cancellation reasons to the
     * checkout's. The when is exhaustive with no else branch, so a new reader reason needs a
     * branch here before the code compiles.
     */
    private fun CancellationReason.toCheckoutCancellationReason(): CheckoutError.Payment.CardReader.Cancelled.Reason {
        return when (this) {
            CancellationReason.CANCELLED_BY_CUSTOMER ->
                CheckoutError.Payment.CardReader.Cancelled.Reason.CANCELLED_BY_CUSTOMER

            CancellationReason.CANCELLED_BY_MERCHANT ->
                CheckoutError.Payment.CardReader.Cancelled.Reason.CANCELLED_BY_MERCHANT

            CancellationReason.READER_DISCONNECTED ->
                CheckoutError.Payment.CardReader.Cancelled.Reason.READER_DISCONNECTED

            CancellationReason.READER_INTERNAL_ERROR ->
                CheckoutError.Payment.CardReader.Cancelled.Reason.READER_INTERNAL_ERROR

            CancellationReason.TRANSACTION_TIMEOUT ->
                CheckoutError.Payment.CardReader.Cancelled.Reason.TRANSACTION_TIMEOUT

            CancellationReason.READER_PERMISSION_ERROR ->
                CheckoutError.Payment.CardReader.Cancelled.Reason.READER_PERMISSION_ERROR

            CancellationReason.READER_UNKNOWN_ERROR ->
                CheckoutError.Payment.CardReader.Cancelled.Reason.READER_UNKNOWN_ERROR

            CancellationReason.PREPARE_PAYMENT_ERROR ->
                CheckoutError.Payment.CardReader.Cancelled.Reason.PREPARE_PAYMENT_ERROR

            CancellationReason.CARD_SWIPE_NOT_READ ->
                CheckoutError.Payment.CardReader.Cancelled.Reason.CARD_SWIPE_NOT_READ

            CancellationReason.CARD_LEFT_IN_READER ->
                CheckoutError.Payment.CardReader.Cancelled.Reason.CARD_LEFT_IN_READER

            CancellationReason.NOT_ALLOWED_DURING_CALL ->
                CheckoutError.Payment.CardReader.Cancelled.Reason.NOT_ALLOWED_DURING_CALL
        }
    }

    /**
     * Splits the reader's sealed transition result into the checkout Result type. The whole
     * Success or Error object is kept as the value, so callers can log or map it.
     */
    private fun <T : State> com.shopify.cardreader.StateTransitionResult<T>.toResult(): Result<
        com.shopify.cardreader.StateTransitionResult.Success<T>,
        com.shopify.cardreader.StateTransitionResult.Error<T>,
        > {
        return when (this) {
            is com.shopify.cardreader.StateTransitionResult.Success<T> -> Result.success(this)
            is com.shopify.cardreader.StateTransitionResult.Error<T> -> Result.error(this)
        }
    }

    /**
     * Turns the fold result into the public result for the given payment. On failure, the
     * attempted payment method comes from the checkout error first. When that yields null it comes
     * from the pending payment's failed method, and with neither it stays null.
     */
    private fun Result<CollectTransactionsSuccess, CollectTransactionsError>.toProcessCardReaderPaymentResult(
        payment: Payment,
    ): Result<ProcessedPayment, ProcessPaymentFailure> {
        return when (this) {
            is Result.Success ->
                Result.success(
                    ProcessedPayment(
                        payment = payment,
                        transactions = this.value.processedTransactions,
                    ),
                )

            is Result.Error ->
                Result.error(
                    ProcessPaymentFailure(
                        payment = payment,
                        processedTransactions = this.error.processedTransactions,
                        pendingPayment = this.error.pendingPayment,
                        error = this.error.error,
                        attemptedPaymentMethod =
                        ProcessPaymentFailure.PaymentMethod.paymentMethodFromCheckoutError(
                            this.error.error,
                        ) ?: this.error.pendingPayment?.toFailedPaymentMethod(),
                    ),
                )
        }
    }

    /**
     * Logs success or failure under the given message and returns the same result unchanged, so it
     * can sit anywhere in a chain.
     */
    private fun <R, E> Result<R, E>.logResult(message: String): Result<R, E> {
        return this.onResult(
            successBlock = { Logger.info("CardReaderPaymentSession", "$message - success") },
            errorBlock = {
                when (this) {
                    is StateTransitionResult.Error<*> -> Logger.error("CardReaderPaymentSession", "$message - failure", this.error)
                    else -> Logger.info("CardReaderPaymentSession", "$message - failure $this")
                }
            },
        )
    }
}
