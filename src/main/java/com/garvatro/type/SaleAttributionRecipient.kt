package com.garvatro.type

import com.apollographql.apollo3.api.UnionType

/**
 * Describes a sale attribution recipient that may contribute to the sale.
 */
class SaleAttributionRecipient {
  /**
   * The union lists exactly Location, PointOfSaleDevice and StaffMember as possible concrete
   * recipient types.
   */
  companion object {
    val type: UnionType = UnionType("SaleAttributionRecipient", Location.type, PointOfSaleDevice.type, StaffMember.type)
  }
}
