/*
 * Declares the ReceiptNotFound object type, one of the members of the Receipt union.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class ReceiptNotFound {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "ReceiptNotFound")
        .build()
  }
}
