package com.shopify.pos.checkout.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

// Tax sync stops at once; the queues only after a one-minute delay.
internal suspend fun CheckoutManagerImpl.stopAfterPause(scope: CoroutineScope) {
    if (scope.isActive) {
        taxEngine.stopSync()
    }
    // Sixty seconds lets a short pause resume without restarting the queues.
    delay(60000)
    // Checked again after the delay, so a scope cancelled during the wait leaves the queues
    // running.
    if (scope.isActive) {
        checkoutCompletionQueue.stop()
        signatureUploadQueue.stop()
        orderImportQueue.stop()
        checkoutInstallmentsQueue.stop()
    }
}
