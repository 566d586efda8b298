/*
 * Writes the variables for DraftOrderAttributedBuyerCheckoutUrlCreateMutation: id on every call,
 * and channelId only when it is given as Optional.Present. Parsing is not supported and throws
 * IllegalStateException.
 */
package com.beldebex.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import com.beldebex.DraftOrderAttributedBuyerCheckoutUrlCreateMutation

object DraftOrderAttributedBuyerCheckoutUrlCreateMutation_VariablesAdapter : Adapter<DraftOrderAttributedBuyerCheckoutUrlCreateMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DraftOrderAttributedBuyerCheckoutUrlCreateMutation = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: DraftOrderAttributedBuyerCheckoutUrlCreateMutation,
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    // When channelId is absent the key is omitted, so the server sees that variable as not
    // provided.
    if (value.channelId is Optional.Present) {
      writer.name("channelId")
      // StringAdapter.present() unwraps the Present value and writes the wrapped non-null string.
      // Unlike a nullable adapter, it has no null case.
      StringAdapter.present().toJson(writer, customScalarAdapters, value.channelId)
    }
  }
}
