/*
 * Maps refund status strings to constants. from compares exactly, so null, or a string such as
 * "Succeeded", falls back to UNKNOWN.
 */
package com.shopify.pos.stripewrapper.models.payment

public enum class STRefundStatus(public val status: String) {
    UNKNOWN("unknown"),
    PENDING("pending"),
    FAILED("failed"),
    SUCCEEDED("succeeded"),
    ;

    internal companion object {
        internal fun from(status: String?) = values().firstOrNull { it.status == status } ?: UNKNOWN
    }
}
