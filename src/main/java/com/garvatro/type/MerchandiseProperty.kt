package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

/**
 * An arbitrary value assigned to product line.
 */
class MerchandiseProperty {
  companion object {
    /**
     * Schema type descriptor only, built with no extra interfaces or keys.
     */
    val type: ObjectType = ObjectType.Builder("MerchandiseProperty").build()
  }
}
