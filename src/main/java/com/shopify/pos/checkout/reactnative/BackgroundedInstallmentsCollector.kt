/*
 * Forwards the manager's backgrounded installments checkouts state to the observer held by
 * CheckoutModuleCommon, and collect suspends while that collection runs.
 */
package com.shopify.pos.checkout.reactnative

import com.shopify.pos.checkout.CheckoutManager

internal class BackgroundedInstallmentsCollector(
    private val manager: CheckoutManager,
    private val common: CheckoutModuleCommon,
) {
    suspend fun collect() {
        manager.backgroundedInstallmentsCheckoutsState.collect(common.backgroundedInstallmentsCheckoutsObserver)
    }
}
