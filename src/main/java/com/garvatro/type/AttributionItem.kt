/*
 * Declares the AttributionItem union type, whose possible members are the three object types
 * listed.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.UnionType

class AttributionItem {
  companion object {
    val type: UnionType = UnionType(
		    "AttributionItem", DraftOrderAttributions.type,
		    RetailAttributions.type,
		    SourceAttributions.type
    )
  }
}
