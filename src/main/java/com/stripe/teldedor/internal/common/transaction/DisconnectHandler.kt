/*
 * Asks the reader to disconnect the summary's device on entry, but only when the state argument is
 * EMPTY, CONNECT or REMOVE. From other states, or without a device, entry does nothing.
 */
package com.stripe.teldedor.internal.common.transaction

import com.stripe.core.hardware.ReaderController
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class DisconnectHandler @Inject constructor(
    private val readerController: ReaderController
) : TransactionStateHandler(TransactionState.DISCONNECT) {

    override fun onEnter(data: ApplicationData?, state: TransactionState?) {
        if (state == TransactionState.EMPTY || state == TransactionState.CONNECT ||
            state == TransactionState.REMOVE
        ) {
            data?.connectionSummary?.device?.let {
                readerController.disconnect(it)
            }
        }
    }
}
