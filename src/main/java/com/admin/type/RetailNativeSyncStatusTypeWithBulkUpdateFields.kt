/*
 * Declares the schema object type RetailNativeSyncStatusTypeWithBulkUpdateFields as an Apollo
 * ObjectType that implements the NativeSyncStatusTypeFields interface.
 */
package com.admin.type

import com.apollographql.apollo3.api.ObjectType

class RetailNativeSyncStatusTypeWithBulkUpdateFields {
  companion object {
    val type: ObjectType = ObjectType.Builder("RetailNativeSyncStatusTypeWithBulkUpdateFields")
        .interfaces(
            listOf(
                NativeSyncStatusTypeFields.type
            ))
        .build()
  }
}
