/*
 * Copies an SDK Refund into STRefund field by field. Only status is transformed: it goes through
 * STRefundStatus.from, so a null or unlisted string becomes UNKNOWN.
 */
package com.shopify.pos.stripewrapper.models.payment

import com.stripe.stripeterminal.external.models.Refund

data class STRefund(
    val id: String,
    val amount: Long?,
    val chargeId: String?,
    val currency: String?,
    val failureReason: String?,
    val reason: String?,
    val status: STRefundStatus?,
)

internal fun Refund.toSTType() = STRefund(
    id = id,
    amount = amount,
    chargeId = chargeId,
    currency = currency,
    failureReason = failureReason,
    reason = reason,
    status = STRefundStatus.from(status),
)
