package com.garvatro.type

/**
 * An input field for serializing with number values.
 */
data class SerializedPurchaseProposalInput(
  val value: String
)
