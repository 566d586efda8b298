/*
 * Holds the Apollo ObjectType named RetailBuyerLedReceiptsSettings, with no interfaces declared.
 */
package com.admin.type

import com.apollographql.apollo3.api.ObjectType

class RetailBuyerLedReceiptsSettings() {
  companion object {
    val type: ObjectType = ObjectType.Builder("RetailBuyerLedReceiptsSettings").build()
  }
}
