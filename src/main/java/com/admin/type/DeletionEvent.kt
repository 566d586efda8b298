package com.admin.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Returns a single deletion event on the store.
 */
class DeletionEvent {
  companion object {
    /**
     * Type name only; fields are carried by the generated operation models.
     */
    val type: ObjectType = ObjectType.Builder("DeletionEvent").build()
  }
}
