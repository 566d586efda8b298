package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

/**
 * The representation of a staff member.
 */
class StaffMember {
  /**
   * Built with no interfaces, so only selections made directly on StaffMember match it.
   */
  companion object {
    val type: ObjectType = ObjectType.Builder("StaffMember").build()
  }
}
