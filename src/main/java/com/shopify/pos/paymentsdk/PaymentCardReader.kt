/*
 * Adapts the card reader manager to the checkout's card reader interface: it reports which reader
 * SDK is in use, aborts an active reader session and runs payments. For SDK lookup it takes the
 * reader from the current manager state when that state carries one, or else from the list of
 * paired readers. Each of process, automatic-capture processing and retry builds a new
 * CardReaderPaymentSession with the location current at that moment, the shared manager, the
 * caller's closure and the analytics reporter. No session object is kept between calls.
 */
package com.shopify.pos.paymentsdk

import com.beldebex.type.RetailPrivateDataCardReaderSdk
import com.shopify.cardreader.CancelableState
import com.shopify.cardreader.CardReaderManager
import com.shopify.cardreader.DeviceInfo
import com.shopify.cardreader.State
import com.shopify.cardreader.StateTransitionResult
import com.shopify.pos.checkout.AnalyticsReporter
import com.shopify.pos.checkout.CardReader
import com.shopify.pos.checkout.ProcessPaymentListenerResponse
import com.shopify.pos.checkout.Result
import com.shopify.pos.checkout.domain.CardData
import com.shopify.pos.checkout.domain.Payment
import com.shopify.pos.checkout.domain.PaymentAttributes
import com.shopify.pos.checkout.domain.ProcessedPayment
import com.shopify.pos.checkout.domain.Transaction
import com.shopify.pos.checkout.internal.payment.ProcessPaymentFailure
import com.shopify.pos.checkout.internal.payment.ProcessPaymentTransactionFailure
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

class PaymentCardReader(
    private val locationProvider: LocationProvider,
    private val analyticsReporter: AnalyticsReporter,
) : CardReader {
    /**
     * Resolved once, on first use, and shared by the SDK lookups, the abort logic and every
     * payment session created here.
     */
    private val cardReaderManager by lazy { CardReaderManager }
    /**
     * Rank per SDK, where a lower number wins when a paired reader is chosen. For example, a
     * STRIPE reader ranks 2 and would lose to a BBPOS reader ranked 0.
     */
    private val sortOrder = hashMapOf(
        RetailPrivateDataCardReaderSdk.BBPOS to 0,
        RetailPrivateDataCardReaderSdk.ROAM to 1,
        RetailPrivateDataCardReaderSdk.STRIPE to 2
    )

    /**
     * Reads the reader's current deviceInfo value; the when has a single branch, which maps
     * StripeDeviceInfo to STRIPE.
     */
    private fun cardReaderToSdk(cardReader: com.shopify.cardreader.CardReader): RetailPrivateDataCardReaderSdk {
        return when (cardReader.deviceInfo.value) {
            is DeviceInfo.StripeDeviceInfo -> RetailPrivateDataCardReaderSdk.STRIPE
        }
    }

    // Picks the paired reader with the lowest sort order; unknown SDKs sort first.
    private suspend fun getSDKOfPairedCardReader(): RetailPrivateDataCardReaderSdk? {
        // Only the first list emitted by the cardReaders flow is used. The result is null if that
        // list is empty or the flow completes without emitting.
        val highestOrderCardReader = cardReaderManager.cardReaders.map {
            it.sortedBy { cardReader ->
                sortOrder[cardReaderToSdk(cardReader)] ?: -1
            }.firstOrNull()
        }.firstOrNull()

        // Maps the chosen reader back to its SDK a second time, because the sort kept only the
        // reader and not its SDK.
        return highestOrderCardReader?.let { cardReaderToSdk(it) }
    }

    /**
     * Each listed state carries a cardReader, so its SDK is reported directly. Any other state
     * falls back to the paired-reader lookup, which may return null.
     */
    override suspend fun getCardReaderSdk(): RetailPrivateDataCardReaderSdk? {
        return when (val state = cardReaderManager.getCurrentState()) {
            is State.Ready -> cardReaderToSdk(state.cardReader)
            is State.Connected -> cardReaderToSdk(state.cardReader)
            is State.Connecting -> cardReaderToSdk(state.cardReader)
            is State.ExternalProcessing -> cardReaderToSdk(state.cardReader)
            is State.EmvCapture -> cardReaderToSdk(state.cardReader)
            is State.Sale -> cardReaderToSdk(state.cardReader)
            is State.PaymentProcessed -> cardReaderToSdk(state.cardReader)
            is State.OtaUpdate -> cardReaderToSdk(state.cardReader)
            is State.Disconnecting -> cardReaderToSdk(state.cardReader)
            else -> getSDKOfPairedCardReader()
        }
    }

    /**
     * Ends whatever the reader is doing, and afterwards completes a finished payment so it does
     * not stay in the PaymentProcessed state.
     */
    override suspend fun abortPaymentSession() {
        val currentState = cardReaderManager.getCurrentState()
        // For a state that cannot be canceled, the only action is completing it when it is
        // PaymentProcessed; any other state is left untouched.
        if (currentState !is CancelableState<*>) {
            (currentState as? State.PaymentProcessed)?.complete()
            return
        }
        // Connecting is cancelable but is returned from early, so a connection in progress is
        // never canceled here.
        if (currentState is State.Connecting) {
            return
        }
        // Only a successful transition is inspected. If cancel leads into PaymentProcessed, that
        // state is completed as well.
        val value = currentState.cancel()
        if (value is StateTransitionResult.Success<*>) {
            (value.state as? State.PaymentProcessed)?.complete()
        }
    }

    /**
     * The location is read at each call, so a session always uses the location current when the
     * payment starts.
     */
    override suspend fun process(
        payment: Payment,
        attributes: PaymentAttributes,
        closure: suspend (CardData) -> Result<Transaction, ProcessPaymentTransactionFailure>,
    ): Result<ProcessedPayment, ProcessPaymentFailure> =
        CardReaderPaymentSession(
            locationProvider.currentLocation(),
            cardReaderManager,
            closure,
            analyticsReporter,
        ).process(payment, attributes)

    override suspend fun processPaymentUsingAutomaticCapture(
        payment: Payment,
        paymentAttributes: PaymentAttributes,
        onAuthorization: (suspend (CardData) -> ProcessPaymentListenerResponse),
        closure: suspend (CardData) -> Result<Transaction, ProcessPaymentTransactionFailure>
    ): Result<ProcessedPayment, ProcessPaymentFailure> {
        // Same session setup as process. onAuthorization goes to the session's automatic-capture
        // path, while the closure is still given to the constructor.
        return CardReaderPaymentSession(
            locationProvider.currentLocation(),
            cardReaderManager,
            closure,
            analyticsReporter,
        ).processPaymentUsingAutomaticCapture(
            payment,
            paymentAttributes,
            onAuthorization
        )
    }

    /**
     * Hands the earlier transactions to a new session's retry, and reads the location afresh here
     * too.
     */
    override suspend fun retry(
        payment: Payment,
        transactions: List<Transaction>,
        closure: suspend (CardData) -> Result<Transaction, ProcessPaymentTransactionFailure>,
    ): Result<ProcessedPayment, ProcessPaymentFailure> =
        CardReaderPaymentSession(
            locationProvider.currentLocation(),
            cardReaderManager,
            closure,
            analyticsReporter,
        ).retry(payment, transactions)
}
