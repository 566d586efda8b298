/*
 * Exposes the schema object type named SmartGridFee through its companion object.
 */
package com.admin.type

import com.apollographql.apollo3.api.ObjectType

class SmartGridFee {
  companion object {
    val type: ObjectType = ObjectType.Builder("SmartGridFee").build()
  }
}
