/*
 * Attribution input: sourceName is required, while userId and locationId are sent only when
 * present.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.Optional

data class DraftOrderAttributionsInput(
  val userId: Optional<String?> = Optional.Absent,
  val sourceName: String,
  val locationId: Optional<String?> = Optional.Absent
)
