/*
 * Input that pairs one tax with its allocation set; both fields are required.
 */
package com.garvatro.type

data class TaxLineInput(
  val tax: TaxInput,
  val allocationSet: TaxAllocationSetInput,
)
