/*
 * Input holding optional merchandise-line and delivery-line targets and a quantity; Absent leaves
 * a field unsent, while Present(null) sends null.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.Optional

data class DiscountAllocationTargetInput(
  val merchandiseLineTarget: Optional<MerchandiseLineTargetInput?> = Optional.Absent,
  val deliveryLineTarget: Optional<DeliveryLineTargetInput?> = Optional.Absent,
  val targetedQuantity: Optional<Int?> = Optional.Absent,
)
