/*
 * Pairs a pollUrl string with a pollAfter Instant read from a fragment response.
 */
package com.garvatro.fragment

import com.apollographql.apollo3.api.Fragment
import kotlinx.datetime.Instant

data class Throttled(
  val pollUrl: String,
  val pollAfter: Instant,
) : Fragment.Data
