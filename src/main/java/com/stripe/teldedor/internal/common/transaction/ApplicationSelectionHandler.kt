/*
 * Leaves APPLICATION_SELECTION for PAYMENT_PROCESSING as soon as an update no longer asks for
 * application selection.
 */
package com.stripe.teldedor.internal.common.transaction

import com.stripe.jvmcore.hardware.emv.Confirmation
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class ApplicationSelectionHandler @Inject constructor() :
    TransactionStateHandler(TransactionState.APPLICATION_SELECTION) {

    override fun onApplicationDataUpdate(new: ApplicationData, old: ApplicationData?) {
        // A null summary or confirmation also fails this check, so it advances too.
        if (new.summary?.confirmation !is Confirmation.ApplicationSelection) {
            transitionTo(TransactionState.PAYMENT_PROCESSING, "Application selected")
        }
    }
}
