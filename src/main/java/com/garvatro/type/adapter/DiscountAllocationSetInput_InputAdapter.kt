/*
 * Serializes a DiscountAllocationSetInput as the fields of a JSON object for a GraphQL variable,
 * and refuses to deserialize one. All three fields are Optional, and each is written only when
 * Present. Each goes through its own object adapter: obj() opens and closes the nested object, and
 * nullable() sends a Present null as JSON null.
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
import com.garvatro.type.DiscountAllocationSetInput

public object DiscountAllocationSetInput_InputAdapter : Adapter<DiscountAllocationSetInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      DiscountAllocationSetInput {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DiscountAllocationSetInput,
  ) {
    // For example, allocated = Present(null) with the other two Absent yields only "allocated":
    // null; with all three Absent, no fields are written and the caller is left with an empty
    // object.
    if (value.allocated is Optional.Present) {
      writer.name("allocated")
      DiscountAllocatedAllocationSetInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters,
          value.allocated)
    }
    if (value.allocatedForTotal is Optional.Present) {
      writer.name("allocatedForTotal")
      DiscountAllocatedForTotalAllocationSetInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters,
          value.allocatedForTotal)
    }
    if (value.anyAllocation is Optional.Present) {
      writer.name("anyAllocation")
      DiscountAnyAllocationSetInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters,
          value.anyAllocation)
    }
  }
}
