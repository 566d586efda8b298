package com.admin.queries

import com.admin.fragment.RetailAddOnSubscription
import com.admin.queries.adapter.RetailAddOnSubscriptionsQuery_ResponseAdapter
import com.admin.queries.adapter.RetailAddOnSubscriptionsQuery_VariablesAdapter
import com.admin.queries.selections.RetailAddOnSubscriptionsQuerySelections
import com.admin.type.QueryRoot
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Pass after as Optional.Absent to leave the variable out of the request for the first page;
 * Optional.Present(null) sends an explicit null instead. For the next page, pass the last edge's
 * cursor while pageInfo.hasNextPage is true.
 */
data class RetailAddOnSubscriptionsQuery(
    val first: Int,
    val after: Optional<String?> = Optional.Absent,
) : Query<RetailAddOnSubscriptionsQuery.Data> {
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Variables are written by the generated adapter, so a new constructor property reaches
        // the request only if that adapter writes it too.
        RetailAddOnSubscriptionsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = RetailAddOnSubscriptionsQuery_ResponseAdapter.Data.obj()

    override fun rootField(): CompiledField = CompiledField.Builder("data", type = QueryRoot.type)
        .selections(RetailAddOnSubscriptionsQuerySelections.INSTANCE.__root)
        .build()

    /**
     * Represents the entire response object.
     *
     * @param retailAddonSubscriptions - one page of retail add-on subscriptions
     */
    data class Data(
        val retailAddonSubscriptions: RetailAddonSubscriptions,
    ) : Query.Data

    /**
     * Returned at position data.retailAddonSubscriptions.
     *
     * @param edges - A list of edges
     * @param pageInfo - Paging information
     */
    data class RetailAddonSubscriptions(
        val edges: List<Edge>,
        val pageInfo: PageInfo,
    )

    /**
     * Returned at position data.retailAddonSubscriptions.edges[index].
     *
     * @param cursor - The cursor value
     * @param addonSubscription - The edge's node
     */
    data class Edge(
        val cursor: String,
        val addonSubscription: AddonSubscription,
    )

    /**
     * Returned at position data.retailAddonSubscriptions.edges[index].addonSubscription.
     */
    data class AddonSubscription(
        val __typename: String,
        val fragments: Fragments,
    ) {
        /**
         * The RetailAddOnSubscription fragment of the add-on subscription.
         */
        data class Fragments(
            val retailAddOnSubscription: RetailAddOnSubscription,
        )
    }

    /**
     * Returned at position data.retailAddonSubscriptions.pageInfo.
     *
     * @param hasNextPage Is there another page after the current one
     */
    data class PageInfo(
        val hasNextPage: Boolean,
    )

    companion object {
        /**
         * Apollo sends this id when queries are persisted, so it must stay in step with
         * OPERATION_DOCUMENT; editing one without the other breaks lookup of the stored query.
         */
        const val OPERATION_ID: String = "2fc6a4c01ed080f75e51bb9a867c07f3a3bdbbc430495a8ddd07915d29a4353c"

        /**
         * The document carries the RetailAddOnSubscription fragment text after the operation. The
         * alias "addonSubscription: node" is why Edge exposes addonSubscription rather than node,
         * and __typename is selected so the fragment can be matched.
         */
        val OPERATION_DOCUMENT: String
            get() = "query RetailAddOnSubscriptions(\$first: Int!, \$after: String) { retailAddonSubscriptions(first: \$first, after: \$after) { edges { cursor addonSubscription: node { __typename ...RetailAddOnSubscription } } pageInfo { hasNextPage } } }  fragment RetailAddOnSubscription on RetailAddonSubscription { id location { id name } updatedAt expiresAt }"

        const val OPERATION_NAME: String = "RetailAddOnSubscriptions"
    }
}
