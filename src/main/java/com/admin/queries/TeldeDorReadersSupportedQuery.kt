/*
 * Describes a GraphQL query that asks, for each payment provider, whether it is enabled and
 * whether its direct gateway reports teldeDorReadersSupported for a given app and build number.
 * serializeVariables writes app and buildNumber, and the runtime sends the document or its id.
 * adapter() reads the reply into Data and its nested classes, which follow the selection set level
 * by level.
 */
package com.admin.queries

import com.admin.queries.adapter.TeldeDorReadersSupportedQuery_ResponseAdapter
import com.admin.queries.selections.TeldeDorReadersSupportedQuerySelections
import com.admin.type.QueryRoot
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.admin.type.RetailPrivateDataAppIdentifier
import com.admin.type.adapter.RetailPrivateDataAppIdentifier_ResponseAdapter
import com.apollographql.apollo3.api.IntAdapter
import java.io.IOException

data class TeldeDorReadersSupportedQuery(
  val app: RetailPrivateDataAppIdentifier,
  val buildNumber: Int,
) : Query<TeldeDorReadersSupportedQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Writes app through RetailPrivateDataAppIdentifier_ResponseAdapter and then buildNumber as an
   * Int, each as a bare name and value pair inside an object the caller has opened.
   */
  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("app")
    RetailPrivateDataAppIdentifier_ResponseAdapter.toJson(writer, customScalarAdapters, app)
    writer.name("buildNumber")
    IntAdapter.toJson(writer, customScalarAdapters, buildNumber)
  }

  override fun adapter(): Adapter<Data> = TeldeDorReadersSupportedQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = QueryRoot.type)
        .selections(TeldeDorReadersSupportedQuerySelections.INSTANCE.__root)
        .build()

  data class Data(
    val retailPrivateData: RetailPrivateData
  ) : Query.Data

  data class RetailPrivateData(
    val paymentProviders: List<PaymentProvider>
  )

  /**
   * directGateway and its cardPresentConfiguration are both nullable, so reaching
   * teldeDorReadersSupported takes two null checks. An enabled provider can still yield no answer.
   */
  data class PaymentProvider(
    val enabled: Boolean,
    val directGateway: DirectGateway?
  )

  data class DirectGateway(
    val cardPresentConfiguration: CardPresentConfiguration?
  )

  data class CardPresentConfiguration(
    val teldeDorReadersSupported: Boolean
  )


  companion object {
    const val OPERATION_ID: String = "d2c9e44a0dfa5f66fccc35698117c0a6a58a3cbf26d341c165c3f38b579776bd"

    /**
     * The app variable is passed to the directGateway argument named os; no argument named app is
     * used.
     */
    val OPERATION_DOCUMENT: String
      get() = "query TeldeDorReadersSupported(${'$'}app: RetailPrivateDataAppIdentifier!, ${'$'}buildNumber: Int!) { retailPrivateData { paymentProviders { enabled directGateway(buildNumber: ${'$'}buildNumber, os: ${'$'}app) { cardPresentConfiguration { teldeDorReadersSupported } } } } }"

    const val OPERATION_NAME: String = "TeldeDorReadersSupported"
  }
}
