/*
 * Apollo Kotlin adapters that turn the JSON response of a tax-rates-for-location GraphQL query
 * into typed result objects, and turn those objects back into JSON. Each object adapter reads the
 * current JSON object with a selectName loop keyed by its RESPONSE_NAMES, keeps each value in a
 * nullable local, and builds the result only once the object has been read. Data hands off to Shop
 * and TaxRatesForLocation. TaxRatesForLocation in turn uses GeneralTaxRate, TaxOverrides (through
 * Edge, Node and PageInfo) and TaxRule. The fragment-backed types rewind a buffered reader so that
 * adapters from other files can read the same object again.
 */
package com.beldebex.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.beldebex.TaxRatesForLocationQuery
import com.beldebex.fragment.TaxOverrideImpl_ResponseAdapter
import com.beldebex.fragment.TaxRateFieldsImpl_ResponseAdapter
import com.beldebex.fragment.TaxRulesImpl_ResponseAdapter
import com.beldebex.type.LocationTaxDataRoundingMode
import com.beldebex.type.adapter.LocationTaxDataRoundingMode_ResponseAdapter

/**
 * Each nested object matches one level of the response tree, and each one is reached through obj()
 * or obj(true) by its parent.
 */
object TaxRatesForLocationQuery_ResponseAdapter {
  object Data : Adapter<TaxRatesForLocationQuery.Data> {
    /**
     * The position in this list is the index that selectName returns, so "shop" maps to branch 0
     * and "taxRatesForLocation" maps to branch 1; reordering the list without also changing the
     * when branches would route values to the wrong adapter.
     */
    val RESPONSE_NAMES: List<String> = listOf("shop", "taxRatesForLocation")

    /**
     * Keys can come in any order because dispatch goes by index, and a repeated key overwrites the
     * earlier value.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TaxRatesForLocationQuery.Data {
      var shop: TaxRatesForLocationQuery.Shop? = null
      var taxRatesForLocation: TaxRatesForLocationQuery.TaxRatesForLocation? = null
      // The loop ends on the else branch, once selectName returns no index from the list.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> shop = Shop.obj().fromJson(reader, customScalarAdapters)
          1 -> taxRatesForLocation =
              TaxRatesForLocation.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required, so if either key was missing, !! throws a NullPointerException
      // and no partial Data is returned.
      return TaxRatesForLocationQuery.Data(
        shop = shop!!,
        taxRatesForLocation = taxRatesForLocation!!
      )
    }

    /**
     * Only field names and values are written here; the obj() wrapper around this adapter opens
     * and closes the enclosing JSON object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: TaxRatesForLocationQuery.Data
    ) {
      writer.name("shop")
      Shop.obj().toJson(writer, customScalarAdapters, value.shop)
      writer.name("taxRatesForLocation")
      TaxRatesForLocation.obj().toJson(writer, customScalarAdapters,
          value.taxRatesForLocation)
    }
  }

  object Shop : Adapter<TaxRatesForLocationQuery.Shop> {
    val RESPONSE_NAMES: List<String> = listOf("taxesIncluded")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TaxRatesForLocationQuery.Shop {
      var taxesIncluded: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> taxesIncluded = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return TaxRatesForLocationQuery.Shop(
        taxesIncluded = taxesIncluded!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: TaxRatesForLocationQuery.Shop
    ) {
      writer.name("taxesIncluded")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.taxesIncluded)
    }
  }

  object TaxRatesForLocation : Adapter<TaxRatesForLocationQuery.TaxRatesForLocation> {
    /**
     * The indexes 0 to 3 map, in order, to generalTaxRates, taxOverrides, roundingMode and
     * taxRules; "roundingMode", for example, selects branch 2.
     */
    val RESPONSE_NAMES: List<String> = listOf("generalTaxRates", "taxOverrides",
        "roundingMode", "taxRules")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TaxRatesForLocationQuery.TaxRatesForLocation {
      var generalTaxRates: List<TaxRatesForLocationQuery.GeneralTaxRate>? = null
      var taxOverrides: TaxRatesForLocationQuery.TaxOverrides? = null
      var roundingMode: LocationTaxDataRoundingMode? = null
      var taxRules: List<TaxRatesForLocationQuery.TaxRule>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each list element so that the rewind() calls inside GeneralTaxRate
          // can read that element again from its start.
          0 -> generalTaxRates =
              GeneralTaxRate.obj(true).list().fromJson(reader,
              customScalarAdapters)
          1 -> taxOverrides = TaxOverrides.obj().fromJson(reader, customScalarAdapters)
          // The enum is decoded by the generated type adapter, not by a string adapter, so the
          // result is a LocationTaxDataRoundingMode value.
          2 -> roundingMode = LocationTaxDataRoundingMode_ResponseAdapter.fromJson(reader,
              customScalarAdapters)
          // TaxRule reads __typename and then rewinds, so this list also needs buffered elements,
          // which is why it uses obj(true).
          3 -> taxRules = TaxRule.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // All four fields are required; an empty JSON array still gives a non-null empty list and
      // passes the !! check.
      return TaxRatesForLocationQuery.TaxRatesForLocation(
        generalTaxRates = generalTaxRates!!,
        taxOverrides = taxOverrides!!,
        roundingMode = roundingMode!!,
        taxRules = taxRules!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: TaxRatesForLocationQuery.TaxRatesForLocation
    ) {
      // The fields are written in the same order as RESPONSE_NAMES, so the output can be read back
      // by fromJson above.
      writer.name("generalTaxRates")
      GeneralTaxRate.obj(true).list().toJson(writer, customScalarAdapters,
          value.generalTaxRates)
      writer.name("taxOverrides")
      TaxOverrides.obj().toJson(writer, customScalarAdapters, value.taxOverrides)
      writer.name("roundingMode")
      LocationTaxDataRoundingMode_ResponseAdapter.toJson(writer, customScalarAdapters,
          value.roundingMode)
      writer.name("taxRules")
      TaxRule.obj(true).list().toJson(writer, customScalarAdapters, value.taxRules)
    }
  }

  /**
   * Has no fields of its own: the whole object is passed to the TaxRateFields fragment adapter
   * through Fragments.
   */
  object GeneralTaxRate : Adapter<TaxRatesForLocationQuery.GeneralTaxRate> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TaxRatesForLocationQuery.GeneralTaxRate {
      // Resets the buffered reader to the start of the current object before the fragment adapter
      // reads it.
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      return TaxRatesForLocationQuery.GeneralTaxRate(
        fragments = fragments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: TaxRatesForLocationQuery.GeneralTaxRate
    ) {
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    /**
     * The Fragments adapter rewinds again on its own, so it gives the same result whether or not
     * the caller has already read some names.
     */
    private object Fragments : Adapter<TaxRatesForLocationQuery.GeneralTaxRate.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          TaxRatesForLocationQuery.GeneralTaxRate.Fragments {
        reader.rewind()
        val taxRateFields = TaxRateFieldsImpl_ResponseAdapter.TaxRateFields.fromJson(reader,
            customScalarAdapters)
        return TaxRatesForLocationQuery.GeneralTaxRate.Fragments(
          taxRateFields = taxRateFields
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: TaxRatesForLocationQuery.GeneralTaxRate.Fragments
      ) {
        TaxRateFieldsImpl_ResponseAdapter.TaxRateFields.toJson(writer, customScalarAdapters,
            value.taxRateFields)
      }
    }
  }

  object TaxOverrides : Adapter<TaxRatesForLocationQuery.TaxOverrides> {
    val RESPONSE_NAMES: List<String> = listOf("edges", "pageInfo")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TaxRatesForLocationQuery.TaxOverrides {
      var edges: List<TaxRatesForLocationQuery.Edge>? = null
      var pageInfo: TaxRatesForLocationQuery.PageInfo? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> edges = Edge.obj().list().fromJson(reader, customScalarAdapters)
          1 -> pageInfo = PageInfo.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return TaxRatesForLocationQuery.TaxOverrides(
        edges = edges!!,
        pageInfo = pageInfo!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: TaxRatesForLocationQuery.TaxOverrides
    ) {
      writer.name("edges")
      Edge.obj().list().toJson(writer, customScalarAdapters, value.edges)
      writer.name("pageInfo")
      PageInfo.obj().toJson(writer, customScalarAdapters, value.pageInfo)
    }
  }

  object Edge : Adapter<TaxRatesForLocationQuery.Edge> {
    val RESPONSE_NAMES: List<String> = listOf("node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TaxRatesForLocationQuery.Edge {
      var node: TaxRatesForLocationQuery.Node? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // node uses obj(true) because Node.fromJson calls rewind() on the reader.
          0 -> node = Node.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return TaxRatesForLocationQuery.Edge(
        node = node!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: TaxRatesForLocationQuery.Edge
    ) {
      writer.name("node")
      Node.obj(true).toJson(writer, customScalarAdapters, value.node)
    }
  }

  /**
   * Like GeneralTaxRate, the node's whole object is read by the TaxOverride fragment adapter
   * rather than by named fields here.
   */
  object Node : Adapter<TaxRatesForLocationQuery.Node> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TaxRatesForLocationQuery.Node {
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      return TaxRatesForLocationQuery.Node(
        fragments = fragments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: TaxRatesForLocationQuery.Node
    ) {
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    /**
     * The second rewind puts the fragment adapter at the first field of the node, even when this
     * adapter is called after other reads.
     */
    private object Fragments : Adapter<TaxRatesForLocationQuery.Node.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          TaxRatesForLocationQuery.Node.Fragments {
        reader.rewind()
        val taxOverride = TaxOverrideImpl_ResponseAdapter.TaxOverride.fromJson(reader,
            customScalarAdapters)
        return TaxRatesForLocationQuery.Node.Fragments(
          taxOverride = taxOverride
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: TaxRatesForLocationQuery.Node.Fragments
      ) {
        TaxOverrideImpl_ResponseAdapter.TaxOverride.toJson(writer, customScalarAdapters,
            value.taxOverride)
      }
    }
  }

  /**
   * Paging state for taxOverrides: hasNextPage is required, while endCursor is allowed to be null.
   */
  object PageInfo : Adapter<TaxRatesForLocationQuery.PageInfo> {
    val RESPONSE_NAMES: List<String> = listOf("hasNextPage", "endCursor")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TaxRatesForLocationQuery.PageInfo {
      var hasNextPage: Boolean? = null
      var endCursor: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // NullableStringAdapter accepts JSON null, so a null endCursor is kept as null and not
          // rejected.
          1 -> endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // endCursor has no !!, so a missing key and an explicit null both give null, whereas a
      // missing hasNextPage throws.
      return TaxRatesForLocationQuery.PageInfo(
        hasNextPage = hasNextPage!!,
        endCursor = endCursor
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: TaxRatesForLocationQuery.PageInfo
    ) {
      writer.name("hasNextPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
      writer.name("endCursor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
    }
  }

  /**
   * Unlike the other fragment-backed types, this adapter reads __typename itself before the
   * fragment data.
   */
  object TaxRule : Adapter<TaxRatesForLocationQuery.TaxRule> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TaxRatesForLocationQuery.TaxRule {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // After the loop the reader has passed the fields it read; apply { rewind() } takes it back
      // to the start of the object so that the TaxRules fragment adapter sees every field,
      // including any that the loop skipped.
      val fragments = Fragments.fromJson(reader.apply { rewind() }, customScalarAdapters)
      return TaxRatesForLocationQuery.TaxRule(
        __typename = __typename!!,
        fragments = fragments
      )
    }

    /**
     * __typename is written first, and the fragment's fields are then written into the same JSON
     * object, not into a nested one.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: TaxRatesForLocationQuery.TaxRule
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    /**
     * Wraps the TaxRules fragment adapter; it is private because only TaxRule uses it.
     */
    private object Fragments : Adapter<TaxRatesForLocationQuery.TaxRule.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          TaxRatesForLocationQuery.TaxRule.Fragments {
        reader.rewind()
        // The reader was rewound just before this call, so the fragment adapter reads the full
        // TaxRule object.
        val taxRules = TaxRulesImpl_ResponseAdapter.TaxRules.fromJson(reader, customScalarAdapters)
        return TaxRatesForLocationQuery.TaxRule.Fragments(
          taxRules = taxRules
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: TaxRatesForLocationQuery.TaxRule.Fragments
      ) {
        TaxRulesImpl_ResponseAdapter.TaxRules.toJson(writer, customScalarAdapters, value.taxRules)
      }
    }
  }
}
