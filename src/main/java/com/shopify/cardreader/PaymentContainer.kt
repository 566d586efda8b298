package com.shopify.cardreader

/**
 * Container for data required to request payments to SDKs.
 */
data class PaymentContainer(val payment: Payment, val metadata: PaymentMetadata, val enabledEntryModes: Set<EntryMode>)
