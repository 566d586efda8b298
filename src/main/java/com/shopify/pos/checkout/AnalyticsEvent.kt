/*
 * Serializable sealed base type for analytics events passed to AnalyticsReporter.send.
 */
package com.shopify.pos.checkout

import kotlinx.serialization.Serializable

@Serializable
sealed class AnalyticsEvent
