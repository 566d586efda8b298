/*
 * Describes the GraphQL object type RegisterDevicePayload, built from its name alone.
 */
package com.evvavex.type

import com.apollographql.apollo3.api.ObjectType

class RegisterDevicePayload {
  companion object {
    val type = ObjectType.Builder("RegisterDevicePayload").build()
  }
}
