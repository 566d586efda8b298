/*
 * Writes every customer view analytics event to the debug log under the customer view module's
 * tag, as the event's toString text.
 */
package com.shopify.pos

import com.shopify.pos.customerview.common.AnalyticsEvent
import com.shopify.pos.customerview.common.AnalyticsEventListener
import com.shopify.pos.instrumentation.logs.Logger

internal class CustomerViewClientAnalyticsListener : AnalyticsEventListener {
    override fun onEvent(event: AnalyticsEvent) {
        Logger.debug(CustomerViewModule.TAG, event.toString())
    }
}
