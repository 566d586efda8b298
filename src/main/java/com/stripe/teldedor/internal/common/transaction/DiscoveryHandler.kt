/*
 * Starts discovery on entry when the state argument is EMPTY, using the connection summary's
 * reader classes and connection type.
 */
package com.stripe.teldedor.internal.common.transaction

import com.stripe.core.hardware.DiscoveryController
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class DiscoveryHandler @Inject constructor(
    private val discoveryController: DiscoveryController
) : TransactionStateHandler(TransactionState.DISCOVER) {

    override fun onEnter(data: ApplicationData?, state: TransactionState?) {
        if (state == TransactionState.EMPTY) {
            val readerClasses = data?.connectionSummary?.readerClasses
            val type = data?.connectionSummary?.connectionType
            // If either value is missing, discovery never starts and nothing here leaves DISCOVER.
            if (readerClasses != null && type != null) {
                discoveryController.discover(readerClasses, type)
            }
        }
    }
}
