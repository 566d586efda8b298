/*
 * Declares the PaymentProvider object type, which implements the Node interface.
 */
package com.beldebex.type

import com.apollographql.apollo3.api.ObjectType

object PaymentProvider {
  val type: ObjectType = ObjectType.Builder("PaymentProvider")
      .interfaces(listOf(com.beldebex.type.Node.type))
      .build()
}
