/*
 * Fragment data: a signature plus Content entries, each pairing its own signature with a
 * TargetTerm.
 */
package com.garvatro.fragment

import com.apollographql.apollo3.api.Fragment
import com.garvatro.type.TargetTerm

data class NonNegotiableTerms(
  val contents: List<Content>,
  val signature: String
) : Fragment.Data {
  data class Content(
    val signature: String,
    val targetTerms: TargetTerm
  )
}
