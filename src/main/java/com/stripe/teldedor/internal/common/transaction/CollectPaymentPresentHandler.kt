/*
 * Disables the reader on entry unless the state argument is PAYMENT_COMPLETE. It then routes on
 * the charge attempt: a completed attempt goes to the summary screen, and an extended one goes
 * back to COLLECT.
 */
package com.stripe.teldedor.internal.common.transaction

import com.stripe.core.hardware.ReaderController
import com.stripe.jvmcore.transaction.ChargeAttempt
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class CollectPaymentPresentHandler @Inject constructor(
    private val readerController: ReaderController
) : TransactionStateHandler(TransactionState.COLLECT_PAYMENT_PRESENT) {

    override fun onEnter(data: ApplicationData?, state: TransactionState?) {
        if (state != TransactionState.PAYMENT_COMPLETE) {
            readerController.disable()
        }
    }

    override fun onApplicationDataUpdate(new: ApplicationData, old: ApplicationData?) {
        // This check runs first. A summary without a charge attempt triggers neither branch, and
        // the state holds.
        if (new.summary?.chargeAttempt is ChargeAttempt.CompletedAttempt) {
            transitionTo(TransactionState.CHARGE_ATTEMPT_SUMMARY, "Showing charge attempt summary")
        } else if (new.summary?.chargeAttempt is ChargeAttempt.ExtendedAttempt) {
            transitionTo(TransactionState.COLLECT, "Re-attempting collect")
        }
    }
}
