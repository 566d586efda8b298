package com.admin.type

import com.apollographql.apollo3.api.ObjectType

/**
 * A monetary value with currency.
 */
public class MoneyV2 {
  public companion object {
    /**
     * Unlike the Money scalar, this is an object type with its own fields.
     */
    public val type: ObjectType = ObjectType.Builder(name = "MoneyV2").build()
  }
}
