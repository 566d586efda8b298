/*
 * Declares the PaymentTerms union, whose members are FilledPaymentTerms, PendingTerms and
 * UnavailableTerms.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.UnionType

class PaymentTerms {
  companion object {
    val type: UnionType = UnionType(
      "PaymentTerms", FilledPaymentTerms.type, PendingTerms.type, UnavailableTerms.type
    )
  }
}
