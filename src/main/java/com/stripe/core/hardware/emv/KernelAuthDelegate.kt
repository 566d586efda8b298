/*
 * Shared base for EMV kernel authorisation handling: subclasses decide what to do with auth
 * requests, auth responses, final data and results, and call doHandleAuthRequest for the common
 * path. That path parses the TLV blob, chooses the card interface from the POS entry mode and
 * forwards an AuthRequest to the automator's transaction listener. If parsing or the entry-mode
 * lookup fails, sendTransactionFailure reports the failure and cancels the kernel callback, so
 * every call ends with either a forwarded request or a reported failure.
 */
package com.stripe.core.hardware.emv

import com.stripe.core.stripeterminal.log.AndroidLog
import com.stripe.jvmcore.hardware.emv.InterfaceType
import com.stripe.jvmcore.hardware.emv.TlvMap
import com.stripe.jvmcore.hardware.emv.TransactionResult
import com.stripe.jvmcore.hardware.emv.TransactionType

import kotlinx.coroutines.Deferred

internal abstract class KernelAuthDelegate {
    abstract fun cancel()
    abstract fun handleAuthRequest(
        kernelAutomator: KernelAutomator,
        tlvBlob: String,
        callbackInterface: CombinedKernelInterface,
        transactionType: TransactionType,
        tag: String,
    )
    abstract fun handleFinalData(tlvBlob: String)
    abstract fun handleAuthResponse(automator: KernelAutomator, tlvBlob: String): Deferred<TransactionResult>
    abstract fun handleResult(kernelAutomator: KernelAutomator, result: TransactionResult.Result)
    abstract fun reset()

    protected fun doHandleAuthRequest(
        kernelAutomator: KernelAutomator,
        tlvBlob: String,
        callbackInterface: CombinedKernelInterface,
        transactionType: TransactionType,
        tag: String,
        onSuccess: (KernelAutomator) -> Unit = {},
    ) = TlvMap.toTlvMap(tlvBlob)?.let {
            // 9F39: POS entry mode
            val entryMode = it["9F39"]
            // "05" maps to CONTACT, and "07" or "91" map to CONTACTLESS; any other value,
            // including a missing 9F39 tag, gives null and goes to the failure branch below.
            when (entryMode) {
                "05" -> InterfaceType.CONTACT
                "07",
                "91",
                -> InterfaceType.CONTACTLESS
                else -> null
            }?.let { interfaceType ->
                kernelAutomator.transactionListener.handleAuthRequest(
                    AuthRequest(
                        transactionType,
                        interfaceType,
                        it.sourceType,
                        tlvBlob,
                        continuation = callbackInterface
                    )
                )
                // onSuccess runs only after the listener has received the request, so a subclass's
                // follow-up step never runs for an unparsed blob or an unknown entry mode.
                onSuccess(kernelAutomator)
            } ?: run {
                AndroidLog.w(tag, "Received unknown entry mode of $entryMode")
                sendTransactionFailure(kernelAutomator, callbackInterface)
            }
        } ?: run {
        AndroidLog.w(tag, "EMV blob was unable to be parsed")
        sendTransactionFailure(kernelAutomator, callbackInterface)
    }

    private fun sendTransactionFailure(
        kernelAutomator: KernelAutomator,
        callbackInterface: CombinedKernelInterface,
    ) {
        kernelAutomator.transactionListener.handleTransactionResult(
            TransactionResult(TransactionResult.Result.DEVICE_FAILURE, null)
        )
        // The listener gets DEVICE_FAILURE with no TLV data before the kernel callback is
        // cancelled.
        callbackInterface.cancel()
    }
}
