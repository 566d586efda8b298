/*
 * Holds a payment request in serializable form and turns it into a Payment through toPayment,
 * copying each field across.
 */
package com.shopify.cardreader.internal.serialization

import com.shopify.cardreader.Payment
import com.shopify.cardreader.internal.TransactionType
import java.math.BigDecimal
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
internal data class PaymentDescriptor(
    @Contextual val amount: BigDecimal,
    val currency: String,
    val enableQuickChip: Boolean,
    val uniqueToken: String,
    val enabledCardBrands: List<String>,
) {
    fun toPayment(): Payment {
        // The serialized data carries no transaction type, so every Payment built here is a GOODS
        // transaction.
        return Payment(
            amount = amount,
            currency = currency,
            enableQuickChip = enableQuickChip,
            uniqueToken = uniqueToken,
            transactionType = TransactionType.GOODS,
            enabledCardBrands = enabledCardBrands
        )
    }
}
