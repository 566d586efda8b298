/*
 * Fragment data: an optional message plus a list of key and value attributes.
 */
package com.garvatro.fragment

import com.apollographql.apollo3.api.Fragment

data class Note(
  val message: String?,
  val customAttributes: List<CustomAttribute>
) : Fragment.Data {
  data class CustomAttribute(
    val key: String,
    val value: String
  )
}
