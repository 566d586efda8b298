/*
 * Builds an Apollo query that sends a location id and reads back one remote object id nested under
 * retailPrivateData. serializeVariables writes locationId through the variables adapter,
 * document() supplies the query text, and adapter() turns the JSON reply into Data. rootField()
 * gives the selection tree rooted at QueryRoot for walking that reply. Only retailPrivateData is
 * required; teldeDorLocation and its remoteObjectId may each be null.
 */
package com.admin.queries

import com.admin.queries.adapter.TeldeDorLocationQuery_ResponseAdapter
import com.admin.queries.adapter.TeldeDorLocationQuery_VariablesAdapter
import com.admin.queries.selections.TeldeDorLocationQuerySelections
import com.admin.type.QueryRoot
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * locationId fills the ID! variable of the document, so it must not be null.
 */
data class TeldeDorLocationQuery(
  val locationId: String,
) : Query<TeldeDorLocationQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    TeldeDorLocationQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = TeldeDorLocationQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = QueryRoot.type,
  ).selections(selections = TeldeDorLocationQuerySelections.INSTANCE.__root).build()

  data class Data(
    val retailPrivateData: RetailPrivateData,
  ) : Query.Data

  /**
   * teldeDorLocation carries a deprecation warning, but the document still selects it, so callers
   * using it get compiler warnings rather than missing data.
   */
  data class RetailPrivateData(
    /**
     * @deprecated Use stripe_terminal_association.stripe_terminal_location instead.
     */
    @Deprecated(message = "Use stripe_terminal_association.stripe_terminal_location instead.")
    val teldeDorLocation: TeldeDorLocation?,
  )

  data class TeldeDorLocation(
    val remoteObjectId: String?,
  )

  /**
   * OPERATION_ID, OPERATION_DOCUMENT and OPERATION_NAME back id(), document() and name().
   */
  companion object {
    const val OPERATION_ID: String = "d69680ba9e463b778d7c1e22042273f1109770c87598c168783391b4d37c9053"

    /**
     * The minimized GraphQL document sent to the server.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query TeldeDorLocation(${'$'}locationId: ID!) { retailPrivateData { teldeDorLocation(locationId: ${'$'}locationId) { remoteObjectId } } }"

    const val OPERATION_NAME: String = "TeldeDorLocation"
  }
}
