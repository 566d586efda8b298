/*
 * Parses and writes the response of CurrentBulkOperationQuery, whose single field may be null and,
 * when present, carries a __typename plus the fields of the BulkOperation fragment. The nested
 * object is read through a buffered obj(true) adapter. CurrentBulkOperationByClientIdentifier can
 * then read __typename, rewind the reader to the start of the object, and let the private
 * Fragments adapter read the same JSON again through BulkOperationImpl_ResponseAdapter. When
 * writing, __typename and the fragment's fields go into a single JSON object.
 */
package com.admin.queries.adapter

import com.admin.fragment.BulkOperationImpl_ResponseAdapter
import com.admin.queries.CurrentBulkOperationQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CurrentBulkOperationQuery_ResponseAdapter {
  object Data : Adapter<CurrentBulkOperationQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "currentBulkOperationByClientIdentifier",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrentBulkOperationQuery.Data {
      var currentBulkOperationByClientIdentifier: CurrentBulkOperationQuery.CurrentBulkOperationByClientIdentifier? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the object so the rewind calls further down can read it again;
          // nullable() maps a JSON null to a null field, which the Data constructor accepts
          // without !!.
          0 -> currentBulkOperationByClientIdentifier =
              CurrentBulkOperationByClientIdentifier.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CurrentBulkOperationQuery.Data(
        currentBulkOperationByClientIdentifier = currentBulkOperationByClientIdentifier
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CurrentBulkOperationQuery.Data) {
      writer.name("currentBulkOperationByClientIdentifier")
      CurrentBulkOperationByClientIdentifier.obj(true).nullable().toJson(writer, customScalarAdapters, value.currentBulkOperationByClientIdentifier)
    }
  }

  object CurrentBulkOperationByClientIdentifier : Adapter<CurrentBulkOperationQuery.CurrentBulkOperationByClientIdentifier> {
    /**
     * Only __typename is picked out here; every other key is left for the fragment adapter to read
     * after the rewind.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrentBulkOperationQuery.CurrentBulkOperationByClientIdentifier {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Returns the reader to the start of the buffered object so the fragment sees every key,
      // including those this loop passed over.
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)

      // __typename!! fails when the object has no __typename key.
      return CurrentBulkOperationQuery.CurrentBulkOperationByClientIdentifier(
        __typename = __typename!!,
        fragments = fragments
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CurrentBulkOperationQuery.CurrentBulkOperationByClientIdentifier) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Writes the fragment's fields into the same object straight after __typename, not as a
      // nested object.
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }


    /**
     * Reads and writes the BulkOperation fragment over the same JSON object as its parent rather
     * than under a key of its own.
     */
    private object Fragments : Adapter<CurrentBulkOperationQuery.CurrentBulkOperationByClientIdentifier.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrentBulkOperationQuery.CurrentBulkOperationByClientIdentifier.Fragments {
        // Rewinds again so the fragment adapter starts from the first key, wherever the caller
        // left the reader.
        reader.rewind()
        return CurrentBulkOperationQuery.CurrentBulkOperationByClientIdentifier.Fragments(
        bulkOperation = BulkOperationImpl_ResponseAdapter.BulkOperation.fromJson(reader, customScalarAdapters),
        )
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CurrentBulkOperationQuery.CurrentBulkOperationByClientIdentifier.Fragments) {
        BulkOperationImpl_ResponseAdapter.BulkOperation.toJson(writer, customScalarAdapters, value.bulkOperation)
      }
    }
  }
}
