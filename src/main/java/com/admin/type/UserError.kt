package com.admin.type

import com.apollographql.apollo3.api.ObjectType

/**
 * An error that can be displayed to the user.
 */
public class UserError {
  public companion object {
    /**
     * Implementing DisplayableError lets fragments on that interface match a UserError.
     */
    public val type: ObjectType = ObjectType.Builder("UserError")
        .interfaces(listOf(DisplayableError.type))
        .build()
  }
}
