/*
 * Requests reader information on entering READER_INFO, but only when the previous state is
 * CONNECT.
 */
package com.stripe.teldedor.internal.common.transaction

import com.stripe.core.hardware.ReaderController
import com.stripe.teldedor.internal.common.transaction.TransactionState.CONNECT
import com.stripe.teldedor.internal.common.transaction.TransactionState.READER_INFO
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class ReaderInfoHandler @Inject constructor(
    private val readerController: ReaderController
) : TransactionStateHandler(state = READER_INFO) {

    override fun onEnter(data: ApplicationData?, state: TransactionState?) {
        // Entering from any other state, or with a null previous state, sends no request; the data
        // argument is not used.
        if (state == CONNECT) readerController.requestReaderInfo()
    }
}
