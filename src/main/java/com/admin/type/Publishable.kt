/*
 * Holds the Apollo InterfaceType named Publishable, built with no parent interfaces.
 */
package com.admin.type

import com.apollographql.apollo3.api.InterfaceType

class Publishable {
  companion object {
    val type: InterfaceType = InterfaceType.Builder("Publishable").build()
  }
}
