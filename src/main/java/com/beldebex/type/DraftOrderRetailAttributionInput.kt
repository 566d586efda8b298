package com.beldebex.type

/**
 * The retail attribution fields that identify the retail transaction associated with this line item.
 */
data class DraftOrderRetailAttributionInput(
  /**
   * The ID of the user who performed the sale in Retail POS.
   */
  val userId: String,
  /**
   * The ID of the location where the sale was performed in Retail POS.
   */
  val locationId: String,
  /**
   * The ID of the device where the sale was performed in Retail POS.
   */
  val deviceId: String
)
