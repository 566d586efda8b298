/*
 * Gathers the input for beginning an exchange: the returned items, new items, order id and refund
 * transactions are required, while location, note, customer notification, staff, device, customer
 * and checkoutOne settings are optional.
 */
package com.beldebex.type

import com.apollographql.apollo3.api.Optional

/**
 * Optional.Absent leaves a field unset, while Optional.Present(null) gives an explicit null.
 */
data class ExchangeV2BeginInput(
  val returnedExchangeItems: ExchangeV2ReturnedItemsInput,
  val newExchangeItems: ExchangeV2NewItemsInput,
  val locationId: Optional<String?> = Optional.Absent,
  val orderId: String,
  val refundTransactions: List<OrderTransactionInput>,
  val note: Optional<String?> = Optional.Absent,
  val notifyCustomer: Optional<Boolean?> = Optional.Absent,
  val staffMemberId: Optional<String?> = Optional.Absent,
  val posDeviceId: Optional<String?> = Optional.Absent,
  val pointOfSaleDeviceId: Optional<String?> = Optional.Absent,
  val customerId: Optional<String?> = Optional.Absent,
  val checkoutOne: Optional<Boolean?> = Optional.Absent,
)
