/*
 * A GraphQL input with one required value. The two flags default to Absent, which leaves them out
 * of the request rather than sending null.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.Optional

data class EmailOrSmsContactInfoInput(
  val value: String,
  val acceptMarketing: Optional<Boolean?> = Optional.Absent,
  val emailOrSmsChanged: Optional<Boolean?> = Optional.Absent,
)
