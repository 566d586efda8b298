/*
 * Exposes the Apollo ObjectType named DeletionEventConnection, built with no builder options set.
 */
package com.admin.type

import com.apollographql.apollo3.api.ObjectType

class DeletionEventConnection {
  companion object {
    val type: ObjectType = ObjectType.Builder("DeletionEventConnection").build()
  }
}
