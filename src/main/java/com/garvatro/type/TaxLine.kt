/*
 * Holds Apollo's descriptor for the schema object type TaxLine, giving only its name.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class TaxLine {
  companion object {
    val type: ObjectType = ObjectType.Builder(
      name = "TaxLine"
    ).build()
  }
}
