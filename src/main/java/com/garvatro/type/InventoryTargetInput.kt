/*
 * Input whose allLines flag defaults to Absent, which is distinct from an explicit null.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.Optional

data class InventoryTargetInput(
  val allLines: Optional<Boolean?> = Optional.Absent,
)
