/*
 * Describes the AmazonPayClassicWalletConfig GraphQL object type and registers it as an
 * implementer of the IndexOrderable interface.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

public class AmazonPayClassicWalletConfig {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name =
        "AmazonPayClassicWalletConfig").interfaces(listOf(IndexOrderable.type)).build()
  }
}
