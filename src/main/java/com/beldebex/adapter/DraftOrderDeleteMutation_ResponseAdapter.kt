/*
 * Converts the JSON response of the draft-order-delete mutation into DraftOrderDeleteMutation
 * model objects and writes them back. Data reads the top-level field, and DraftOrderDelete reads
 * an optional deletedId string and a required userErrors array. Each UserError entry is buffered
 * by obj(true), then rewound and parsed in full by the shared UserError fragment adapter.
 */
package com.beldebex.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.beldebex.DraftOrderDeleteMutation

object DraftOrderDeleteMutation_ResponseAdapter {
  /**
   * draftOrderDelete is null both when its key is missing and when the server sends JSON null.
   */
  object Data: Adapter<DraftOrderDeleteMutation.Data> {
    val RESPONSE_NAMES = listOf<String>(
      "draftOrderDelete"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DraftOrderDeleteMutation.Data {
      var draftOrderDelete: DraftOrderDeleteMutation.DraftOrderDelete? = null
// The loop ends at the first selectName result that is not a listed index.
loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> draftOrderDelete = DraftOrderDelete.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return DraftOrderDeleteMutation.Data(draftOrderDelete)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: DraftOrderDeleteMutation.Data) {
      writer.name("draftOrderDelete")
      DraftOrderDelete.obj().nullable().toJson(writer, customScalarAdapters, value.draftOrderDelete)
    }
  }

  /**
   * Holds one element of userErrors, and its content comes only from the UserError fragment.
   */
  object UserError: Adapter<DraftOrderDeleteMutation.UserError> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DraftOrderDeleteMutation.UserError {
      // The fragment adapter reads the same object again from its start
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      return DraftOrderDeleteMutation.UserError(
        fragments = fragments
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: DraftOrderDeleteMutation.UserError) {
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    private object Fragments: Adapter<DraftOrderDeleteMutation.UserError.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DraftOrderDeleteMutation.UserError.Fragments {
        // Rewinding again puts the reader at the first field, whichever way this adapter is
        // reached.
        reader.rewind()
        val userError = com.beldebex.fragment.UserErrorImpl_ResponseAdapter.UserError.fromJson(reader, customScalarAdapters)
        return DraftOrderDeleteMutation.UserError.Fragments(
          userError = userError
        )
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: DraftOrderDeleteMutation.UserError.Fragments) {
        // Writes the fragment's fields into the object that the obj(true) wrapper has opened.
        com.beldebex.fragment.UserErrorImpl_ResponseAdapter.UserError.toJson(writer, customScalarAdapters, value.userError)
      }
    }
  }

  /**
   * Holds the delete result, in which deletedId may be null but userErrors may not.
   */
  object DraftOrderDelete: Adapter<DraftOrderDeleteMutation.DraftOrderDelete> {
    val RESPONSE_NAMES = listOf<String>(
      "deletedId",
      "userErrors"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DraftOrderDeleteMutation.DraftOrderDelete {
      var deletedId: String? = null
      var userErrors: List<DraftOrderDeleteMutation.UserError>? = null
loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // NullableStringAdapter maps JSON null to null, so a missing key and a null value both
          // leave deletedId null.
          0 -> deletedId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers each array element so UserError.fromJson can rewind over it.
          1 -> userErrors = UserError.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // If userErrors never appeared, the !! throws a NullPointerException; an empty array gives
      // an empty list instead.
      return DraftOrderDeleteMutation.DraftOrderDelete(
        deletedId,
        userErrors!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: DraftOrderDeleteMutation.DraftOrderDelete) {
      writer.name("deletedId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.deletedId)

      writer.name("userErrors")
      UserError.obj(true).list().toJson(writer, customScalarAdapters, value.userErrors)
    }
  }
}
