/*
 * Holds one serializable cash-tracking event: its kind, amount, optional balances and note, staff
 * name and time.
 */
package com.shopify.pos.receipt.model

import java.util.Date

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Type and time are marked contextual, so their serializers must be registered in the serializers
 * module at runtime.
 */
@Serializable
data class CashTrackingActivity(
    @Contextual val type: CashTrackingActivityType,
    val amount: Money,
    val expectedBalance: Money? = null,
    val closingBalance: Money? = null,
    val note: String? = null,
    val staffMemberName: String?,
    @Contextual val time: Date
)
