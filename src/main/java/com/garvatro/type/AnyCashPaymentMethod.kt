/*
 * Apollo type descriptor for AnyCashPaymentMethod, built once in the companion and declared to
 * implement IndexOrderable.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

public class AnyCashPaymentMethod {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "AnyCashPaymentMethod").interfaces(
        listOf(IndexOrderable.type)).build()
  }
}
