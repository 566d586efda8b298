package com.stripe.teldedor.internal.common.transaction

import com.stripe.core.hardware.status.ReaderStatusListener
import com.stripe.core.transaction.Transaction
import com.stripe.jvmcore.hardware.status.CancellationType
import com.stripe.teldedor.internal.common.transaction.TransactionState.COLLECT
import com.stripe.teldedor.internal.common.transaction.TransactionState.COLLECT_PAYMENT_PRESENT
import com.stripe.teldedor.internal.common.transaction.TransactionState.EMPTY
import com.stripe.teldedor.internal.common.transaction.TransactionState.PAYMENT_COMPLETE
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class PaymentCompleteHandler @Inject constructor(
    private val statusListener: ReaderStatusListener
) : TransactionStateHandler(state = PAYMENT_COMPLETE) {

    /**
     * If the transaction is successful we transition to COLLECT_PAYMENT_PRESENT. Otherwise, we check
     * the transaction error to decide if there is a state we can retry from or if we should exit.
     */
    override fun onEnter(data: ApplicationData?, state: TransactionState?) {
        val summary = data?.summary

        // A payment wins over any error; a null summary falls through to the COLLECT retry.
        if (summary?.hasPayment == true) {
            transitionTo(COLLECT_PAYMENT_PRESENT, "Collect completed")
        } else if (summary?.error == Transaction.Error.TERMINATED) {
            // The cancellation is reported before the transition to EMPTY.
            statusListener.handleCancellation(CancellationType.CANCEL_DURING_OPERATION)
            transitionTo(EMPTY, "Transaction cancelled")
        } else {
            transitionTo(COLLECT, "Collect failed")
        }
    }
}
