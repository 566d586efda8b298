/*
 * Declares BuyerIdentity as a GraphQL union descriptor whose possible members are the four profile
 * types listed in its companion.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.UnionType

/**
 * The information that identifies the customer/account/entity.
 */
class BuyerIdentity(
) {
  companion object {
    val type: UnionType = UnionType(
      "BuyerIdentity",
      BusinessCustomerProfile.type,
      CustomerProfile.type,
      GuestProfile.type,
      UnvalidatedCustomerProfile.type
    )

  }
}
