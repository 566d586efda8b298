/*
 * Declares the HasStoreCreditAccounts GraphQL interface for Apollo, built from its name alone.
 */
package com.beldebex.type

import com.apollographql.apollo3.api.InterfaceType

class HasStoreCreditAccounts {
  companion object {
    val type: InterfaceType = InterfaceType.Builder(
      name = "HasStoreCreditAccounts"
    ).build()
  }
}
