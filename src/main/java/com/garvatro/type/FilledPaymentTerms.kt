/*
 * Exposes the FilledPaymentTerms GraphQL object type descriptor without any interfaces.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class FilledPaymentTerms {
  companion object {
    val type: ObjectType = ObjectType.Builder("FilledPaymentTerms").build()
  }
}
