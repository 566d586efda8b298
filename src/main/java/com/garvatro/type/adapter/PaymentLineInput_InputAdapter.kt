/*
 * Writes a PaymentLineInput as request JSON and refuses to read one. paymentMethod and amount are
 * required, and obj() nests each as its own JSON object. dueAt and stableId are Optional and are
 * omitted when Absent.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.garvatro.type.DateTime
import com.garvatro.type.PaymentLineInput
import kotlinx.datetime.Instant

// region PaymentLineInput

object PaymentLineInput_InputAdapter : Adapter<PaymentLineInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaymentLineInput {
    error("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PaymentLineInput,
  ) {
    writer.name("paymentMethod")
    PaymentMethodInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.paymentMethod)
    writer.name("amount")
    MoneyConstraintInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.amount)
    if(value.dueAt is Optional.Present)        {
      writer.name("dueAt")
      // dueAt is an Instant under the DateTime custom scalar, so its JSON form comes from the
      // adapter customScalarAdapters holds for DateTime.type. The nullable() wrapper lets
      // Present(null) go out as an explicit null.
      customScalarAdapters.responseAdapterFor<Instant>(DateTime.type).nullable().present().toJson(writer, customScalarAdapters, value.dueAt)
    }
    if(value.stableId is Optional.Present)        {
      writer.name("stableId")
      // stableId follows the same rule: Present(null) sends null, and Absent sends no key.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.stableId)
    }
  }
}
// endregion
