/*
 * Holds the Apollo ObjectType named RetailNativeSyncStatusType, declared as implementing
 * NativeSyncStatusTypeFields.
 */
package com.admin.type

import com.apollographql.apollo3.api.ObjectType

class RetailNativeSyncStatusType() {
  companion object {
    val type: ObjectType = ObjectType.Builder("RetailNativeSyncStatusType").interfaces(listOf(
          NativeSyncStatusTypeFields.type)).build()
  }
}
