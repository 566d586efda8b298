/*
 * Input pointing at one merchandise line by index, by a MerchandiseLineInput match, or by
 * stableId; unset fields stay Absent.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.Optional

data class MerchandiseLineTargetInput(
  /**
   * Use `stableId` instead.
   */
  @Deprecated("Use stableId instead.")
  val atIndex: Optional<Int> = Optional.Absent,
  val matching: Optional<MerchandiseLineInput> = Optional.Absent,
  val stableId: Optional<String> = Optional.Absent
)
