/*
 * Cleans up whatever work the state argument names, then always moves to EMPTY. Tipping is
 * stopped, reader-driven states cancel the reader, INSTALL_UPDATES cancels the installer, and
 * discovery or connection states also stop discovery.
 */
package com.stripe.teldedor.internal.common.transaction

import com.stripe.core.hardware.DiscoveryController
import com.stripe.core.hardware.ReaderController
import com.stripe.core.readerupdate.UpdateInstaller
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class CancelledHandler @Inject constructor(
    private val discoveryController: DiscoveryController,
    private val readerController: ReaderController,
    private val updateInstaller: UpdateInstaller
) : TransactionStateHandler(TransactionState.CANCELLED) {

    override fun onEnter(data: ApplicationData?, state: TransactionState?) {
        when (state) {
            TransactionState.TIPPING_SELECTION -> readerController.stopTippingSelection()
            // Any state outside this list cancels the reader, and that includes null.
            // TIPPING_SELECTION is matched first, so for it only tipping is stopped.
            !in listOf(
                TransactionState.REMOVE,
                TransactionState.DISCOVER,
                TransactionState.CONNECT,
                TransactionState.DISCONNECT,
                TransactionState.READER_INFO,
                TransactionState.CHECK_FOR_UPDATE,
                TransactionState.INSTALL_UPDATES,
                TransactionState.START_SESSION
            ) -> readerController.cancel()
            // This branch is reachable only because INSTALL_UPDATES is in the excluded list above.
            // The other listed states fall through to else.
            TransactionState.INSTALL_UPDATES -> updateInstaller.cancel()
            else -> {/* no-op */}
        }
        if (state in listOf(
                TransactionState.DISCOVER,
                TransactionState.CONNECT,
                TransactionState.DISCONNECT,
                TransactionState.READER_INFO
            )
        ) {
            discoveryController.stopDiscover()
        }

        // Runs after cleanup in every case, including a null state.
        transitionTo(TransactionState.EMPTY, "Transaction cancelled")
    }
}
