/*
 * Handles authorisation that waits for an online response: an accepted auth request moves the
 * automator into Phase.AUTH, and handleAuthResponse sends the response blob to the kernel, resets
 * the phase to NONE and returns a Deferred. handleResult later completes that Deferred with the
 * kernel result and the stored final TLV data. State is held in deferredResult and finalTlvBlob,
 * and reset clears both.
 */
package com.stripe.core.hardware.emv

import com.stripe.core.hardware.Reader
import com.stripe.jvmcore.hardware.emv.CardStatus
import com.stripe.jvmcore.hardware.emv.CheckForCardBehavior
import com.stripe.jvmcore.hardware.emv.Phase
import com.stripe.jvmcore.hardware.emv.TransactionResult
import com.stripe.jvmcore.hardware.emv.TransactionResult.Result
import com.stripe.jvmcore.hardware.emv.TransactionType

import javax.inject.Inject

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

internal class KernelAuthResponseDelegate @Inject constructor() : KernelAuthDelegate() {
    /**
     * Non-null only from handleAuthResponse until handleResult or cancel; it decides whether a
     * result goes to the waiting caller or to the listener.
     */
    private var deferredResult: CompletableDeferred<TransactionResult>? = null
    private var finalTlvBlob = ""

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
            onSuccess = { it.currentPhase = Phase.AUTH }
        )
    }

    override fun handleAuthResponse(automator: KernelAutomator, tlvBlob: String):
        Deferred<TransactionResult> {
        with(automator) {
            currentPhase = Phase.NONE
            kernelController.sendAuthResponse(tlvBlob)
        }

        // Any earlier pending Deferred is cancelled, so only the newest caller receives the
        // result.
        deferredResult?.cancel()
        return CompletableDeferred<TransactionResult>().apply {
            deferredResult = this
        }
    }

    override fun handleFinalData(tlvBlob: String) {
        // Final data is kept only while a response is pending; otherwise it is dropped.
        if (deferredResult != null) {
            finalTlvBlob = tlvBlob
        }
    }

    override fun handleResult(kernelAutomator: KernelAutomator, result: Result) {
        if (result == Result.ICC_CARD_REMOVED) {
            kernelAutomator.handleCardStatus(CardStatus.NO_CARD)
        }

        kernelAutomator.idleCard()

        // With a pending response, the result and the final blob (empty if none arrived) complete
        // that Deferred. Without one, the result goes to the listener, except a removed card,
        // which was already reported as NO_CARD.
        deferredResult?.let {
            it.complete(TransactionResult(result, finalTlvBlob))
            deferredResult = null
        } ?: run {
            if (result != Result.ICC_CARD_REMOVED) {
                kernelAutomator.transactionListener.handleTransactionResult(
                    TransactionResult(result, null)
                )
            }
        }

        if ((kernelAutomator.connectedReaderProvider.get() as? Reader)?.checkForCardBehavior ==
            CheckForCardBehavior.POLL_FOR_CARD_REMOVAL
        ) {
            kernelAutomator.checkForInsertedCard()
        }
    }

    override fun cancel() {
        deferredResult?.cancel()
        deferredResult = null
    }

    override fun reset() {
        cancel()
        finalTlvBlob = ""
    }
}
