/*
 * Object type for JSON property values, a MerchandisePropertyValue union member.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class MerchandisePropertyValueJson {
  companion object {
    val type: ObjectType = ObjectType.Builder("MerchandisePropertyValueJson").build()
  }
}
