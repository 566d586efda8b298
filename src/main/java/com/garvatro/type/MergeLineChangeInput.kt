/*
 * Input for merging line items under a parent variant; the title is omitted unless it is set.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.Optional

data class MergeLineChangeInput(
  val type: String,
  val mergedLineItems: List<MergedLineItemInput>,
  val parentVariantId: String,
  val quantity: Int,
  val title: Optional<String?> = Optional.Absent,
)
