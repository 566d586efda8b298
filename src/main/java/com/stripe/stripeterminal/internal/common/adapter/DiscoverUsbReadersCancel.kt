/*
 * Cancels the operation's discovery job, if any, and suspends until it finishes. With no job it
 * only logs.
 */
package com.stripe.stripeterminal.internal.common.adapter

import kotlinx.coroutines.cancelAndJoin

internal suspend fun cancelDiscovery(
    legacy: BbposUsbAdapterLegacy,
    operation: BbposUsbAdapterLegacy.DiscoverUsbReadersOperation,
) {
    legacy.logger.d("discoveryJob.cancelAndJoin()")
    operation.discoveryJob?.cancelAndJoin()
}
