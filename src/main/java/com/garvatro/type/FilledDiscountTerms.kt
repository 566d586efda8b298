/*
 * Provides the FilledDiscountTerms GraphQL object type descriptor through its companion object.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class FilledDiscountTerms {
  companion object {
    val type: ObjectType = ObjectType.Builder("FilledDiscountTerms").build()
  }
}
