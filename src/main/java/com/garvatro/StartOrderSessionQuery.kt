/*
 * Defines the StartOrderSession GraphQL query for the Apollo runtime, which carries one
 * OrderSessionRequestInput variable. The runtime builds the request from document(), id() and
 * name(), calls serializeVariables to write orderInput as JSON, and parses the reply through
 * adapter() into Data. The session token is exposed only when the server returns a
 * NegotiationResultAvailable; otherwise asNegotiationResultAvailable is null.
 */
package com.garvatro

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.garvatro.adapter.StartOrderSessionQuery_ResponseAdapter
import com.garvatro.adapter.StartOrderSessionQuery_VariablesAdapter
import com.garvatro.selections.StartOrderSessionQuerySelections
import com.garvatro.type.OrderSessionRequestInput
import com.garvatro.type.QueryRoot
import java.io.IOException

data class StartOrderSessionQuery(
  val orderInput: OrderSessionRequestInput
) : Query<StartOrderSessionQuery.Data> {
  override fun adapter(): Adapter<Data> = StartOrderSessionQuery_ResponseAdapter.Data.obj()

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Roots the compiled selection tree at the data field of QueryRoot, giving Apollo the field
   * layout it uses to normalize the response into its cache.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", QueryRoot.type)
      .selections(StartOrderSessionQuerySelections.INSTANCE.__root)
      .build()

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit =
      StartOrderSessionQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  data class Data(
    val startSession: StartSession
  ) : Query.Data

  data class StartSession(
    val __typename: String,
    val asNegotiationResultAvailable: AsNegotiationResultAvailable?
  )

  data class AsNegotiationResultAvailable(
    val __typename: String,
    val sessionToken: String
  )

  companion object {
    const val OPERATION_ID: String =
        "6667cea2b36ff364897846b19cc18b598d3572b1347e0c802d5a61d1741955c2"

    /**
     * The escaped dollar keeps Kotlin from treating it as a string template, so the literal
     * $orderInput variable reaches the server nested under input.sessionType.order.
     */
    val OPERATION_DOCUMENT: String
      get() =
          "query StartOrderSession(\$orderInput: OrderSessionRequestInput!) { startSession(input: { sessionType: { order: \$orderInput }  } ) { __typename ... on NegotiationResultAvailable { sessionToken } } }"

    const val OPERATION_NAME: String = "StartOrderSession"
  }
}
