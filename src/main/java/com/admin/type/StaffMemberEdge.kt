package com.admin.type

import com.apollographql.apollo3.api.ObjectType

/**
 * An auto-generated type which holds one StaffMember and a cursor during pagination.
 *
 */
public class StaffMemberEdge {
  public companion object {
    /**
     * Declares no interfaces; only fragments on this exact type apply.
     */
    public val type: ObjectType = ObjectType.Builder("StaffMemberEdge").build()
  }
}
