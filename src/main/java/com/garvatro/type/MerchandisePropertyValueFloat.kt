/*
 * Object type for float property values, a MerchandisePropertyValue union member.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class MerchandisePropertyValueFloat {
  companion object {
    val type: ObjectType = ObjectType.Builder("MerchandisePropertyValueFloat").build()
  }
}
