package com.garvatro.type

/**
 * The input data for a merchandise component.
 */
data class MerchandiseComponentDataInput(
  /**
   * The component variant's ID.
   */
  val productVariantId: String,
  /**
   * The quantity of this component.
   */
  val quantity: Int,
)
