package com.beldebex.type

/**
 * The POS user attributed to a retail sale in Retail POS. This input is only valid for line items with sourceName: 'pos'.
 */
data class DraftOrderSaleAttributionInput(
  /**
   * The ID of the user who performed the sale in Retail POS.
   */
  val userId: String
)
