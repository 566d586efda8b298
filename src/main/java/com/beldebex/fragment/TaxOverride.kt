/*
 * Holds a tax override: an optional collection known by id and required regions that wrap a
 * TaxOverrideRegionConnection fragment.
 */
package com.beldebex.fragment

import com.apollographql.apollo3.api.Fragment

data class TaxOverride(
  val collection: Collection?,
  val taxOverrideRegions: TaxOverrideRegions,
) : Fragment.Data {
  data class Collection(
    val id: String,
  )

  data class TaxOverrideRegions(
    val fragments: Fragments,
  ) {
    data class Fragments(
      val taxOverrideRegionConnection: TaxOverrideRegionConnection,
    )
  }
}
