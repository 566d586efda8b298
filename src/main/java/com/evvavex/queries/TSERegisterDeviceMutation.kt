/*
 * Defines a GraphQL mutation that registers a point-of-sale device at a location and returns
 * either a device configuration or a list of user errors. Apollo calls serializeVariables to write
 * the two constructor properties as variables, sends the operation text, and reads the response
 * into Data through adapter(). rootField describes the selection tree under a root field named
 * data.
 */
package com.evvavex.queries

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.evvavex.queries.adapter.TSERegisterDeviceMutation_ResponseAdapter
import com.evvavex.queries.adapter.TSERegisterDeviceMutation_VariablesAdapter
import com.evvavex.queries.selections.TSERegisterDeviceMutationSelections

data class TSERegisterDeviceMutation(
  val pointOfSaleDeviceId: String,
  val shopifyLocationId: String,
) : Mutation<TSERegisterDeviceMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Writes both properties as the $pointOfSaleDeviceId and $shopifyLocationId variables, which the
   * operation text declares as non-null IDs.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    TSERegisterDeviceMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the generated Data adapter so that it reads and writes a JSON object.
   */
  override fun adapter(): Adapter<Data> = TSERegisterDeviceMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.evvavex.type.Mutation.type
  )
  .selections(TSERegisterDeviceMutationSelections.__root)
  .build()

  /**
   * registerDevice is nullable, so callers must handle a null result.
   */
  data class Data(
    val registerDevice: RegisterDevice?,
  ) : Mutation.Data

  /**
   * configuration and userErrors are both nullable.
   */
  data class RegisterDevice(
    val configuration: Configuration?,
    val userErrors: List<UserError>?,
  )

  /**
   * Only smaersUrl may be absent; the other five fields are non-null strings.
   */
  data class Configuration(
    val apiKey: String,
    val apiSecret: String,
    val apiUrl: String,
    val clientUuid: String,
    val smaersUrl: String?,
    val tssUuid: String,
  )

  data class UserError(
    val code: String,
    val field: String,
    val message: String,
  )

  companion object {
    const val OPERATION_ID: String =
        "24d84d368997229d07814a9712f9c72adfc8a510b3a37acd95605a98324509c4"

    /**
     * The dollar signs are escaped so the variable names stay literal text rather than Kotlin
     * templates.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation TSERegisterDevice(\$pointOfSaleDeviceId: ID!, \$shopifyLocationId: ID!) { registerDevice(pointOfSaleDeviceId: \$pointOfSaleDeviceId, shopifyLocationId: \$shopifyLocationId) { configuration { apiKey apiSecret apiUrl clientUuid smaersUrl tssUuid } userErrors { code field message } } }"

    const val OPERATION_NAME: String = "TSERegisterDevice"
  }
}
