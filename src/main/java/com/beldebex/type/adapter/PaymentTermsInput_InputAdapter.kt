/*
 * Writes the two optional fields of a PaymentTermsInput as name/value pairs into a JSON object the
 * caller has opened, and fromJson always throws. Absent fields are left out and Present values are
 * written. Present(null) becomes an explicit JSON null.
 */
package com.beldebex.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.beldebex.type.PaymentTermsInput

/**
 * Adapter for [com.beldebex.type.PaymentTermsInput]
 */
public object PaymentTermsInput_InputAdapter : Adapter<PaymentTermsInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PaymentTermsInput = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PaymentTermsInput,
  ) {
    if (value.paymentTermsTemplateId is Optional.Present) {
      writer.name("paymentTermsTemplateId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.paymentTermsTemplateId)
    }

    if (value.paymentSchedules is Optional.Present) {
      writer.name("paymentSchedules")
      // The wrappers apply from the inside out. obj() writes each schedule as its own JSON object,
      // list() wraps those in a JSON array, nullable() allows a null list, and present() unwraps
      // the Optional. For example, Present(listOf(a, b)) writes an array of two objects.
      PaymentScheduleInput_InputAdapter.obj().list().nullable().present().toJson(writer,
          customScalarAdapters, value.paymentSchedules)
    }
  }
}
