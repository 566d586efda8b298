/*
 * Writes a DeliveryOptionsInput whose four fields are all Optional. The emitted object holds only
 * the keys set as Present, in the order phone, instructions, pickupPointId, recipient. A value
 * with every field Absent yields an empty object {} when written through obj().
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
import com.garvatro.type.DeliveryOptionsInput

public object DeliveryOptionsInput_InputAdapter : Adapter<DeliveryOptionsInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      DeliveryOptionsInput {
    // Reading this input type is not supported; any call throws IllegalStateException with this
    // message.
    error("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DeliveryOptionsInput,
  ) {
    // Example: phone = Optional.Present("x") with the rest Absent writes only "phone": "x".
    // Optional.Present(null) writes "phone": null, which is distinct from leaving the key out.
    if (value.phone is Optional.Present) {
      writer.name("phone")
      NullableStringAdapter.present().`toJson`(writer, customScalarAdapters,
          value.phone)
    }

    if (value.instructions is Optional.Present) {
      writer.name("instructions")
      NullableStringAdapter.present().`toJson`(writer, customScalarAdapters,
          value.instructions)
    }

    if (value.pickupPointId is Optional.Present) {
      writer.name("pickupPointId")
      NullableStringAdapter.present().`toJson`(writer, customScalarAdapters,
          value.pickupPointId)
    }

    if (value.recipient is Optional.Present) {
      writer.name("recipient")
      // obj() nests the recipient in its own braces, and nullable() lets Present(null) be written
      // as JSON null.
      RecipientInput_InputAdapter.obj().nullable().present().`toJson`(writer,
          customScalarAdapters, value.recipient)
    }
  }
}
