/*
 * Holds the schema descriptor for the ForceFailReceiptError object type, built by name.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class ForceFailReceiptError {
  companion object {
    val type: ObjectType = ObjectType.Builder("ForceFailReceiptError").build()
  }
}
