package com.shopify.pos.checkout.internal

import com.shopify.pos.checkout.AbortPaymentFlowResult
import com.shopify.pos.checkout.AddPaymentResult
import com.shopify.pos.checkout.CompletePaymentFlowResult
import com.shopify.pos.checkout.Flow
import com.shopify.pos.checkout.PayableReducer
import com.shopify.pos.checkout.PaymentFlow
import com.shopify.pos.checkout.PaymentFlowState
import com.shopify.pos.checkout.PaymentFlowState.Aborted
import com.shopify.pos.checkout.PaymentFlowState.Completed
import com.shopify.pos.checkout.PaymentFlowState.ProcessPayment
import com.shopify.pos.checkout.PaymentFlowState.RetryLastPaymentRequired
import com.shopify.pos.checkout.Result
import com.shopify.pos.checkout.Result.Error
import com.shopify.pos.checkout.Result.Success
import com.shopify.pos.checkout.domain.Payable
import com.shopify.pos.checkout.domain.Payable.Target.Checkout
import com.shopify.pos.checkout.domain.Payable.Target.Order
import com.shopify.pos.checkout.domain.Payment
import com.shopify.pos.checkout.domain.PaymentAttributes
import com.shopify.pos.checkout.domain.ProcessedPayment
import com.shopify.pos.checkout.domain.Transaction
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutError.CheckoutFlow
import com.shopify.pos.checkout.domain.error.CheckoutException
import com.shopify.pos.checkout.domain.mask
import com.shopify.pos.checkout.domain.toFailedPaymentMethod
import com.shopify.pos.checkout.internal.payment.PaymentManager
import com.shopify.pos.checkout.internal.payment.ProcessPaymentFailure
import com.shopify.pos.checkout.internal.payment.ProcessPaymentSuccess
import com.shopify.pos.kmmshared.models.eq
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.math.BigDecimal
import kotlin.properties.Delegates

/**
 * Abstract payment flow for all supported [Payable.Target] types
 * with shared logic between Checkout and Order payment flows.
 *
 * This class contains the core payment processing logic that is shared between
 * Checkout and Order payment flows. It handles:
 * 1. Payment processing and state management
 * 2. Retry mechanisms for failed payments
 * 3. State transitions (Processing -> Success/Failure)
 * 4. Flow completion and cleanup
 * 5. Error handling and abort logic
 *
 * @param T the target type extending [Payable.Target]
 * @param P the payable type extending [Payable<T>]
 * @param payable the initial payable object (Order or Checkout)
 * @param reducer the payable reducer for updating payable state
 * @param completePaymentFlowDelegate delegate to determine how to complete the payment flow
 * @param abortPaymentFlowDelegate delegate to determine how to handle payment flow abortion
 * @param startFlowDelegate delegate to start the payment flow
 * @param paymentManager the payment manager to handle card reader operations
 * @param paymentAttributes client-specific payment attributes
 */
abstract class BasePaymentFlow<T : Payable.Target, P : Payable<T>> internal constructor(
    payable: P,
    private val reducer: PayableReducer<T, P>,
    private val completePaymentFlowDelegate: suspend (P) -> P = { it },
    private val abortPaymentFlowDelegate: (P) -> P = { it },
    private val startFlowDelegate: suspend (PaymentFlowState<T, P>) -> Flow,
    private val paymentManager: PaymentManager<T>,
    private val paymentAttributes: PaymentAttributes,
    private val signatureUploadQueue: SignatureUploadQueue,
    mainCoroutineDispatcher: CoroutineDispatcher,
    private val calculateTotalDue: (P) -> BigDecimal = { it.totalPrice.amount },
    private val markSignatureRequested: (P, paymentId: String, state: Transaction.SignatureUploadState) -> P = { p, _, _ -> p }
) : PaymentFlow<T, P> {
    /**
     * Encapsulates the state that the checkout flow is in.
     *
     * The [currentState] state moves through the state machine:
     * currentState: State<Idle> -> State<ProcessPayment> -> State<PaymentSuccess> / State<PaymentFailure> / State<RetryLastPaymentRequired> -> State<Completed> / State<Aborted>
     *
     * When an action to the flow results in an asynchronous operation the state machine will first transition
     * to the relevant state before starting the operation. After the operation completes the state machine
     * will transition to the relevant outcome state.
     */
    override var currentState: PaymentFlowState<T, P> by Delegates.observable<PaymentFlowState<T, P>>(
        PaymentFlowState.Idle(payable, paymentAttributes.clientAttributes)
    ) { _, _, newState ->
        flowStateUpdateCallbacks.forEach { it(newState) }
    }
        internal set

    val payable: P
        get() = currentState.payable

    // This is replaced with a new list on each add or remove, so a notification that is already
    // running iterates over the list as it was when it began.
    private var flowStateUpdateCallbacks: List<(PaymentFlowState<T, P>) -> Unit> = emptyList()

    /**
     * Adds a payment using card reader or external payment method.
     * This method performs validation, processes the payment through the payment manager,
     * and handles the result.
     *
     * @param payment the payment to be processed
     * @param callback used to notify the result of the payment perform operation in the form of
     * [AddPaymentResult].
     */
    override fun addPayment(payment: Payment, callback: (result: AddPaymentResult) -> Unit) {
        Logger.info(TAG, "Add payment")
        scope.launch {
            val result =
                when (val state = checkUnlocked(state = currentState)) {
                    is Success -> {
                        addPayment(payment = payment)
                    }

                    is Error -> {
                        val error = state.error
                        Logger.error(
                            TAG,
                            "Failed to add payment with error - $error",
                            IllegalStateException("Failed to add payment with error - $error")
                        )
                        Error(
                            AddPaymentResult.Failure(
                                payable = currentState.payable,
                                payment = ProcessedPayment(payment = payment, transactions = listOf()),
                                error = error,
                                retry = false,
                                attemptedPaymentMethod = null
                            )
                        )
                    }
                }

            when (result) {
                is Success -> {
                    callback(result.value)
                }

                is Error -> {
                    callback(result.error)
                }
            }
        }
    }

    private suspend fun addPayment(payment: Payment): Result<AddPaymentResult.Success<T, P>, AddPaymentResult.Failure<T, P>> {
        val clientAttributes = paymentAttributes.clientAttributes
        val masked = payment.mask()
        // The state moves to ProcessPayment before the payment manager call, which makes
        // checkUnlocked reject concurrent addPayment and complete calls until the result is
        // handled.
        currentState = PaymentFlowState.ProcessPayment(
            payable = currentState.payable,
            payment = masked,
            clientPaymentAttributes = clientAttributes
        )
        // The unmasked payment goes to the payment manager, while the state only ever holds the
        // masked copy. Currency is taken from the payable, and target is set only when the payable
        // target is a Checkout or an Order, otherwise it is null.
        val checkedPayment =
            payment.copy(
                currency = currentState.payable.currency,
                target =
                    currentState.payable.target.takeIf {
                        it is Checkout || it is Order
                    }
            )
        Logger.info(TAG, "Payment manager processing payment - $payment")
        val handleProcessPaymentlock =
            paymentManager.addPayment(
                payment = checkedPayment,
                payable = currentState.payable,
                attributes = paymentAttributes,
                !currentState.payable.isClassicCheckout
            )
        return handleProcessPaymentResult(
            result = handleProcessPaymentlock,
            payment = checkedPayment
        )
    }

    // When aborting flow, check for any state other than already completed or aborted
    private fun checkCanAbort(state: PaymentFlowState<T, P>): Result<PaymentFlowState<T, P>, CheckoutError> {
        val error =
            when (state) {
                is Completed -> {
                    CheckoutFlow.Completed
                }

                is Aborted -> {
                    CheckoutFlow.Aborted
                }

                else -> null
            }
        return error?.let {
            Result.error(it)
        } ?: Result.success(state)
    }

    // When processing a payment, check for unlocked states
    private fun checkUnlocked(state: PaymentFlowState<T, P>): Result<PaymentFlowState<T, P>, CheckoutError> {
        val error =
            when (state) {
                is Completed -> {
                    CheckoutFlow.Completed
                }

                is Aborted -> {
                    CheckoutFlow.Aborted
                }

                is ProcessPayment -> {
                    CheckoutFlow.Processing
                }

                is RetryLastPaymentRequired -> {
                    CheckoutFlow.RetryLastPaymentRequired
                }

                else -> null
            }
        return error?.let {
            Result.error(it)
        } ?: Result.success(state)
    }

    // Gets the public error for a given process payment failure. Handles any conditions that
    // need to transform an error.
    private fun getPublicError(failure: ProcessPaymentFailure): CheckoutError {
        return when (val error = failure.error) {
            is CheckoutError.Payment.CardReader.Declined -> {
                when (error.reason) {
                    // Only these exact decline codes are turned into network errors. The first
                    // counts as within no-network limits, and the two auto-capture codes do not.
                    // Any other decline passes through unchanged.
                    DeclineCodeNoNetwork -> CheckoutError.Network.NoNetworkAfterCheckoutSubmit(isWithinNoNetworkLimits = true)
                    DeclineCodeNoNetworkAutoCapture,
                    DeclineCodeUnknownAutoCapture,
                    -> CheckoutError.Network.NoNetworkAfterCheckoutSubmit(isWithinNoNetworkLimits = false)

                    else -> error
                }
            }
            else -> error
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun handleProcessPaymentResult(
        result: Result<ProcessPaymentSuccess<T>, ProcessPaymentFailure>,
        payment: Payment
    ): Result<AddPaymentResult.Success<T, P>, AddPaymentResult.Failure<T, P>> {
        // check the result of the process
        val processPaymentSuccess: Result<ProcessPaymentSuccess<T>, ProcessPaymentFailure> =
            when (result) {
                is Success -> {
                    val processPaymentSuccess = result.value
                    // The original total is read from this.payable, which is the payable held by
                    // the ProcessPayment state set before the payment manager was called, so both
                    // totals come from calculateTotalDue over the same kind of payable.
                    val originalTotalDue = calculateTotalDue(this.payable)
                    val newTotalDue = calculateTotalDue(processPaymentSuccess.payable as P)
                    // in the event that result total price is different to total that has been considered
                    // in payment processing then must no longer continue with payment flow as total price has updated
                    if (!originalTotalDue.eq(newTotalDue)) {
                        val error = "Total price has updated since start of checkout from $originalTotalDue to $newTotalDue"
                        Logger.error(TAG, error, IllegalStateException(error))
                        Result.error(
                            ProcessPaymentFailure(
                                payment = payment,
                                processedTransactions = processPaymentSuccess.payment.transactions,
                                pendingPayment = null,
                                attemptedPaymentMethod = payment.tender.toFailedPaymentMethod(),
                                error = CheckoutError.Payment.TotalPriceUpdated("Total price has been updated since start of checkout. Needs to be aborted")
                            )
                        )
                    } else {
                        Result.success(processPaymentSuccess)
                    }
                }

                is Error -> {
                    Error(error = result.error)
                }
            }

        // On success, add the processed payment to the payable and reduce it with the payable returned by the payment manager.
        processPaymentSuccess.onSuccess { success ->
            val reducedPayable = reducer.reduce((payable + success.payment) as P, success.payable as P)
            currentState = PaymentFlowState.PaymentSuccess(
                payable = reducedPayable,
                clientPaymentAttributes = paymentAttributes.clientAttributes,
                processedPayment = success.payment
            )
        }

        // On failure, keep any processed transactions on the payable and move to the failure
        // or retry state with the error reason
        processPaymentSuccess.onError { processPaymentFailure ->
            val transactions =
                processPaymentFailure.processedTransactions
            val payableAfterProcessedTransactions =
                if (transactions.isEmpty()) {
                    payable
                } else {
                    payable + ProcessedPayment(
                        processPaymentFailure.payment.mask(),
                        transactions
                    )
                }
            // A non-null pendingPayment is the only thing that selects RetryLastPaymentRequired
            // over PaymentFailure. From that state, addPayment and complete are refused by
            // checkUnlocked until retryLastPayment is called or the flow is aborted.
            currentState =
                // If error provides payment to retry, use RetryLastPaymentRequired flow
                if (processPaymentFailure.pendingPayment == null) {
                    PaymentFlowState.PaymentFailure(
                        payable = payableAfterProcessedTransactions as P,
                        clientPaymentAttributes = paymentAttributes.clientAttributes,
                        payment = processPaymentFailure.payment,
                        error = getPublicError(processPaymentFailure)
                    )
                } else {
                    PaymentFlowState.RetryLastPaymentRequired(
                        payable = payableAfterProcessedTransactions as P,
                        clientPaymentAttributes = paymentAttributes.clientAttributes,
                        processPaymentFailure = processPaymentFailure
                    )
                }
        }

        // The state was already updated above, so currentState.payable here is the reduced or
        // failure payable and not the one from before the payment.
        val paymentResult: Result<AddPaymentResult.Success<T, P>, AddPaymentResult.Failure<T, P>> =
            when (processPaymentSuccess) {
                is Success -> Success(value = AddPaymentResult.Success(payable = currentState.payable, payment = processPaymentSuccess.value.payment))
                is Error -> {
                    val error = processPaymentSuccess.error
                    val processedPayment = ProcessedPayment(payment = error.payment, transactions = error.processedTransactions)
                    Error(
                        AddPaymentResult.Failure(
                            payable = currentState.payable,
                            payment = processedPayment,
                            error = getPublicError(processPaymentSuccess.error),
                            retry = processPaymentSuccess.error.pendingPayment != null,
                            attemptedPaymentMethod = processPaymentSuccess.error.attemptedPaymentMethod
                        )
                    )
                }
            }
        return paymentResult
    }

    private fun markSignatureUploadRequested(paymentId: String) {
        val state = currentState
        // The signature is marked only when the flow is in PaymentSuccess; in any other state this
        // does nothing. Only transactions whose id equals paymentId are updated.
        if (state is PaymentFlowState.PaymentSuccess) {
            val updatedPayable = markSignatureRequested(payable, paymentId, Transaction.SignatureUploadState.REQUESTED)
            val updatedTransactions =
                state.processedPayment.transactions.map { t ->
                    if (t.id == paymentId) t.copy(signatureUploadState = Transaction.SignatureUploadState.REQUESTED) else t
                }
            currentState =
                PaymentFlowState.PaymentSuccess(
                    payable = updatedPayable,
                    clientPaymentAttributes = state.clientPaymentAttributes,
                    processedPayment =
                        state.processedPayment.copy(
                            transactions = updatedTransactions
                        )
                )
        }
    }

    private suspend fun retryPayment(
        failure: ProcessPaymentFailure
    ): Result<AddPaymentResult.Success<T, P>, AddPaymentResult.Failure<T, P>> {
        val clientAttributes = paymentAttributes.clientAttributes
        val masked = failure.payment.mask()
        currentState =
            PaymentFlowState.ProcessPayment(
                payable = currentState.payable,
                payment = masked,
                clientPaymentAttributes = clientAttributes
            )
        val handleProcessPaymentlock =
            paymentManager.retryPayment(
                failure = failure,
                payable = currentState.payable,
                attributes = paymentAttributes,
                !currentState.payable.isClassicCheckout
            )
        return handleProcessPaymentResult(
            result = handleProcessPaymentlock,
            payment = failure.payment
        )
    }

    override fun abort(callback: (AbortPaymentFlowResult) -> Unit) {
        Logger.info(TAG, "Abort payment flow")
        scope.launch {
            // guard clause to ensure current state can be aborted
            val state: PaymentFlowState<T, P> =
                when (val canAbortState = checkCanAbort(currentState)) {
                    is Error -> {
                        callback(AbortPaymentFlowResult.Failure(currentState.payable, error = canAbortState.error))
                        return@launch
                    }

                    is Success -> canAbortState.value
                }

            // The card reader session is aborted in a child coroutine. When it finishes, the whole
            // scope is cancelled, so no further launch on this flow runs after an abort.
            scope.launch {
                paymentManager.abortCardReaderPaymentSession()
            }.invokeOnCompletion { scope.cancel() }

            // If the abort delegate or startFlowDelegate throws a CheckoutException, the failure
            // result reports the current payable, and currentState may already be Aborted at that
            // point.
            try {
                val newPayable = abortPaymentFlowDelegate(state.payable)
                currentState = Aborted(payable = newPayable, clientPaymentAttributes = paymentAttributes.clientAttributes)
                startFlowDelegate(currentState)
                AbortPaymentFlowResult.Success(payable = newPayable)
            } catch (exception: CheckoutException) {
                AbortPaymentFlowResult.Failure(payable, exception.error)
            }.also { callback(it) }
        }
    }

    override fun addFlowStateUpdateCallback(callback: (PaymentFlowState<T, P>) -> Unit) {
        flowStateUpdateCallbacks += callback
    }

    override fun complete(callback: (CompletePaymentFlowResult) -> Unit) {
        Logger.info(TAG, "Complete payment flow")
        scope.launch {
            Logger.debug(TAG, "Completing flow")
            val result: Result<P, CheckoutError> =
                when (val state = checkUnlocked(state = currentState)) {
                    is Success -> {
                        try {
                            // Completion is refused while a payment is processing or awaiting
                            // retry. A CheckoutException thrown by the delegate becomes an error
                            // result instead of escaping the coroutine.
                            Result.success(completePaymentFlowDelegate(state.value.payable))
                        } catch (exception: CheckoutException) {
                            Result.error(exception.error)
                        }
                    }

                    is Error -> {
                        Error(error = state.error)
                    }
                }

            when (result) {
                is Error -> {
                    Logger.error(
                        TAG,
                        "Failed to complete flow with error - ${result.error}",
                        IllegalStateException("Failed to complete flow with error - ${result.error}")
                    )
                    callback(
                        CompletePaymentFlowResult.Failure(
                            payable = currentState.payable,
                            error = result.error
                        )
                    )
                }

                is Success -> {
                    Logger.debug(TAG, "Completed flow successfully")
                    // Completed is set and startFlowDelegate is called before the callback, so
                    // observers and the next flow see the completed payable first.
                    currentState = Completed(payable = result.value, clientPaymentAttributes = paymentAttributes.clientAttributes)
                    startFlowDelegate(currentState)
                    callback(CompletePaymentFlowResult.Success(payable = result.value))
                }
            }
        }
    }

    override fun removeFlowStateUpdateCallback(callback: (PaymentFlowState<T, P>) -> Unit) {
        flowStateUpdateCallbacks -= callback
    }

    override fun retryLastPayment(callback: (AddPaymentResult) -> Unit) {
        Logger.info(TAG, "Retry payment")
        scope.launch {
            val state = currentState
            // Retrying is only valid from RetryLastPaymentRequired. Any other state returns a
            // Failure with no processed payment.
            if (state !is RetryLastPaymentRequired) {
                val error = "Failed to retry last payment required due to invalid state `${state::class.simpleName}`"
                Logger.error(TAG, error, IllegalStateException(error))

                val result = AddPaymentResult.Failure(
                    payable = state.payable,
                    payment = null,
                    error = CheckoutFlow.RetryLastPaymentStateRequired,
                    retry = false,
                    attemptedPaymentMethod = null
                )
                callback(result)
                return@launch
            }
            val requiredState = state as RetryLastPaymentRequired<T, P>

            // Move to the processing state while the payment is retried
            val clientAttributes = paymentAttributes.clientAttributes
            currentState = PaymentFlowState.ProcessPayment(
                payable = payable,
                payment = requiredState.processPaymentFailure.payment.mask(),
                clientPaymentAttributes = clientAttributes
            )

            // Call payment manager to retry payment with provided failure
            val handleProcessPaymentlock = paymentManager.retryPayment(
                failure = requiredState.processPaymentFailure,
                payable = requiredState.payable,
                attributes = paymentAttributes,
                !currentState.payable.isClassicCheckout
            )

            // Handle the data returned from payment manager
            val paymentResult = handleProcessPaymentResult(
                result = handleProcessPaymentlock,
                payment = requiredState.processPaymentFailure.payment
            )

            when (paymentResult) {
                is Success -> callback(paymentResult.value)
                is Error -> callback(paymentResult.error)
            }
        }
    }

    // Mark the transaction's signature upload as requested, then queue the signature for upload
    override fun uploadSignature(
        signature: File<*>,
        transactionId: String
    ) {
        // The state update happens synchronously, before the upload is queued, so observers see
        // REQUESTED first.
        markSignatureUploadRequested(transactionId)
        scope.launch {
            signatureUploadQueue.add(signature, transactionId)
        }
    }

    // SupervisorJob keeps one failing launched coroutine from cancelling the others. The scope is
    // cancelled only after an abort.
    private val scope: CoroutineScope = CoroutineScope(mainCoroutineDispatcher + SupervisorJob())
}

private const val TAG = "BasePaymentFlow"

private const val DeclineCodeNoNetwork = "NOT_CONNECTED_TO_INTERNET"
private const val DeclineCodeNoNetworkAutoCapture = "AUTO_CAPTURE_PROCESS_LISTENER_ERROR"
private const val DeclineCodeUnknownAutoCapture = "AUTO_CAPTURE_STATUS_UNKNOWN"
