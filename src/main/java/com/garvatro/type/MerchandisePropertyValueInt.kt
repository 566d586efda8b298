/*
 * Object type for integer property values, a MerchandisePropertyValue union member.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class MerchandisePropertyValueInt {
  companion object {
    val type: ObjectType = ObjectType.Builder("MerchandisePropertyValueInt").build()
  }
}
