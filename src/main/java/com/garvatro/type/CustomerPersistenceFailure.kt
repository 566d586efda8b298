/*
 * Exposes an Apollo ObjectType named CustomerPersistenceFailure, declared with no interfaces.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class CustomerPersistenceFailure() {
  companion object {
    val type: ObjectType = ObjectType.Builder("CustomerPersistenceFailure").build()
  }
}
