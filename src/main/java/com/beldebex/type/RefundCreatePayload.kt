/*
 * Describes the GraphQL object type RefundCreatePayload to Apollo, with no interfaces declared.
 */
package com.beldebex.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Return type of RefundCreate.
 */
class RefundCreatePayload {
  companion object {
    val type: ObjectType = ObjectType.Builder("RefundCreatePayload")
        .build()
  }

}
