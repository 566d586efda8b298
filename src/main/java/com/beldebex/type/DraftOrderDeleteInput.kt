package com.beldebex.type

/**
 * The input fields for specifying the draft order to delete.
 *
 */
data class DraftOrderDeleteInput(
  /**
   * The draft order ID to be deleted.
   */
  val id: String,
)
