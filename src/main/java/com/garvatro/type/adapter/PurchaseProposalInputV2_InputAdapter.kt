/*
 * Serializes a PurchaseProposalInputV2, which holds two optional nested inputs, writing a key only
 * for each Present one. Structured terms are handed to ProposalTermsInput_InputAdapter, and the
 * serialized form goes to its own adapter.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.garvatro.type.PurchaseProposalInputV2

object PurchaseProposalInputV2_InputAdapter : Adapter<PurchaseProposalInputV2> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PurchaseProposalInputV2 {
    // Reading this input type back from JSON is not supported, so the method always throws.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PurchaseProposalInputV2,
  ) {
    // Each of the two keys is written independently, so the output can contain both, either one,
    // or neither (an empty object). This adapter enforces no choice between them.
    if (value.proposalTerms is Optional.Present) {
      writer.name("proposalTerms")
      ProposalTermsInput_InputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.proposalTerms)
    }
    if (value.serializedProposal is Optional.Present) {
      writer.name("serializedProposal")
      SerializedPurchaseProposalInput_InputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.serializedProposal)
    }
  }
}
