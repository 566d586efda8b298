package com.garvatro.type

/**
 * Contains information about staff, location, and POS devices that have processed a sale and will be attributed its metrics.
 */
data class SaleAttributionInput(
  /**
   * The staff member, location, or POS device that will is attributed a sale.
   */
  val recipient: SaleAttributionRecipientInput,
  /**
   * The line items the attribution recipient is attributed for.
   */
  val targetMerchandiseLines: MerchandiseLineTargetCollectionInput
)
