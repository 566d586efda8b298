/*
 * Handles the CHARGE_ATTEMPT_SUMMARY state by moving on to EMPTY with the reason "Transaction
 * finished" as soon as it is entered.
 */
package com.stripe.teldedor.internal.common.transaction;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.jetbrains.annotations.Nullable;

@Singleton
public final class ChargeAttemptSummaryHandler extends TransactionStateHandler {
    @Inject
    public ChargeAttemptSummaryHandler() {
        super(TransactionState.CHARGE_ATTEMPT_SUMMARY);
    }

    /**
     * Both nullable arguments are ignored; entry alone triggers the transition.
     */
    @Override
    public void onEnter(@Nullable ApplicationData applicationData, @Nullable TransactionState transactionState) {
        transitionTo(TransactionState.EMPTY, "Transaction finished");
    }
}
