package com.beldebex.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Represents a member of the staff.
 */
class StaffMember {
  /**
   * Schema type "StaffMember", listed as an implementation of the Node interface.
   */
  companion object {
    val type: ObjectType = ObjectType.Builder("StaffMember")
        .interfaces(listOf(Node.type)).build()
  }
}
