/*
 * Builds an Apollo query that sends one device id and reads back a device registration nested
 * inside retailPrivateData. The runtime calls serializeVariables to write pointOfSaleDeviceId
 * through the variables adapter, sends the text from document(), then reads the JSON reply into
 * Data with adapter(). rootField() supplies the compiled selection tree under QueryRoot for
 * walking that reply. Both association levels and every device field are nullable, so callers must
 * null-check each step down to TeldeDorDevice.
 */
package com.admin.queries

import com.admin.queries.adapter.StripeDeviceRegistrationQuery_ResponseAdapter
import com.admin.queries.adapter.StripeDeviceRegistrationQuery_VariablesAdapter
import com.admin.queries.selections.StripeDeviceRegistrationQuerySelections
import com.admin.type.QueryRoot
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * pointOfSaleDeviceId fills the ID! variable of the document, so it cannot be null.
 */
data class StripeDeviceRegistrationQuery(
  val pointOfSaleDeviceId: String,
) : Query<StripeDeviceRegistrationQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    StripeDeviceRegistrationQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the generated object adapter so Data is read from a JSON object.
   */
  override fun adapter(): Adapter<Data> = StripeDeviceRegistrationQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = QueryRoot.type,
  ).selections(selections = StripeDeviceRegistrationQuerySelections.INSTANCE.__root).build()

  data class Data(
    val retailPrivateData: RetailPrivateData,
  ) : Query.Data

  data class RetailPrivateData(
    val teldeDorAssociations: TeldeDorAssociations?,
  )

  data class TeldeDorAssociations(
    val teldeDorDevice: TeldeDorDevice?,
  )

  /**
   * responseBody is typed Any?, so its JSON shape is not fixed here and callers must inspect it
   * themselves.
   */
  data class TeldeDorDevice(
    val remoteObjectId: String?,
    val locationId: String?,
    val responseStatusCode: Int?,
    val responseBody: Any?,
  )

  /**
   * ${'$'} in the document emits a literal dollar sign, since a bare $ would start a Kotlin string
   * template.
   */
  companion object {
    const val OPERATION_ID: String = "17e301f5f03cf036dcc8184c2d35d14451af49332655f2de3c30e7b819c22b33"

    /**
     * The minimized GraphQL document sent to the server.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query StripeDeviceRegistration(${'$'}pointOfSaleDeviceId: ID!) { retailPrivateData { teldeDorAssociations(pointOfSaleDeviceId: ${'$'}pointOfSaleDeviceId) { teldeDorDevice { remoteObjectId locationId responseStatusCode responseBody } } } }"

    const val OPERATION_NAME: String = "StripeDeviceRegistration"
  }
}
