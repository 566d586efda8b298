/*
 * Holds an error message and an optional list of field-name strings.
 */
package com.admin.fragment

import com.apollographql.apollo3.api.Fragment

data class UserError(
  val field: List<String>?,
  val message: String
) : Fragment.Data
