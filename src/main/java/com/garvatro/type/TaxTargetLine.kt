/*
 * Declares the union TaxTargetLine, which resolves to either a DeliveryLine or a MerchandiseLine
 * object.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.UnionType

class TaxTargetLine {
  companion object {
    val type: UnionType = UnionType(
      "TaxTargetLine",
      com.garvatro.type.DeliveryLine.type,
      com.garvatro.type.MerchandiseLine.type
    )
  }
}
