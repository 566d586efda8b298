/*
 * Describes one Apollo GraphQL query that takes a device id and reads that point-of-sale device,
 * the id of its active cash tracking session and the closing time of its last closed session. The
 * runtime sends either the operation text or the id, together with the serialized variables. It
 * then parses the reply through the response adapter into the nested data classes, which mirror
 * the selection set.
 */
package com.beldebex

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.beldebex.adapter.ActiveCashTrackingSessionQuery_ResponseAdapter
import com.beldebex.adapter.ActiveCashTrackingSessionQuery_VariablesAdapter
import com.beldebex.selections.ActiveCashTrackingSessionQuerySelections
import com.beldebex.type.QueryRoot
import kotlinx.datetime.Instant

data class ActiveCashTrackingSessionQuery(
  val id: String,
) : Query<ActiveCashTrackingSessionQuery.Data> {
  override fun adapter(): Adapter<Data> = ActiveCashTrackingSessionQuery_ResponseAdapter.Data.obj()

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Must stay identical to OPERATION_ID below, because the two are separate literals and changing
   * only one makes them disagree.
   */
  override fun id(): String = "24a47375c9e5ab935c27db74a725802b79f66ef226716793ddffbae5b7da0297"

  override fun name(): String = "ActiveCashTrackingSession"

  /**
   * The selections come from the generated selections object and must match the fields named in
   * OPERATION_DOCUMENT.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = QueryRoot.type).selections(ActiveCashTrackingSessionQuerySelections.INSTANCE.__root).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) = ActiveCashTrackingSessionQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun toString(): String = "ActiveCashTrackingSessionQuery(id=$id)"

  /**
   * Every level is nullable, so callers must handle a missing device, session or closing time.
   */
  data class Data(
    val pointOfSaleDevice: PointOfSaleDevice?,
  ) : Query.Data

  data class PointOfSaleDevice(
    val id: String,
    val activeCashTrackingSession: ActiveCashTrackingSession?,
    val lastClosedCashTrackingSession: LastClosedCashTrackingSession?,
  )

  data class ActiveCashTrackingSession(
    val id: String,
  )

  data class LastClosedCashTrackingSession(
    val closingTime: Instant?,
  )

  companion object {
    const val OPERATION_ID: String = "24a47375c9e5ab935c27db74a725802b79f66ef226716793ddffbae5b7da0297"

    const val OPERATION_NAME: String = "ActiveCashTrackingSession"

    /**
     * The ${'$'} emits a literal dollar sign, so the text reads $id: ID! rather than interpolating
     * a Kotlin value.
     */
    val OPERATION_DOCUMENT: String
      get() = "query ActiveCashTrackingSession(${'$'}id: ID!) { pointOfSaleDevice(id: ${'$'}id) { id activeCashTrackingSession { id } lastClosedCashTrackingSession { closingTime } } }"
  }
}
