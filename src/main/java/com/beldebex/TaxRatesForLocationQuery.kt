/*
 * Defines a GraphQL query that reads a shop's taxes-included flag and the tax data for one
 * location, along with the typed result it is read into. The three constructor properties are the
 * query variables. serializeVariables gives this instance to the variables adapter to write them
 * as JSON, and adapter() returns the response adapter that builds a Data from the reply. The
 * nested data classes follow the shape of OPERATION_DOCUMENT, and each fragment spread becomes a
 * Fragments wrapper holding that fragment's type.
 */
package com.beldebex

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.beldebex.adapter.TaxRatesForLocationQuery_ResponseAdapter
import com.beldebex.adapter.TaxRatesForLocationQuery_VariablesAdapter
import com.beldebex.fragment.TaxOverride
import com.beldebex.fragment.TaxRateFields
import com.beldebex.fragment.TaxRules
import com.beldebex.selections.TaxRatesForLocationQuerySelections
import com.beldebex.type.LocationTaxDataRoundingMode
import com.beldebex.type.QueryRoot

/**
 * locationId is used both by taxRatesForLocation and by every override's region list.
 * firstTaxOverrides limits how many overrides come back, and firstTaxOverrideRegions limits the
 * regions under each override. For example, 5 and 10 give at most 5 edges, each with up to 10
 * region nodes.
 */
data class TaxRatesForLocationQuery(
  val locationId: String,
  val firstTaxOverrideRegions: Int,
  val firstTaxOverrides: Int,
) : Query<TaxRatesForLocationQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
    // The adapter reads the variable values from this instance. customScalarAdapters is passed
    // along for any custom scalar among them.
    TaxRatesForLocationQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = TaxRatesForLocationQuery_ResponseAdapter.Data.obj()

  /**
   * Roots the selection tree at a field named "data" of type QueryRoot, using the selections
   * object's __root list, so code that walks selections can match the response field by field.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = QueryRoot.type
  )
      .selections(TaxRatesForLocationQuerySelections.INSTANCE.__root)
      .build()

  data class Data(
    val shop: Shop,
    val taxRatesForLocation: TaxRatesForLocation,
  ) : Query.Data

  data class Shop(
    /**
     * Whether or not the store has taxes included.
     */
    val taxesIncluded: Boolean,
  )

  data class TaxRatesForLocation(
    val generalTaxRates: List<GeneralTaxRate>,
    /**
     * Returns information about the TaxOverride for the current location.
     */
    val taxOverrides: TaxOverrides,
    /**
     * Rounding mode
     */
    val roundingMode: LocationTaxDataRoundingMode,
    /**
     * List of tax rules that can be applied at the current location.
     */
    val taxRules: List<TaxRule>,
  )

  /**
   * Holds the TaxRateFields fragment rather than flat fields, so rate data is read through
   * fragments.taxRateFields.
   */
  data class GeneralTaxRate(
    val fragments: Fragments,
  ) {
    data class Fragments(
      val taxRateFields: TaxRateFields,
    )
  }

  data class TaxOverrides(
    /**
     *  Edges for the TaxOverrides
     */
    val edges: List<Edge>,
    /**
     * Meta information about pagination of the edges
     */
    val pageInfo: PageInfo,
  )

  /**
   * An edge in a connection.
   */
  data class Edge(
    /**
     *  The item at the end of the edge
     */
    val node: Node,
  )

  /**
   * Each override's region list is paged separately from the override list itself, using
   * firstTaxOverrideRegions.
   */
  data class Node(
    val fragments: Fragments,
  ) {
    data class Fragments(
      val taxOverride: TaxOverride,
    )
  }

  /**
   * The query passes no after cursor, so it returns the first page of overrides. endCursor is
   * nullable in the schema.
   */
  data class PageInfo(
    /**
     * Indicates if there are more pages to fetch.
     */
    val hasNextPage: Boolean,
    /**
     *  A cursor, for use in pagination
     */
    val endCursor: String?,
  )

  /**
   * __typename is selected next to the TaxRules fragment so its inline branches for
   * AmountOverrideTaxRule and RateOverrideTaxRule can be told apart.
   */
  data class TaxRule(
    /**
     * The __typename of the underlying type of the tax rule.
     */
    val __typename: String,
    val fragments: Fragments,
  ) {
    data class Fragments(
      val taxRules: TaxRules,
    )
  }

  companion object {
    const val OPERATION_ID: String =
        "173173657ce01c8ed1aa0e5109637c104e2ee2c72d07ab24018f34591d837b69"

    /**
     * Dollar signs are escaped so Kotlin keeps them literal instead of treating them as string
     * templates. The fragment definitions follow the operation in the same string.
     */
    val OPERATION_DOCUMENT: String =
        "query TaxRatesForLocationQuery(\$locationId: ID!, \$firstTaxOverrideRegions: Int!, \$firstTaxOverrides: Int!) { shop { taxesIncluded } taxRatesForLocation(locationId: \$locationId) { generalTaxRates { ...TaxRateFields } taxOverrides(first: \$firstTaxOverrides) { edges { node { ...TaxOverride } } pageInfo { hasNextPage endCursor } } roundingMode taxRules { __typename ...TaxRules } } }  fragment TaxRateFields on TaxRate { rate code zoneType applicationType }  fragment TaxOverrideRegionConnection on TaxOverrideRegionConnection { nodes { rate zone { id code rate zoneType } stateWide } pageInfo { hasNextPage endCursor } }  fragment TaxOverride on TaxOverride { collection { id } taxOverrideRegions(first: \$firstTaxOverrideRegions, locationId: \$locationId) { ...TaxOverrideRegionConnection } }  fragment CommonTaxRuleFields on TaxRuleBase { reason taxCollection { id } rates { ...TaxRateFields } }  fragment Money on MoneyV2 { amount currencyCode }  fragment TaxRules on LocationTaxRule { __typename ... on AmountOverrideTaxRule { ...CommonTaxRuleFields thresholdType thresholdAmount { ...Money } calculationMode lineExemptionStatus } ... on RateOverrideTaxRule { ...CommonTaxRuleFields } }"

    const val OPERATION_NAME: String = "TaxRatesForLocationQuery"
  }
}
