/*
 * Declares a GraphQL query that takes one location ID and reads retail settings for that location
 * into typed classes. The client sends OPERATION_DOCUMENT, named by OPERATION_NAME and
 * OPERATION_ID, with variables written by the variables adapter. The response adapter then builds
 * Data, whose nested classes follow the selection shape. The single locationId feeds three
 * arguments: orderCancellationConfig, checkoutValidationRules and locationEnabled.
 */
package com.admin.queries

import com.admin.queries.adapter.WelteTixQuery_ResponseAdapter
import com.admin.queries.adapter.WelteTixQuery_VariablesAdapter
import com.admin.queries.selections.WelteTixQuerySelections
import com.admin.type.QueryRoot
import com.admin.type.RetailCheckoutValidationFieldKind
import com.admin.type.RetailCheckoutValidationFieldName
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class WelteTixQuery(
  val locationId: String,
) : Query<WelteTixQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Delegates variable writing to WelteTixQuery_VariablesAdapter, passing this query so the
   * adapter can read locationId.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    WelteTixQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = WelteTixQuery_ResponseAdapter.Data.obj()

  /**
   * Selections come from WelteTixQuerySelections.INSTANCE.__root; they must match the fields in
   * OPERATION_DOCUMENT for the response adapter to read data correctly.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = QueryRoot.type
  ).selections(WelteTixQuerySelections.INSTANCE.__root).build()

  data class Data(
    val retailPrivateData: RetailPrivateData,
  ) : Query.Data

  /**
   * buyerLedReceiptsSettings is the only nullable selection, so callers must handle it being
   * absent, while the other two fields are declared non-null.
   */
  data class RetailPrivateData(
    val orderCancellationConfig: OrderCancellationConfig,
    val checkoutValidationRules: List<CheckoutValidationRule>,
    val buyerLedReceiptsSettings: BuyerLedReceiptsSettings?,
  )

  data class OrderCancellationConfig(
    val orderCancellationEligibility: Boolean,
    val orderCancellationTimeWindowSeconds: Int,
  )

  data class CheckoutValidationRule(
    val fieldsV2: List<FieldsV2>,
  )

  data class FieldsV2(
    val name: RetailCheckoutValidationFieldName,
    val kind: RetailCheckoutValidationFieldKind,
  )

  data class BuyerLedReceiptsSettings(
    val locationEnabled: Boolean,
  )

  companion object {
    const val OPERATION_ID: String = "d4382960964580ad4307ad8e802c5f422e44fb1248f1c2011bc6ec2b8fc66e2d"

    /**
     * The \$ escapes keep literal dollar signs in the Kotlin string, so the text sent contains the
     * GraphQL variable $locationId, reused in three argument positions.
     */
    val OPERATION_DOCUMENT: String
      get() = "query WelteTixQuery(\$locationId: ID!) { retailPrivateData { orderCancellationConfig(locationId: \$locationId) { orderCancellationEligibility orderCancellationTimeWindowSeconds } checkoutValidationRules(locationId: \$locationId) { fieldsV2 { name kind } } buyerLedReceiptsSettings { locationEnabled(locationId: \$locationId) } } }"

    const val OPERATION_NAME: String = "WelteTixQuery"
  }
}
