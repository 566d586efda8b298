/*
 * Input pairing a discount with its allocation set; all three fields are required.
 */
package com.garvatro.type

data class DiscountLineInput(
  val discount: DiscountInput,
  val required: Boolean,
  val allocationSet: DiscountAllocationSetInput,
)
