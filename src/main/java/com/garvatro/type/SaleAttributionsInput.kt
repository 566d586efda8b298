package com.garvatro.type

/**
 * A list of staff members, locations, and POS devices that will be attributed with a sale.
 */
data class SaleAttributionsInput(
  /**
   * The list of staff, location, and POS devices that will be attributed with the sale.
   */
  val attributions: List<SaleAttributionInput?>
)
