/*
 * Starts installing the pending reader update on entering INSTALL_UPDATES by passing the update
 * summary from the application data to the installer.
 */
package com.stripe.teldedor.internal.common.transaction

import com.stripe.core.readerupdate.UpdateInstaller
import com.stripe.teldedor.internal.common.transaction.TransactionState.INSTALL_UPDATES
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class InstallUpdatesHandler @Inject constructor(
    private val updateInstaller: UpdateInstaller
) : TransactionStateHandler(state = INSTALL_UPDATES) {

    override fun onEnter(data: ApplicationData?, state: TransactionState?) {
        // With null data or no update summary, nothing is installed and no transition is
        // requested.
        data?.updateSummary?.let { updateSummary ->
            updateInstaller.install(updateSummary)
        }
    }
}
