/*
 * Holds the Apollo ObjectType named RetailLocation, with no interfaces declared.
 */
package com.admin.type

import com.apollographql.apollo3.api.ObjectType

class RetailLocation() {
  companion object {
    val type: ObjectType = ObjectType.Builder("RetailLocation").build()
  }
}
