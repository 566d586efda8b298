/*
 * Input choosing merchandise lines as targets: any line, or listed ones.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.Optional

data class MerchandiseLineTargetCollectionInput(
  val any: Optional<Boolean> = Optional.Absent,
  val lines: Optional<List<MerchandiseLineTargetInput>> = Optional.Absent
)
