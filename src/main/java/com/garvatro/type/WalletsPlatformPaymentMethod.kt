/*
 * Holds only the Apollo object type descriptor for WalletsPlatformPaymentMethod.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class WalletsPlatformPaymentMethod {
  companion object {
    val type: ObjectType = ObjectType.Builder("WalletsPlatformPaymentMethod").build()
  }
}
