/*
 * Describes the GraphQL union Customer, whose possible members are the four profile object types
 * passed here.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.UnionType

class Customer {
  companion object {
    val type: UnionType = UnionType("Customer", BusinessCustomerProfile.type, CustomerProfile.type,
        GuestProfile.type, UnvalidatedCustomerProfile.type)
  }
}
