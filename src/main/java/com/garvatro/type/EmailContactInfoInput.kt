/*
 * Email contact input: email is required, and both flags stay Absent unless set.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.Optional

data class EmailContactInfoInput(
  val email: String,
  val acceptMarketing: Optional<Boolean?> = Optional.Absent,
  val emailChanged: Optional<Boolean?> = Optional.Absent
)
