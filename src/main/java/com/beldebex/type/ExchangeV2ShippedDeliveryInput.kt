/*
 * Holds origin and destination addresses for a shipped delivery, both left out unless given.
 */
package com.beldebex.type

import com.apollographql.apollo3.api.Optional

@Suppress("NAME_SHADOWING")
data class ExchangeV2ShippedDeliveryInput(
  val originAddress: Optional<MailingAddressInput?> = Optional.Absent,
  val destinationAddress: Optional<MailingAddressInput?> = Optional.Absent,
)
