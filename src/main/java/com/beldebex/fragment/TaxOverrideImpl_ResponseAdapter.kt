/*
 * Converts the TaxOverride fragment between JSON and Kotlin objects with Apollo adapters. The
 * outer adapter reads fields by name, hands "collection" to the Collection adapter and
 * "taxOverrideRegions" to the TaxOverrideRegions adapter. TaxOverrideRegions rewinds the reader
 * and passes the same JSON object on to the TaxOverrideRegionConnection fragment adapter. The only
 * shared state is the constant RESPONSE_NAMES lists, whose order sets the indices each read loop
 * matches.
 */
package com.beldebex.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveRedundantQualifierName")
object TaxOverrideImpl_ResponseAdapter {
  object TaxOverride: Adapter<com.beldebex.fragment.TaxOverride> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.beldebex.fragment.TaxOverride {
      var __collection: com.beldebex.fragment.TaxOverride.Collection? = null
      var __taxOverrideRegions: com.beldebex.fragment.TaxOverride.TaxOverrideRegions? = null
      while (true) {
        // selectName gives the index of the next field in RESPONSE_NAMES, so 0 is "collection" and
        // 1 is "taxOverrideRegions"; any other result ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __collection = com.beldebex.fragment.TaxOverrideImpl_ResponseAdapter.Collection.obj().nullable().fromJson(reader, customScalarAdapters)
          // obj(true) buffers the whole object, which lets the nested adapters rewind and read it
          // again from its first field.
          1 -> __taxOverrideRegions = com.beldebex.fragment.TaxOverrideImpl_ResponseAdapter.TaxOverrideRegions.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing "taxOverrideRegions" field leaves its variable null, so the !! throws;
      // "collection" may stay null.
      return com.beldebex.fragment.TaxOverride(
        collection = __collection,
        taxOverrideRegions = __taxOverrideRegions!!
      )
    }

    /**
     * Writes only the name and value pairs; opening and closing the enclosing object is left to
     * the caller, for example the obj wrapper.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.beldebex.fragment.TaxOverride) {
      writer.name("collection")
      com.beldebex.fragment.TaxOverrideImpl_ResponseAdapter.Collection.obj().nullable().toJson(writer, customScalarAdapters, value.collection)
      writer.name("taxOverrideRegions")
      com.beldebex.fragment.TaxOverrideImpl_ResponseAdapter.TaxOverrideRegions.obj(true).toJson(writer, customScalarAdapters, value.taxOverrideRegions)
    }

    val RESPONSE_NAMES = listOf<String>(
      "collection",
      "taxOverrideRegions"
    )
  }

  object TaxOverrideRegions: Adapter<com.beldebex.fragment.TaxOverride.TaxOverrideRegions> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.beldebex.fragment.TaxOverride.TaxOverrideRegions {
      // Returns to the start of the buffered object so fragment parsing sees every field, not only
      // those after the current position.
      reader.rewind()
      val __fragments = Fragments.fromJson(reader, customScalarAdapters)
      return com.beldebex.fragment.TaxOverride.TaxOverrideRegions(
        fragments = __fragments
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.beldebex.fragment.TaxOverride.TaxOverrideRegions) {
      // Writes no field name of its own; the connection adapter writes the object's fields
      // directly.
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    private object Fragments: Adapter<com.beldebex.fragment.TaxOverride.TaxOverrideRegions.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.beldebex.fragment.TaxOverride.TaxOverrideRegions.Fragments {
        reader.rewind()
        // The same object is read a second time, this time as a full TaxOverrideRegionConnection.
        val taxOverrideRegionConnection = TaxOverrideRegionConnectionImpl_ResponseAdapter.TaxOverrideRegionConnection.fromJson(reader, customScalarAdapters)

        return com.beldebex.fragment.TaxOverride.TaxOverrideRegions.Fragments(
          taxOverrideRegionConnection = taxOverrideRegionConnection
        )
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.beldebex.fragment.TaxOverride.TaxOverrideRegions.Fragments) {
        com.beldebex.fragment.TaxOverrideRegionConnectionImpl_ResponseAdapter.TaxOverrideRegionConnection.toJson(writer, customScalarAdapters, value.taxOverrideRegionConnection)
      }
    }

  }

  object Collection: Adapter<com.beldebex.fragment.TaxOverride.Collection> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.beldebex.fragment.TaxOverride.Collection {
      var __id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Throws if the object had no "id" field.
      return com.beldebex.fragment.TaxOverride.Collection(
        id = __id!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.beldebex.fragment.TaxOverride.Collection) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }

    val RESPONSE_NAMES = listOf<String>(
      "id"
    )
  }
}
