/*
 * Object type for boolean property values, a MerchandisePropertyValue union member.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class MerchandisePropertyValueBoolean {
  companion object {
    val type: ObjectType = ObjectType.Builder("MerchandisePropertyValueBoolean").build()
  }
}
