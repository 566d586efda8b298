/*
 * Declares the CheckoutSettings GraphQL object type, which lists no interfaces.
 */
package com.admin.type

import com.apollographql.apollo3.api.ObjectType

class CheckoutSettings {
  companion object {
    val type: ObjectType = ObjectType.Builder("CheckoutSettings").build()

  }
}
