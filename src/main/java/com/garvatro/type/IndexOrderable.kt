/*
 * Apollo descriptor for the IndexOrderable interface, built from its name alone.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.InterfaceType

class IndexOrderable {
  companion object {
    val type: InterfaceType = InterfaceType.Builder("IndexOrderable").build()
  }
}
