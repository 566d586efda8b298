package com.garvatro.type

import com.apollographql.apollo3.api.Optional

/**
 * Input for target-line-level non-negotiable content
 */
data class NonNegotiableTermsContentInput(
  /**
   * The signature for this contents
   */
  val signature: String,
  /**
   * Which term applies to this LegalContents
   */
  val targetTerms: TargetTerm,
  /**
   * Target-Line-based targeting.
   */
  val targetLine: Optional<NonNegotiableTermsContentTargetLineInput> = Optional.Absent,
  /**
   * Indicates that the term applies to one or more attributes
   */
  val attributes: Optional<List<String>> = Optional.Absent
)
