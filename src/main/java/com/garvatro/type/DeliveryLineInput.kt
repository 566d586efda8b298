/*
 * Bundles one delivery line as GraphQL input; the constructor requires four fields, while
 * destination and destinationChanged are left out of the request unless set.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.Optional

data class DeliveryLineInput(
  val selectedDeliveryStrategy: DeliveryStrategyInput,
  val targetMerchandiseLines: MerchandiseLineTargetCollectionInput,
  val destination: Optional<DeliveryAddressInput?> = Optional.Absent,
  val destinationChanged: Optional<Boolean?> = Optional.Absent,
  val expectedTotalPrice: MoneyConstraintInput,
  val deliveryMethodTypes: List<DeliveryMethodType>
)
