/*
 * Starts a reader settings read on entry only while the update summary reports
 * CHECKING_FOR_UPDATE. Any other update state, a missing summary or null data sends the flow
 * straight to CANCELLED. This handler overrides no data-update callback.
 */
package com.stripe.teldedor.internal.common.transaction

import com.stripe.core.hardware.updates.ReaderConfigurationUpdateController
import com.stripe.core.readerupdate.UpdateState
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class CheckForUpdateHandler @Inject constructor(
    private val readerConfigurationUpdateController: ReaderConfigurationUpdateController
) : TransactionStateHandler(TransactionState.CHECK_FOR_UPDATE) {

    override fun onEnter(data: ApplicationData?, state: TransactionState?) {
        val transitionState = data?.updateSummary?.state
        if (transitionState == UpdateState.CHECKING_FOR_UPDATE) {
            readerConfigurationUpdateController.readSettings(true, true, true)
        } else {
            transitionTo(TransactionState.CANCELLED)
        }
    }
}
