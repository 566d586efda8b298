/*
 * Defines a GraphQL query that takes one location ID and reads that location's countertop setting:
 * a payment options flag, an optional post-payment message and an optional logo URL.
 * serializeVariables hands the variable to the generated variables adapter. adapter() maps the
 * response JSON into Data, RetailCountertopSetting and Logo. Being a data class, two queries are
 * equal only when their locationId values match.
 */
package com.admin.queries

import com.admin.queries.adapter.RetailCountertopSettingQuery_ResponseAdapter
import com.admin.queries.adapter.RetailCountertopSettingQuery_VariablesAdapter
import com.admin.queries.selections.RetailCountertopSettingQuerySelections
import com.admin.type.QueryRoot
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * The value is sent as the non-null ID variable locationId that the document declares.
 */
data class RetailCountertopSettingQuery(
  val locationId: String,
) : Query<RetailCountertopSettingQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  override fun rootField(): CompiledField =
      CompiledField.Builder(
          name = "data",
          type = QueryRoot.type
        )
        .selections(selections = RetailCountertopSettingQuerySelections.INSTANCE.__root)
        .build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The variables adapter writes this query's locationId into the JSON variables object.
    RetailCountertopSettingQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = RetailCountertopSettingQuery_ResponseAdapter.Data.obj()

  data class Data(
    val retailCountertopSetting: RetailCountertopSetting,
  ) : Query.Data

  /**
   * The message and the logo may be null in a response, but the payment options flag is always
   * present.
   */
  data class RetailCountertopSetting(
    val displayPaymentOptions: Boolean,
    val postPaymentMessage: String?,
    val logo: Logo?,
  )

  /**
   * When a logo is returned, its url is non-null.
   */
  data class Logo(
    val url: String,
  )

  companion object {
    const val OPERATION_ID: String =
        "3198ef023d2a881cfd6ccb3f71feb818d39faf4ceb9e0f66164d0ce957622a12"

    const val OPERATION_NAME: String = "RetailCountertopSetting"

    /**
     * The ${'$'} pieces produce a literal dollar sign, because a bare $ would start a Kotlin
     * string template. The query therefore declares $locationId.
     */
    val OPERATION_DOCUMENT: String
      get() =
          "query RetailCountertopSetting(${'$'}locationId: ID!) { retailCountertopSetting(id: ${'$'}locationId) { displayPaymentOptions postPaymentMessage logo { url } } }"
  }
}
