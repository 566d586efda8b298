/*
 * Holds the Apollo ObjectType named RetailCheckoutValidationRule, declared as implementing Node.
 */
package com.admin.type

import com.apollographql.apollo3.api.ObjectType

class RetailCheckoutValidationRule() {
  companion object {
    val type: ObjectType = ObjectType.Builder("RetailCheckoutValidationRule").interfaces(listOf(Node.type)).build()
  }
}
