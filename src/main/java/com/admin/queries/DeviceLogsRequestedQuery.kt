/*
 * Defines a GraphQL query that asks whether the point-of-sale device with the given deviceId has
 * logs requested, and gives the answer back as Data. The Apollo runtime reads id(), document() and
 * name() to identify the operation. It writes deviceId through serializeVariables and parses the
 * reply with adapter(). rootField() gives the selection tree rooted at the query type.
 */
package com.admin.queries

import com.admin.queries.adapter.DeviceLogsRequestedQuery_ResponseAdapter
import com.admin.queries.adapter.DeviceLogsRequestedQuery_VariablesAdapter
import com.admin.queries.selections.DeviceLogsRequestedQuerySelections
import com.admin.type.QueryRoot
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import java.io.IOException

data class DeviceLogsRequestedQuery(
  val deviceId: String
) : Query<DeviceLogsRequestedQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The variables adapter writes this instance's fields as the JSON variables object, here only
    // deviceId.
    DeviceLogsRequestedQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the field-level adapter so it reads and writes a whole JSON object.
   */
  override fun adapter(): Adapter<Data> = DeviceLogsRequestedQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = QueryRoot.type)
        .selections(DeviceLogsRequestedQuerySelections.INSTANCE.__root)
        .build()


  /**
   * pointOfSaleDevice is nullable, so callers must handle a reply where no device came back for
   * the id.
   */
  data class Data(
    val pointOfSaleDevice: PointOfSaleDevice?
  ) : Query.Data

  data class PointOfSaleDevice(
    val logsRequested: Boolean
  )

  companion object {
    const val OPERATION_ID: String = "0103b21ef6832cd810d36909f638908f479b5df9f9a3f2ba1c227a6afc184897"

    val OPERATION_DOCUMENT: String
      get() = "query DeviceLogsRequestedQuery(${'$'}deviceId: ID!) { pointOfSaleDevice(id: ${'$'}deviceId) { logsRequested } }"

    const val OPERATION_NAME: String = "DeviceLogsRequestedQuery"
  }
}
