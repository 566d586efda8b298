/*
 * Defines the TSEDeviceStatus GraphQL query, which takes two ID variables and returns a status
 * code with an optional configuration block. Apollo gets the operation id, name and text from the
 * companion constants. It serializes this instance's two fields through the variables adapter and
 * parses the response, through the response adapter, into Data, DeviceStatus and Configuration.
 */
package com.evvavex.queries

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.evvavex.queries.adapter.TSEDeviceStatusQuery_ResponseAdapter
import com.evvavex.queries.adapter.TSEDeviceStatusQuery_VariablesAdapter
import com.evvavex.queries.selections.TSEDeviceStatusQuerySelections
import com.evvavex.type.DeviceStatusResult

data class TSEDeviceStatusQuery(
  val pointOfSaleDeviceId: String,
  val shopifyLocationId: String,
) : Query<TSEDeviceStatusQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.evvavex.type.Query.type
  ).selections(TSEDeviceStatusQuerySelections.__root).build()

  override fun adapter(): Adapter<Data> = TSEDeviceStatusQuery_ResponseAdapter.Data.obj()

  /**
   * This instance is passed whole; its two constructor fields are the query's only variables.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
      TSEDeviceStatusQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  companion object {
    const val OPERATION_ID: String =
        "2f122895fe998cc86fa6664a44279e71739bc5d9246764ebebcf03cfe569c49e"

    /**
     * Each ${"$"} puts a literal dollar sign into the raw string, so variables read as
     * $pointOfSaleDeviceId. The fields selected here are the ones held by the Data classes below.
     */
    val OPERATION_DOCUMENT: String =
        """query TSEDeviceStatus(${"$"}pointOfSaleDeviceId: ID!, ${"$"}shopifyLocationId: ID!) { deviceStatus(pointOfSaleDeviceId: ${"$"}pointOfSaleDeviceId, shopifyLocationId: ${"$"}shopifyLocationId) { statusCode configuration { apiKey apiSecret apiUrl clientUuid smaersUrl tssUuid } } }"""

    const val OPERATION_NAME: String = "TSEDeviceStatus"
  }

  data class Data(
    val deviceStatus: DeviceStatus,
  ) : Query.Data

  /**
   * configuration is nullable, so callers must check it before reading any credentials.
   */
  data class DeviceStatus(
    val statusCode: DeviceStatusResult,
    val configuration: Configuration?,
  )

  /**
   * smaersUrl is the only nullable property; the other five are non-null strings.
   */
  data class Configuration(
    val apiKey: String,
    val apiSecret: String,
    val apiUrl: String,
    val clientUuid: String,
    val smaersUrl: String?,
    val tssUuid: String,
  )
}
