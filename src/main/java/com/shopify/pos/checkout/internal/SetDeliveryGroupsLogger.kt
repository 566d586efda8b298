/*
 * Logs the delivery groups being set, as a function that takes an optional map and passes it to
 * Logger.debug as extra context.
 */
package com.shopify.pos.checkout.internal

import com.shopify.pos.checkout.domain.DeliveryGroup

internal class SetDeliveryGroupsLogger(
    private val deliveryGroups: List<DeliveryGroup>
) : (HashMap<String, String>?) -> Unit {
    override fun invoke(map: HashMap<String, String>?) {
        Logger.debug(
            "DraftCheckoutFlowImpl",
            "Setting delivery groups - $deliveryGroups",
            map
        )
    }
}
