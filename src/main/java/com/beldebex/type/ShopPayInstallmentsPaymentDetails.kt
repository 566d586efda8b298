/*
 * Describes the ShopPayInstallmentsPaymentDetails GraphQL object type as implementing the
 * BasePaymentDetails interface type.
 */
package com.beldebex.type

import com.apollographql.apollo3.api.ObjectType

class ShopPayInstallmentsPaymentDetails {
  companion object {
    val type: ObjectType = ObjectType.Builder("ShopPayInstallmentsPaymentDetails")
        .interfaces(listOf(BasePaymentDetails.type)).build()
  }
}
