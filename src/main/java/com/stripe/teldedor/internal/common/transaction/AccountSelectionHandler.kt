/*
 * Leaves ACCOUNT_SELECTION for PAYMENT_PROCESSING as soon as an update no longer asks for account
 * selection.
 */
package com.stripe.teldedor.internal.common.transaction

import com.stripe.jvmcore.hardware.emv.Confirmation
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class AccountSelectionHandler @Inject constructor() :
    TransactionStateHandler(TransactionState.ACCOUNT_SELECTION) {

    override fun onApplicationDataUpdate(new: ApplicationData, old: ApplicationData?) {
        // A null summary or confirmation also fails this check, so it advances too.
        if (new.summary?.confirmation !is Confirmation.AccountSelection) {
            transitionTo(TransactionState.PAYMENT_PROCESSING, "Account selected")
        }
    }
}
