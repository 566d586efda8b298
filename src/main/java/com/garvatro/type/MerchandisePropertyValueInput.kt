/*
 * Property value input with one slot per kind; Absent leaves a slot out, while Present(null) sends
 * an explicit null.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.Optional

data class MerchandisePropertyValueInput(
  val integer: Optional<Any?> = Optional.Absent,
  val float: Optional<Double?> = Optional.Absent,
  val string: Optional<String?> = Optional.Absent,
  val boolean: Optional<Boolean?> = Optional.Absent,
  val json: Optional<Any?> = Optional.Absent
)
