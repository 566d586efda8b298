package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

/**
 * A credit card payment for a checkout
 */
class CreditCard {
  companion object {
    /**
     * Type descriptor only, used for cache and type-condition matching.
     */
    val type: ObjectType = ObjectType.Builder(name = "CreditCard").build()
  }
}
