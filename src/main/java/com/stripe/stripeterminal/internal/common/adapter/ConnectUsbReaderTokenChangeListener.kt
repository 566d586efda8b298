/*
 * Whenever the session token changes, including to null, resets the transaction manager first and
 * then updates the legacy adapter.
 */
package com.stripe.stripeterminal.internal.common.adapter

import com.stripe.jvmcore.terminal.tokenrepositories.SessionTokenRepository

internal class ConnectUsbReaderTokenChangeListener(
    private val legacy: BbposUsbAdapterLegacy,
) : SessionTokenRepository.TokenChangeListener {
    override fun onSessionTokenChanged(sessionToken: String?) {
        legacy.transactionManager.reset()
        legacy.update()
    }
}
