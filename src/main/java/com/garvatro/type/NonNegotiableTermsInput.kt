package com.garvatro.type

/**
 * Input for Non-Negotiable Terms and Conditions
 */
data class NonNegotiableTermsInput(
  /**
   * The signature for this set of legal contents
   */
  val signature: String,
  /**
   * The contents of the terms
   */
  val contents: List<NonNegotiableTermsContentInput>
)
