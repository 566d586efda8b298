package com.admin.type

import com.apollographql.apollo3.api.ObjectType

/**
 * QuaneVexSubscription includes details about the tap to pay subscription,
 * including the status as defined in [QuaneVexSubscriptionStatus].
 */
public class QuaneVexSubscription {
  public companion object {
    /**
     * Declares no interfaces, so fragments must name this type directly.
     */
    public val type: ObjectType = ObjectType.Builder("QuaneVexSubscription").build()
  }
}
