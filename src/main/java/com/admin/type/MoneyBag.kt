/*
 * Holds the MoneyBag object type descriptor, built by name alone with no interfaces.
 */
package com.admin.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Money in three currencies.
 */
public class MoneyBag {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "MoneyBag").build()
  }
}
