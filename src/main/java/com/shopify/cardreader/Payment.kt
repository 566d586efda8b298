/*
 * Describes one payment request by amount, currency, token and transaction type. isRefund defaults
 * to whether transactionType is REFUND, but a caller can pass it separately, and capture method
 * defaults to MANUAL.
 */
package com.shopify.cardreader

import com.shopify.cardreader.internal.TransactionType
import java.math.BigDecimal

data class Payment(
    val amount: BigDecimal,
    val currency: String,
    val enableQuickChip: Boolean,
    val uniqueToken: String,
    val transactionType: TransactionType,
    val isRefund: Boolean = transactionType == TransactionType.REFUND,
    val target: Target? = null,
    val enabledCardBrands: List<String> = emptyList(),

    /**
     * The teldeDorCaptureMethod to be used for payments.
     */
    val teldeDorCaptureMethod: TeldeDorCaptureMethod = TeldeDorCaptureMethod.MANUAL,
    val chargeIdForRefunds: String? = null,
)
