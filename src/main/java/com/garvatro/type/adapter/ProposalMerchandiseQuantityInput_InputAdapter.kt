/*
 * Writes a ProposalMerchandiseQuantityInput whose only field, items, is optional, so an Absent
 * value leaves an empty JSON object {} once the caller closes it.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.garvatro.type.ProposalMerchandiseQuantityInput

object ProposalMerchandiseQuantityInput_InputAdapter : Adapter<ProposalMerchandiseQuantityInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProposalMerchandiseQuantityInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ProposalMerchandiseQuantityInput,
  ) {
    if (value.items is Optional.Present) {
      writer.name("items")
      // present() unwraps the Optional, nullable() writes null for Present(null), and obj() wraps
      // a non-null value in a nested object filled by IntConstraintInput_InputAdapter.
      IntConstraintInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.items)
    }
  }
}
