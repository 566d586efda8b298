package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Describes the staff, location, and POS devices that will be attributed for metrics of a given sale.
 */
class SaleAttributions {
  /**
   * Built with no fields, so this descriptor carries only the GraphQL type name.
   */
  companion object {
    val type: ObjectType = ObjectType.Builder("SaleAttributions").build()
  }
}
