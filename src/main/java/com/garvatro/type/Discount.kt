/*
 * Declares the Discount union type, whose value is always one of the four object types listed.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.UnionType

class Discount {
  companion object {
    val type = UnionType(
      "Discount",
      AutomaticDiscount.type,
      CodeDiscount.type,
      CustomDiscount.type,
      DiscountCodeTrigger.type
    )
  }
}
