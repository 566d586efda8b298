/*
 * Describes the GraphQL object type DeviceConfiguration, built from its name alone.
 */
package com.evvavex.type

import com.apollographql.apollo3.api.ObjectType

class DeviceConfiguration {
  companion object {
    val type = ObjectType.Builder("DeviceConfiguration").build()
  }
}
