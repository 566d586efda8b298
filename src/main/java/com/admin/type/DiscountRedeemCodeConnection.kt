package com.admin.type

import com.apollographql.apollo3.api.ObjectType

/**
 * An auto-generated type for paginating through multiple DiscountRedeemCodes.
 */
class DiscountRedeemCodeConnection {
  companion object {
    /**
     * Type name only; edges and page info come from the operation models.
     */
    val type: ObjectType = ObjectType.Builder("DiscountRedeemCodeConnection").build()
  }
}
