/*
 * Serializable free-tier transaction limit plus per-transaction cost, with the amount and currency
 * code held as strings.
 */
package app.quaneVex.subscription

import kotlinx.serialization.Serializable

@Serializable
data class BillingInfo(
    val freeTierMaximumTransactionCount: Int,
    val costPerTransactionAmount: String,
    val costPerTransactionCurrencyCode: String
)
