/*
 * Defines a GraphQL query that asks whether checkout one is supported for a given app, build
 * number, point-of-sale device and optional card reader SDK. The constructor values become the
 * query variables through serializeVariables, and the response is read through adapter() into
 * Data. The result is a single Boolean nested under retailPrivateData. rootField links the
 * response root to its selection set.
 */
package com.beldebex

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.beldebex.adapter.CheckoutOneSupportedQuery_ResponseAdapter
import com.beldebex.adapter.CheckoutOneSupportedQuery_VariablesAdapter
import com.beldebex.selections.CheckoutOneSupportedQuerySelections
import com.beldebex.type.QueryRoot
import com.beldebex.type.RetailPrivateDataAppIdentifier
import com.beldebex.type.RetailPrivateDataCardReaderSdk

data class CheckoutOneSupportedQuery(
    val app: RetailPrivateDataAppIdentifier,
    val buildNumber: Int,
    val pointOfSaleDeviceId: String,
    val cardReaderSdk: Optional<RetailPrivateDataCardReaderSdk> = Optional.Absent,
) : Query<CheckoutOneSupportedQuery.Data> {

  data class Data(
    val retailPrivateData: RetailPrivateData,
  ) : Query.Data

  data class RetailPrivateData(
    val checkoutOneSupported: Boolean,
  )

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    CheckoutOneSupportedQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = CheckoutOneSupportedQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = QueryRoot.type
  )
    .selections(CheckoutOneSupportedQuerySelections.INSTANCE.__root)
    .build()

  companion object {
    const val OPERATION_ID: String =
        "e8f7be3286c2556780bb4cf5381e831c64b06f2b738fd85056c3b01ea5bd84b6"

    // The nesting here, retailPrivateData then checkoutOneSupported, matches Data and
    // RetailPrivateData, so changing one requires changing the other.
    val OPERATION_DOCUMENT: String
      get() =
        "query CheckoutOneSupportedQuery(\$app: RetailPrivateDataAppIdentifier!, \$buildNumber: Int!, \$pointOfSaleDeviceId: ID!, \$cardReaderSdk: RetailPrivateDataCardReaderSdk) { retailPrivateData { checkoutOneSupported(app: \$app, buildNumber: \$buildNumber, pointOfSaleDeviceId: \$pointOfSaleDeviceId, cardReaderSdk: \$cardReaderSdk) } }"

    const val OPERATION_NAME: String = "CheckoutOneSupportedQuery"
  }
}
