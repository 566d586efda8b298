/*
 * Names the RetailPaymentPartnerReader object type, separate from the adapter's same-named object.
 */
package com.wellario.type

import com.apollographql.apollo3.api.ObjectType

public class RetailPaymentPartnerReader {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("RetailPaymentPartnerReader").build()
  }
}
