/*
 * Declares the GraphQL object type PaymentTermsTemplate, which implements no interfaces.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class PaymentTermsTemplate {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "PaymentTermsTemplate")
      .build()
  }
}
