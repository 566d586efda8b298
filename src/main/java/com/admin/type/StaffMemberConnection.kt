package com.admin.type

import com.apollographql.apollo3.api.ObjectType

/**
 * An auto-generated type for paginating through multiple StaffMembers.
 *
 */
public class StaffMemberConnection {
  public companion object {
    /**
     * Declares no interfaces; only fragments on this exact type apply.
     */
    public val type: ObjectType = ObjectType.Builder("StaffMemberConnection").build()
  }
}
