/*
 * Holds one user error: a required message and an optional list of field strings.
 */
package com.beldebex.fragment

import com.apollographql.apollo3.api.Fragment

data class UserError(
  val field: List<String>?,
  val message: String,
) : Fragment.Data
