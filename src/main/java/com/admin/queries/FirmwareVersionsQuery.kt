/*
 * Defines a GraphQL query that fetches the firmware list for an app identifier and build number,
 * and maps each entry into a Firmware. The Apollo runtime identifies the operation through id(),
 * document() and name(). serializeVariables sends app and buildNumber as the required variables,
 * and adapter() parses the reply into Data, then RetailPrivateData, then Firmware. rootField()
 * supplies the compiled selection tree starting at the query type.
 */
package com.admin.queries

import com.admin.queries.adapter.FirmwareVersionsQuery_ResponseAdapter
import com.admin.queries.adapter.FirmwareVersionsQuery_VariablesAdapter
import com.admin.queries.selections.FirmwareVersionsQuerySelections
import com.admin.type.QueryRoot
import com.admin.type.RetailPrivateDataAppIdentifier
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import java.io.IOException

data class FirmwareVersionsQuery(
  val app: RetailPrivateDataAppIdentifier,
  val buildNumber: Int
) : Query<FirmwareVersionsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Both app and buildNumber are written, since the operation declares each of them non-null.
    FirmwareVersionsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = FirmwareVersionsQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = QueryRoot.type)
        .selections(FirmwareVersionsQuerySelections.INSTANCE.__root)
        .build()


  /**
   * retailPrivateData is non-null here, so a reply without it cannot be mapped into this Data.
   */
  data class Data(
    val retailPrivateData: RetailPrivateData
  ) : Query.Data

  data class RetailPrivateData(
    val firmwares: List<Firmware>
  )

  /**
   * name and version are always present, while optionalVersion and updateType may be null and need
   * handling by callers.
   */
  data class Firmware(
    val name: String,
    val version: String,
    val optionalVersion: String?,
    val updateType: String?
  )

  companion object {
    const val OPERATION_ID: String = "3d088b0ba0fd8fc334a30a20f05a3adade53e2e09cdb5897b461adc828931e02"

    val OPERATION_DOCUMENT: String
      get() = "query FirmwareVersions(${'$'}app: RetailPrivateDataAppIdentifier!, ${'$'}buildNumber: Int!) { retailPrivateData { firmwares(app: ${'$'}app, buildNumber: ${'$'}buildNumber) { name version optionalVersion updateType } } }"

    const val OPERATION_NAME: String = "FirmwareVersions"
  }
}
