/*
 * Declares the GraphQL union Tax, whose members are the Duty and TaxCode object types.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.UnionType

class Tax {
  companion object {
  val type: UnionType = UnionType("Tax", Duty.type, TaxCode.type)
  }
}
