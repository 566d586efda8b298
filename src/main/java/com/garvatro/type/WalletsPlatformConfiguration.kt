/*
 * Holds only the Apollo object type descriptor for WalletsPlatformConfiguration.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class WalletsPlatformConfiguration {
  companion object {
    val type: ObjectType = ObjectType.Builder("WalletsPlatformConfiguration").build()
  }
}
