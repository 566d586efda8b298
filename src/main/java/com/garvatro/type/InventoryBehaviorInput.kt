/*
 * Pairs an inventory behavior with the merchandise it targets; both fields are required.
 */
package com.garvatro.type

data class InventoryBehaviorInput(
  val inventoryBehavior: InventoryBehavior,
  val targetMerchandise: InventoryTargetInput,
)
