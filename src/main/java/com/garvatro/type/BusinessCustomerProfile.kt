package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

/**
 * A checkout-accessible customer profile for a business-to-business buyer company.
 */
class BusinessCustomerProfile {
  /**
   * Holds only the GraphQL object type name, used to match this type in generated queries and
   * unions.
   */
  companion object {
    val type: ObjectType = ObjectType.Builder("BusinessCustomerProfile").build()
  }
}
