/*
 * Defines one GraphQL query for the Apollo Kotlin client that fetches a page of product IDs from a
 * collection. The client sends id(), document() and name(), writes collectionId, first and cursor
 * through serializeVariables, and parses the reply through adapter() into the nested data classes.
 * To page, pass the last edge's cursor back as cursor while pageInfo.hasNextPage is true.
 */
package com.beldebex

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.beldebex.adapter.CollectionProductsQuery_ResponseAdapter
import com.beldebex.adapter.CollectionProductsQuery_VariablesAdapter
import com.beldebex.selections.CollectionProductsQuerySelections
import com.beldebex.type.QueryRoot

/**
 * cursor defaults to Absent, so a first request leaves the after argument unset and starts from
 * the beginning; first sets the page size.
 */
data class CollectionProductsQuery(
    val collectionId: String,
    val first: Int,
    val cursor: Optional<String?> = Optional.Absent,
) : Query<CollectionProductsQuery.Data> {

    companion object {
        const val OPERATION_ID: String = "45ef420336f1cfed2655cdce8a41ac1cd68d87bc9d398e6e50a72a80cf23395e"

        /**
         * Each ${'$'} yields a literal dollar sign for GraphQL variables instead of starting a
         * Kotlin template.
         */
        val OPERATION_DOCUMENT: String
            get() = "query CollectionProducts(${'$'}collectionId: ID!, ${'$'}first: Int!, ${'$'}cursor: String) { collection(id: ${'$'}collectionId) { id products(first: ${'$'}first, after: ${'$'}cursor) { edges { cursor node { legacyResourceId } } pageInfo { hasNextPage } } } }"

        const val OPERATION_NAME: String = "CollectionProducts"
    }

    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun adapter(): Adapter<Data> = CollectionProductsQuery_ResponseAdapter.Data.obj()

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        CollectionProductsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun rootField(): CompiledField = CompiledField.Builder("data", QueryRoot.type)
        .selections(CollectionProductsQuerySelections.INSTANCE.__root).build()

    /**
     * collection is nullable, so callers must handle a reply with no matching collection.
     */
    data class Data(
        val collection: Collection?,
    ) : Query.Data

    data class Collection(
        val id: String,
        val products: Products,
    )

    data class Products(
        val edges: List<Edge>,
        val pageInfo: PageInfo,
    )

    data class PageInfo(
        val hasNextPage: Boolean,
    )

    data class Edge(
        val cursor: String,
        val node: Node,
    )

    /**
     * Typed Any, so callers must check or convert legacyResourceId before use.
     */
    data class Node(
        val legacyResourceId: Any,
    )
}
