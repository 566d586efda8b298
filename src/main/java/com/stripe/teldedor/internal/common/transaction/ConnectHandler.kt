/*
 * Starts a reader connection on entry when the state argument is EMPTY and a device is known. It
 * then follows the connection status: FETCHING_INFO moves on to READER_INFO, and DISCONNECTING
 * moves to DISCONNECT.
 */
package com.stripe.teldedor.internal.common.transaction

import com.stripe.core.hardware.ReaderController
import com.stripe.core.readerconnection.ConnectionState
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class ConnectHandler @Inject constructor(
    private val readerController: ReaderController
) : TransactionStateHandler(TransactionState.CONNECT) {

    override fun onEnter(data: ApplicationData?, state: TransactionState?) {
        if (state == TransactionState.EMPTY) {
            data?.connectionSummary?.device?.let {
                readerController.connect(it)
            }
        }
    }

    override fun onApplicationDataUpdate(new: ApplicationData, old: ApplicationData?) {
        // Other statuses, or a null connection summary, leave the flow in CONNECT.
        if (new.connectionSummary?.state == ConnectionState.FETCHING_INFO) {
            transitionTo(TransactionState.READER_INFO)
        } else if (new.connectionSummary?.state == ConnectionState.DISCONNECTING) {
            transitionTo(TransactionState.DISCONNECT)
        }
    }
}
