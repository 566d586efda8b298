/*
 * Declares an Apollo ObjectType descriptor named PaymentLine, built with only its name.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

/**
 * A payment line.
 */
class PaymentLine {
  companion object {
    val type: ObjectType = ObjectType.Builder("PaymentLine").build()
  }
}
