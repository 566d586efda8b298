/*
 * Holds one page of tax override regions: every Node pairs a rate and Zone with a stateWide flag,
 * and PageInfo carries paging state.
 */
package com.beldebex.fragment

import com.apollographql.apollo3.api.Fragment
import com.beldebex.type.TaxOverrideZoneType

data class TaxOverrideRegionConnection(
  val nodes: List<Node>,
  val pageInfo: PageInfo,
) : Fragment.Data {
  data class Node(
    val rate: Double,
    val zone: Zone,
    val stateWide: Boolean,
  )

  data class Zone(
    val id: String,
    val code: String?,
    val rate: Double,
    val zoneType: TaxOverrideZoneType,
  )

  data class PageInfo(
    val hasNextPage: Boolean,
    val endCursor: String?,
  )
}
