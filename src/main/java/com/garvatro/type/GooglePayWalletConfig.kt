/*
 * Declares the Apollo ObjectType GooglePayWalletConfig and lists IndexOrderable as an interface it
 * implements.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class GooglePayWalletConfig {
  companion object {
    val type: ObjectType = ObjectType.Builder("GooglePayWalletConfig").interfaces(listOf(IndexOrderable.type)).build()
  }
}
