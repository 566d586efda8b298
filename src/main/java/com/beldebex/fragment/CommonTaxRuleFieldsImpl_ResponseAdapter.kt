/*
 * Reads and writes the CommonTaxRuleFields fragment as JSON. The top-level adapter parses reason
 * and rates as required and taxCollection as nullable, and hands each nested object to
 * TaxCollection or Rate. Rate has no fields of its own: it rewinds the reader and passes the whole
 * object to TaxRateFieldsImpl_ResponseAdapter through its private Fragments adapter. Rate fields
 * are therefore read from, and written straight into, the rate object with no extra nesting key.
 * Rewinding relies on each rate being buffered, which the obj(true) wrapper provides.
 */
package com.beldebex.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object CommonTaxRuleFieldsImpl_ResponseAdapter {
  object CommonTaxRuleFields : Adapter<com.beldebex.fragment.CommonTaxRuleFields> {
    val RESPONSE_NAMES: List<String> = listOf(
      "reason",
      "taxCollection",
      "rates",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.beldebex.fragment.CommonTaxRuleFields {
      var _reason: String? = null
      var _taxCollection: com.beldebex.fragment.CommonTaxRuleFields.TaxCollection? = null
      var _rates: List<com.beldebex.fragment.CommonTaxRuleFields.Rate>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _reason = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _taxCollection = TaxCollection.obj().nullable().fromJson(reader, customScalarAdapters)
          // obj(true) buffers each rate element so that Rate and Fragments can rewind to its
          // start. list() expects a JSON array, and an empty array gives an empty list.
          2 -> _rates = Rate.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // reason and rates must have appeared, or !! throws. taxCollection may stay null, whether
      // the key was absent or held JSON null.
      return com.beldebex.fragment.CommonTaxRuleFields(
        reason = _reason!!,
        taxCollection = _taxCollection,
        rates = _rates!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.beldebex.fragment.CommonTaxRuleFields) {
      writer.name("reason")
      StringAdapter.toJson(writer, customScalarAdapters, value.reason)
      writer.name("taxCollection")
      TaxCollection.obj().nullable().toJson(writer, customScalarAdapters, value.taxCollection)
      writer.name("rates")
      Rate.obj(true).list().toJson(writer, customScalarAdapters, value.rates)
    }
  }

  object Rate : Adapter<com.beldebex.fragment.CommonTaxRuleFields.Rate> {
    @Suppress("NAME_SHADOWING")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.beldebex.fragment.CommonTaxRuleFields.Rate {
      // Rewinding goes back to the first key of the buffered object, so the fragment adapter sees
      // every field even if some were already read.
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      return com.beldebex.fragment.CommonTaxRuleFields.Rate(
        fragments = fragments
      )
    }

    /**
     * Writes no key of its own; TaxRateFields writes its fields straight into the current rate
     * object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.beldebex.fragment.CommonTaxRuleFields.Rate) {
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    private object Fragments : Adapter<com.beldebex.fragment.CommonTaxRuleFields.Rate.Fragments> {
      @Suppress("NAME_SHADOWING")
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.beldebex.fragment.CommonTaxRuleFields.Rate.Fragments {
        reader.rewind()
        val taxRateFields = TaxRateFieldsImpl_ResponseAdapter.TaxRateFields.fromJson(reader, customScalarAdapters)
        return com.beldebex.fragment.CommonTaxRuleFields.Rate.Fragments(
          taxRateFields = taxRateFields)
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.beldebex.fragment.CommonTaxRuleFields.Rate.Fragments) {
        TaxRateFieldsImpl_ResponseAdapter.TaxRateFields.toJson(writer, customScalarAdapters, value.taxRateFields)
      }
    }
  }

  object TaxCollection : Adapter<com.beldebex.fragment.CommonTaxRuleFields.TaxCollection> {
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
    )

    /**
     * Uses the same key loop as the outer adapter; a missing id makes the !! below throw.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.beldebex.fragment.CommonTaxRuleFields.TaxCollection {
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.beldebex.fragment.CommonTaxRuleFields.TaxCollection(
        id = _id!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.beldebex.fragment.CommonTaxRuleFields.TaxCollection) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}
