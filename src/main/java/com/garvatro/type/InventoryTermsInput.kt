/*
 * Input carrying an optional list of proposed inventory behaviors, which stays Absent unless set.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.Optional

data class InventoryTermsInput(
  val proposedInventoryBehavior: Optional<List<InventoryBehaviorInput>?> = Optional.Absent,
)
