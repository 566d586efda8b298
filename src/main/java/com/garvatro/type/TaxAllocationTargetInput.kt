package com.garvatro.type

import com.apollographql.apollo3.api.Optional

/**
 * @param merchandiseLineTarget Optional field: The tax allocation constraint targets a merchandise line.
 * @param deliveryLineTarget Optional field: The tax allocation constraint targets a delivery line.
 */
data class TaxAllocationTargetInput(
  val merchandiseLineTarget: Optional<MerchandiseLineTargetInput> = Optional.Absent,
  val deliveryLineTarget: Optional<DeliveryLineTargetInput> = Optional.Absent
)
