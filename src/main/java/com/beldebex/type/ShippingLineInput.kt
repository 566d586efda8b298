/*
 * Shipping-line input in which every field defaults to Optional.Absent and is left out of the
 * serialized input unless it is set.
 */
package com.beldebex.type

import com.apollographql.apollo3.api.Optional

data class ShippingLineInput(
  val price: Optional<String> = Optional.Absent,
  val priceWithCurrency: Optional<MoneyInput?> = Optional.Absent,
  val shippingRateHandle: Optional<String?> = Optional.Absent,
  val title: Optional<String?> = Optional.Absent,
  val code: Optional<String?> = Optional.Absent,
  val source: Optional<String?> = Optional.Absent,
  val carrierServiceId: Optional<String?> = Optional.Absent,
  val deliveryMethodType: Optional<String?> = Optional.Absent,
  val locationId: Optional<String?> = Optional.Absent
)
