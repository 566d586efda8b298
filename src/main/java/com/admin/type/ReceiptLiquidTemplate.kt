/*
 * Holds the Apollo ObjectType named ReceiptLiquidTemplate, with no interfaces declared.
 */
package com.admin.type

import com.apollographql.apollo3.api.ObjectType

class ReceiptLiquidTemplate() {
  companion object {
    val type: ObjectType = ObjectType.Builder("ReceiptLiquidTemplate").build()
  }
}
