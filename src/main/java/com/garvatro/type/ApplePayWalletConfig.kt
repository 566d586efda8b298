/*
 * Apollo ObjectType descriptor for ApplePayWalletConfig, declaring that it implements the
 * IndexOrderable interface.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

public class ApplePayWalletConfig {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "ApplePayWalletConfig").interfaces(
        listOf(IndexOrderable.type)).build()
  }
}
