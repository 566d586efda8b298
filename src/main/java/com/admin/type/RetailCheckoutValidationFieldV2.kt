/*
 * Holds the Apollo ObjectType named RetailCheckoutValidationFieldV2, with no interfaces declared.
 */
package com.admin.type

import com.apollographql.apollo3.api.ObjectType

class RetailCheckoutValidationFieldV2() {
  companion object {
    val type: ObjectType = ObjectType.Builder("RetailCheckoutValidationFieldV2").build()
  }
}
