/*
 * Declares the union of typed property values, with one object type per value kind, so a response
 * can be matched by its concrete type name.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.UnionType

/**
 * The value of an arbitrary property present on merchandise.
 */
class MerchandisePropertyValue {
  companion object {
    val type: UnionType = UnionType(
        "MerchandisePropertyValue",
        MerchandisePropertyValueBoolean.type, 
        MerchandisePropertyValueFloat.type, 
        MerchandisePropertyValueInt.type, 
        MerchandisePropertyValueJson.type, 
        MerchandisePropertyValueString.type
    )
  }
}
