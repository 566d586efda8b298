/*
 * Describes the GraphQL object type DeviceStatus, built from its name alone.
 */
package com.evvavex.type

import com.apollographql.apollo3.api.ObjectType

class DeviceStatus {
  companion object {
    val type = ObjectType.Builder("DeviceStatus").build()
  }
}
