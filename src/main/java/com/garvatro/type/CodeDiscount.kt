package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Discount code allows a customer to enter a code at checkout to automatically apply a discount.
 */
class CodeDiscount {
  companion object {
    /**
     * Schema descriptor used to match this discount type in fragment conditions.
     */
    val type: ObjectType = ObjectType.Builder(name = "CodeDiscount").build()
  }
}
