/*
 * Holds the inputs for a refund: a BigDecimal amount, a currency, a charge id and string metadata.
 */
package com.shopify.pos.stripewrapper.models.payment

import java.math.BigDecimal

data class STRefundParameters(
    val amount: BigDecimal,
    val currency: String,
    val chargeIdForRefunds: String,
    val metadata: Map<String, String>,
)
