/*
 * Leaves LANGUAGE_SELECTION for PAYMENT_PROCESSING as soon as an update no longer carries a
 * language-selection confirmation.
 */
package com.stripe.teldedor.internal.common.transaction

import com.stripe.jvmcore.hardware.emv.Confirmation
import com.stripe.teldedor.internal.common.transaction.TransactionState.LANGUAGE_SELECTION
import com.stripe.teldedor.internal.common.transaction.TransactionState.PAYMENT_PROCESSING
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class LanguageSelectionHandler @Inject constructor() : TransactionStateHandler(
    state = LANGUAGE_SELECTION
) {

    /**
     * We transition to PAYMENT_PROCESSING once the Confirmation is cleared on ApplicationData.
     */
    override fun onApplicationDataUpdate(
        new: ApplicationData,
        old: ApplicationData?
    ) {
        val confirmation = new.summary?.confirmation

        // A null summary or null confirmation passes this test, as does a confirmation of another
        // type such as Pin, so each of these cases also moves on.
        if (confirmation !is Confirmation.LanguageSelection) {
            transitionTo(PAYMENT_PROCESSING, "Language selected")
        }
    }
}
