package com.garvatro.type

/**
 * Input for specifying a staff member.
 * 
 * @param id Identifier of the staff member.
 */
data class StaffMemberInput(
  val id: String
)
