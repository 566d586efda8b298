/*
 * Holds an image's id, height, width and alt text, each possibly null.
 */
package com.garvatro.fragment

import com.apollographql.apollo3.api.Fragment

data class Image(
  val id: String?,
  val height: Int?,
  val width: Int?,
  val altText: String?,
) : Fragment.Data
