/*
 * Models a GraphQL query that takes one location id and reads two boolean compliance flags nested
 * under retailPrivateData.complianceRequiredV2. The Apollo runtime writes the variables through
 * serializeVariables and sends the document text. It then parses the JSON reply with the adapter
 * from adapter() into the chain Data, RetailPrivateData and ComplianceRequiredV2. rootField
 * supplies the same selection tree, rooted at the query type.
 */
package com.admin.queries

import com.admin.queries.adapter.ComplianceRequiredQuery_ResponseAdapter
import com.admin.queries.adapter.ComplianceRequiredQuery_VariablesAdapter
import com.admin.queries.selections.ComplianceRequiredQuerySelections
import com.admin.type.QueryRoot
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class ComplianceRequiredQuery(
  val locationId: String
) : Query<ComplianceRequiredQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The generated variables adapter reads locationId from this instance and writes it into the
    // variables JSON.
    ComplianceRequiredQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the field-level Data adapter so that it reads and writes Data as a whole JSON
   * object.
   */
  override fun adapter(): Adapter<Data> = ComplianceRequiredQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = QueryRoot.type
  ).selections(ComplianceRequiredQuerySelections.INSTANCE.__root).build()

  data class Data(
    val retailPrivateData: RetailPrivateData
  ) : Query.Data

  data class RetailPrivateData(
    val complianceRequiredV2: ComplianceRequiredV2
  )

  /**
   * Both flags are non-nullable Booleans, so a ComplianceRequiredV2 can only be built when both
   * values are present.
   */
  data class ComplianceRequiredV2(
    val tseCompliance: Boolean,
    val rtCompliance: Boolean
  )

  companion object {
    const val OPERATION_ID: String =
        "50163fa0e1cc36d80ee1e4c1fa513b20e6a4e6fda672b82e4a9bc4c3d3aa8ba2"

    /**
     * ${'$'} puts a literal dollar sign in the text, so $locationId stays a GraphQL variable
     * instead of becoming a Kotlin string template.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query ComplianceRequired(${'$'}locationId: ID!) { retailPrivateData { complianceRequiredV2(locationId: ${'$'}locationId) { tseCompliance rtCompliance } } }"

    const val OPERATION_NAME: String = "ComplianceRequired"
  }
}
