/*
 * Writes a DeliveryStrategyMatchingConditionsInput as an object with a mandatory shipments
 * constraint and an optional estimatedTimeInTransit constraint. IntConstraintInput_InputAdapter
 * encodes both of them.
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
import com.garvatro.type.DeliveryStrategyMatchingConditionsInput

public object DeliveryStrategyMatchingConditionsInput_InputAdapter :
    Adapter<DeliveryStrategyMatchingConditionsInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      DeliveryStrategyMatchingConditionsInput {
    // Reading is unsupported; any call throws IllegalStateException.
    error("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DeliveryStrategyMatchingConditionsInput,
  ) {
    // shipments is written on every call, so when estimatedTimeInTransit is Absent the output is
    // just {"shipments": {...}}.
    writer.name("shipments")
    IntConstraintInput_InputAdapter.obj().`toJson`(writer, customScalarAdapters,
        value.shipments)

    // A Present value adds a second key after shipments, and with no nullable() wrapper it is
    // always an object.
    if (value.estimatedTimeInTransit is Optional.Present) {
      writer.name("estimatedTimeInTransit")
      IntConstraintInput_InputAdapter.obj().present().`toJson`(writer,
          customScalarAdapters, value.estimatedTimeInTransit)
    }
  }
}
