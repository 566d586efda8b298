package com.garvatro.type

import com.apollographql.apollo3.api.UnionType

/**
 * The types of merchandise lines that a shopper might have in their cart at checkout.
 */
class MerchandiseLineType {
  companion object {
    /**
     * Union of the two line kinds; the member order here follows the listed type references.
     */
    val type: UnionType = UnionType(
        "MerchandiseLineType",
        MerchandiseBundleLineComponent.type, 
        MerchandiseLine.type
    )
  }
}
