/*
 * Handles authorisation without waiting for an online response: once the auth request is
 * forwarded, a fixed auth response blob is sent straight back to the kernel and authReceived is
 * set. As a result, handleAuthResponse returns an already cancelled Deferred, final data is
 * ignored, and handleResult passes the kernel result to the listener only when no auth response
 * was sent. reset clears authReceived between transactions.
 */
package com.stripe.core.hardware.emv

import com.stripe.core.hardware.Reader
import com.stripe.jvmcore.hardware.emv.CardStatus
import com.stripe.jvmcore.hardware.emv.CheckForCardBehavior
import com.stripe.jvmcore.hardware.emv.TransactionResult
import com.stripe.jvmcore.hardware.emv.TransactionResult.Result
import com.stripe.jvmcore.hardware.emv.TransactionType

import javax.inject.Inject

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

internal class KernelAuthNoResponseDelegate @Inject constructor() : KernelAuthDelegate() {
    /**
     * Set to true once the fixed auth response has been sent; while it is true, handleResult does
     * not pass non-removal results to the listener.
     */
    private var authReceived: Boolean = false

    override fun handleAuthRequest(
        kernelAutomator: KernelAutomator,
        tlvBlob: String,
        callbackInterface: CombinedKernelInterface,
        transactionType: TransactionType,
        tag: String,
    ) {
        doHandleAuthRequest(
            kernelAutomator,
            tlvBlob,
            callbackInterface,
            transactionType,
            tag,
            onSuccess = { kernelAutomator ->
                // 8A: authorisation response code
                kernelAutomator.kernelController.sendAuthResponse("8A023035")
                authReceived = true
            }
        )
    }

    override fun handleAuthResponse(automator: KernelAutomator, tlvBlob: String): Deferred<TransactionResult> =
        CompletableDeferred<TransactionResult>().apply { cancel() }

    override fun handleFinalData(tlvBlob: String) {}

    override fun handleResult(kernelAutomator: KernelAutomator, result: Result) {
        // A removed card is reported as NO_CARD card status instead of as a transaction result,
        // whether or not an auth response was sent.
        if (result == Result.ICC_CARD_REMOVED) {
            kernelAutomator.handleCardStatus(CardStatus.NO_CARD)
        } else if (!authReceived) {
            kernelAutomator.transactionListener.handleTransactionResult(
                TransactionResult(result, null)
            )
        }

        kernelAutomator.idleCard()
        // If the connected reader uses POLL_FOR_CARD_REMOVAL, the automator checks for an inserted
        // card again; a provider value that is not a Reader skips this step.
        if ((kernelAutomator.connectedReaderProvider.get() as? Reader)?.checkForCardBehavior ==
            CheckForCardBehavior.POLL_FOR_CARD_REMOVAL
        ) {
            kernelAutomator.checkForInsertedCard()
        }
    }

    override fun cancel() {}

    override fun reset() {
        authReceived = false
    }
}
