/*
 * Input naming a merchandise property, with a value that may be omitted.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.Optional

data class MerchandisePropertyInput(
  val name: String,
  val `value`: Optional<MerchandisePropertyValueInput> = Optional.Absent
)
