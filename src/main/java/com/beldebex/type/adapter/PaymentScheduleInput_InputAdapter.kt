/*
 * Writes the two optional timestamps of a PaymentScheduleInput into a JSON object the caller has
 * opened, and reading is rejected with an exception. Each field appears only when its Optional is
 * Present. An instance with both fields Absent therefore adds no keys and leaves the enclosing
 * object empty.
 */
package com.beldebex.type.adapter

import com.apollographql.apollo3.adapter.KotlinxInstantAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.beldebex.type.PaymentScheduleInput

/**
 * Adapter for [com.beldebex.type.PaymentScheduleInput]
 */
public object PaymentScheduleInput_InputAdapter : Adapter<PaymentScheduleInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PaymentScheduleInput = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PaymentScheduleInput,
  ) {
    if (value.issuedAt is Optional.Present) {
      writer.name("issuedAt")
      // KotlinxInstantAdapter encodes the Instant. nullable() lets Present(null) be written as a
      // JSON null, and present() unwraps the Optional.
      KotlinxInstantAdapter.nullable().present().toJson(writer, customScalarAdapters,
          value.issuedAt)
    }

    if (value.dueAt is Optional.Present) {
      writer.name("dueAt")
      KotlinxInstantAdapter.nullable().present().toJson(writer, customScalarAdapters,
          value.dueAt)
    }
  }
}
