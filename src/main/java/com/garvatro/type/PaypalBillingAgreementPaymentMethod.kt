/*
 * Declares the GraphQL object type PaypalBillingAgreementPaymentMethod, registered as implementing
 * the IndexOrderable interface.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class PaypalBillingAgreementPaymentMethod {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "PaypalBillingAgreementPaymentMethod")
      .interfaces(listOf(IndexOrderable.type))
      .build()
  }
}
