/*
 * Closed set of analytics events; HeatbeatLost is its only case.
 */
package com.shopify.pos.customerview.common

sealed class AnalyticsEvent {
    object HeatbeatLost : AnalyticsEvent()
}
