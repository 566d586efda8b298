package com.garvatro.type

import com.apollographql.apollo3.api.Optional

/**
 * Input for target line specification for each line
 */
data class NonNegotiableTermsContentTargetLineInput(
  /**
   * Whether or not to include all lines for this specific contents field
   */
  val allLines: Boolean,
  /**
   * The index for identifying specific line item
   */
  val index: Optional<Int> = Optional.Absent
)
