/*
 * Converts the Receipt fragment between JSON and its model. Reading takes __typename first, then,
 * for each type condition that name satisfies, rewinds the reader and lets that variant's adapter
 * read the same object for its own fields. Writing emits __typename and delegates to each non-null
 * variant, with every adapter writing names into an object the caller has already opened.
 */
package com.garvatro.fragment

import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ReceiptImpl_ResponseAdapter {
  object Receipt : Adapter<com.garvatro.fragment.Receipt> {
    /**
     * Only __typename is selected here; the variants read their own fields after a rewind.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.Receipt {
      var __typename: String? = null
      // The loop stops on any selectName result other than 0; if __typename was not read by then,
      // the check below throws IllegalStateException.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      if(__typename == null) throw IllegalStateException("__typename was not found")

      var asProcessingReceipt: com.garvatro.fragment.Receipt.AsProcessingReceipt? = null
      // evaluate tests __typename against the type names for this condition; for example
      // "ProcessingReceipt" fills this variant, while a name matching neither condition leaves
      // both variants null.
      if (
        
          possibleTypes("ProcessingReceipt").evaluate(
          customScalarAdapters.adapterContext.variables(),
          __typename,
          customScalarAdapters.adapterContext,
          null
        )
      ) {
        // Rewinding returns the reader to the start of the object, since the loop above already
        // consumed fields that this adapter must read again.
        reader.rewind()
        asProcessingReceipt = AsProcessingReceipt.fromJson(reader, customScalarAdapters)
      }

      var asProcessedReceipt: com.garvatro.fragment.Receipt.AsProcessedReceipt? = null
      if (
        
          possibleTypes("ProcessedReceipt").evaluate(
          customScalarAdapters.adapterContext.variables(),
          __typename,
          customScalarAdapters.adapterContext,
          null
        )
      ) {
        // Each matching variant starts from a rewound reader, so neither depends on what the other
        // consumed.
        reader.rewind()
        asProcessedReceipt = AsProcessedReceipt.fromJson(reader, customScalarAdapters)
      }

      return com.garvatro.fragment.Receipt(
        __typename = __typename,
        asProcessingReceipt = asProcessingReceipt,
        asProcessedReceipt = asProcessedReceipt
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.garvatro.fragment.Receipt
    ) {
      // No beginObject or endObject here, so the caller must already have opened the enclosing
      // object.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // A null variant writes nothing beyond the __typename above.
      if (value.asProcessingReceipt != null) {
        AsProcessingReceipt.toJson(writer, customScalarAdapters, value.asProcessingReceipt)
      }

      if (value.asProcessedReceipt != null) { AsProcessedReceipt.toJson(writer, customScalarAdapters, value.asProcessedReceipt) }
    }
  }

  object AsProcessingReceipt : Adapter<com.garvatro.fragment.Receipt.AsProcessingReceipt> {
    /**
     * selectName returns the index into this list, so 0 is __typename, 1 id and 2 pollDelay.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "pollDelay")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.Receipt.AsProcessingReceipt {
      var __typename: String? = null
      var id: String? = null
      var pollDelay: Int? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> pollDelay = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Each !! throws NullPointerException when its field never appeared in the object, as all
      // three are required.
      return com.garvatro.fragment.Receipt.AsProcessingReceipt(
        __typename = __typename!!,
        id = id!!,
        pollDelay = pollDelay!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.garvatro.fragment.Receipt.AsProcessingReceipt
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("pollDelay")
      IntAdapter.toJson(writer, customScalarAdapters, value.pollDelay)
    }
  }

  object AsProcessedReceipt : Adapter<com.garvatro.fragment.Receipt.AsProcessedReceipt> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.Receipt.AsProcessedReceipt {
      var __typename: String? = null
      var id: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // A missing __typename or id makes the matching !! throw NullPointerException.
      return com.garvatro.fragment.Receipt.AsProcessedReceipt(
        __typename = __typename!!,
        id = id!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.garvatro.fragment.Receipt.AsProcessedReceipt
    ) {
      // Writes both fields into the object the caller has opened.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}
