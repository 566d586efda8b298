/*
 * Holds the schema descriptor for the FilledDeliveryTerms object type, named without interfaces.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class FilledDeliveryTerms {
  companion object {
    val type: ObjectType = ObjectType.Builder("FilledDeliveryTerms").build()
  }
}
