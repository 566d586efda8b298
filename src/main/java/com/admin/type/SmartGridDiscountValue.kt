/*
 * Declares the SmartGridDiscountValue union, whose members are the six object types listed in its
 * companion, including both SmartGridDiscount value types.
 */
package com.admin.type

import com.apollographql.apollo3.api.UnionType

class SmartGridDiscountValue {
  companion object {
    val type: UnionType = UnionType(
      name = "SmartGridDiscountValue",
      DiscountCodeApp.type,
      DiscountCodeBasic.type,
      DiscountCodeBxgy.type,
      DiscountCodeFreeShipping.type,
      SmartGridDiscountFixedAmountValue.type,
      SmartGridDiscountPercentValue.type
    )
  }
}
