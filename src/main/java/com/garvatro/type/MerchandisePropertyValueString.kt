/*
 * Object type for string property values, a MerchandisePropertyValue union member.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class MerchandisePropertyValueString {
  companion object {
    val type: ObjectType = ObjectType.Builder("MerchandisePropertyValueString").build()
  }
}
