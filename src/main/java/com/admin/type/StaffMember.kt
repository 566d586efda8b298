package com.admin.type

import com.apollographql.apollo3.api.ObjectType

/**
 * A StaffMember represents available associated information with the staff
 * member of a POS user account. One or many staff members can be
 * associated with a user account.
 */
public class StaffMember {
  public companion object {
    /**
     * Implementing Node means a StaffMember can be fetched and matched through the Node interface.
     */
    public val type: ObjectType = ObjectType.Builder("StaffMember")
        .interfaces(listOf(Node.type))
        .build()
  }
}
