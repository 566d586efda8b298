package com.garvatro.type

import com.apollographql.apollo3.api.UnionType

/**
 * The types a merchandise line component can be.
 */
class MerchandiseLineComponentType {
  companion object {
    /**
     * The union lists MerchandiseBundleLineComponent as its only possible member type.
     */
    val type: UnionType = UnionType("MerchandiseLineComponentType",
        MerchandiseBundleLineComponent.type)
  }
}
