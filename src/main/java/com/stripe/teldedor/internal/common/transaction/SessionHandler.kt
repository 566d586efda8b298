/*
 * Starts a reader session on entering START_SESSION, using the device from the connection summary.
 */
package com.stripe.teldedor.internal.common.transaction

import com.stripe.core.hardware.ReaderController
import com.stripe.teldedor.internal.common.transaction.TransactionState.EMPTY
import com.stripe.teldedor.internal.common.transaction.TransactionState.START_SESSION
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class SessionHandler @Inject constructor(
    private val readerController: ReaderController
) : TransactionStateHandler(state = START_SESSION) {
    override fun onEnter(data: ApplicationData?, state: TransactionState?) {
        // A session starts only on entry from EMPTY with data and a device present; otherwise
        // nothing is started and this handler requests no transition.
        if (state == EMPTY && data != null) {
            data.connectionSummary?.device?.let {
                readerController.startSession(it)
            }
        }
    }
}
