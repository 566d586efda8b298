/*
 * Exposes a GraphQL object type named TaxCode, built from its name alone.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class TaxCode {
  companion object {
    val type: ObjectType = 	ObjectType.Builder("TaxCode").build()
  }
}
