/*
 * Defines the StartSession GraphQL query, which starts a merchant-driven session from a single
 * token string. The runtime sends document(), id() and name(), writes the token through
 * serializeVariables, and reads the reply through adapter() into Data. The reply holds either a
 * session token or a Throttled result whose pollUrl and pollAfter come from the shared Throttled
 * fragment; each branch is nullable.
 */
package com.garvatro

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.garvatro.adapter.StartSessionQuery_ResponseAdapter
import com.garvatro.adapter.StartSessionQuery_VariablesAdapter
import com.garvatro.fragment.Throttled
import com.garvatro.selections.StartSessionQuerySelections
import com.garvatro.type.QueryRoot
import java.io.IOException

data class StartSessionQuery(
  val token: String
) : Query<StartSessionQuery.Data> {
  override fun adapter(): Adapter<Data> = StartSessionQuery_ResponseAdapter.Data.obj()

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun rootField(): CompiledField = CompiledField.Builder("data", QueryRoot.type)
      .selections(StartSessionQuerySelections.INSTANCE.__root)
      .build()

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit =
      StartSessionQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  data class Data(
    val startSession: StartSession
  ) : Query.Data

  /**
   * __typename is always selected so the response adapter can fill the inline-fragment branch that
   * matches the returned type.
   */
  data class StartSession(
    val __typename: String,
    val asNegotiationResultAvailable: AsNegotiationResultAvailable?,
    val asThrottled: AsThrottled?
  )

  data class AsNegotiationResultAvailable(
    val __typename: String,
    val sessionToken: String
  )

  /**
   * The Throttled fields are reached through Fragments rather than copied inline, so the generated
   * Throttled fragment class is the one type holding pollUrl and pollAfter.
   */
  data class AsThrottled(
    val __typename: String,
    val fragments: Fragments
  ) {
    data class Fragments(
      val throttled: Throttled
    )
  }

  companion object {
    const val OPERATION_ID: String =
        "602ba68857b6514fe79a4bcec31f5a3c97b05bdd2cd649f48872439208f9ea08"

    /**
     * The fragment definition follows the operation in the same string because the query spreads
     * ...Throttled, and the server must receive both together.
     */
    val OPERATION_DOCUMENT: String
      get() =
          "query StartSession(\$token: String!) { startSession(input: { sessionType: { merchantDriven: { token: \$token }  }  } ) { __typename ... on NegotiationResultAvailable { sessionToken } ... on Throttled { ...Throttled } } }  fragment Throttled on Throttled { pollUrl pollAfter }"

    const val OPERATION_NAME: String = "StartSession"
  }
}
