/*
 * Writes a SessionNegotiationInput into an open JSON object, emitting only the fields the caller
 * set. The two proposal shapes, purchaseProposal and purchaseProposalV2, each have their own
 * nested adapter and can be sent independently. They sit alongside two optional strings and an
 * optional token list. All five fields are nullable, so Present(null) sends an explicit null.
 * Parsing throws.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.garvatro.type.SessionNegotiationInput

public object SessionNegotiationInput_InputAdapter : Adapter<SessionNegotiationInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SessionNegotiationInput {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SessionNegotiationInput,
  ) {
    // Nothing here stops both proposal fields from being Present at once. In that case both keys
    // are written, purchaseProposal first.
    if (value.purchaseProposal is Optional.Present) {
      writer.name("purchaseProposal")
      PurchaseProposalInput_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.purchaseProposal)
    }

    if (value.purchaseProposalV2 is Optional.Present) {
      writer.name("purchaseProposalV2")
      PurchaseProposalInputV2_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.purchaseProposalV2)
    }

    if (value.checkpointData is Optional.Present) {
      writer.name("checkpointData")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.checkpointData)
    }

    if (value.queueToken is Optional.Present) {
      writer.name("queueToken")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.queueToken)
    }

    // The adapter chain reads inside out: StringAdapter for each element, list() for the array,
    // and nullable() for the whole list. So Present(null) writes null, Present(emptyList()) writes
    // [], and elements must be non-null.
    if (value.changesetTokens is Optional.Present) {
      writer.name("changesetTokens")
      StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters,
          value.changesetTokens)
    }
  }
}
