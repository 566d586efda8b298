/*
 * Holds Apollo's descriptor for the schema object type TransactionAssociationFailure, declaring
 * nothing beyond its name.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class TransactionAssociationFailure {
  companion object {
    val type: ObjectType = ObjectType.Builder(
      name = "TransactionAssociationFailure"
    ).build()
  }
}
