/*
 * Defines a GraphQL query that pages through product translations for one locale, filtered by a
 * minimum update time. Apollo writes the constructor values out as the operation's variables
 * through the variables adapter. The response adapter then parses the returned JSON into the
 * nested Data classes. Callers move from page to page by feeding the last Edge's cursor back in as
 * afterCursor.
 */
package com.admin.queries

import com.admin.queries.adapter.PaginatedProductTranslationsQuery_ResponseAdapter
import com.admin.queries.adapter.PaginatedProductTranslationsQuery_VariablesAdapter
import com.admin.queries.selections.PaginatedProductTranslationsQuerySelections
import com.admin.type.QueryRoot
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import kotlinx.datetime.Instant

/**
 * first, locale and minimumUpdatedAt fill the non-null Int!, String! and DateTime! variables;
 * locale is used both by the connection and by every translations field.
 */
data class PaginatedProductTranslationsQuery(
    val first: Int,
    val locale: String,
    val minimumUpdatedAt: Instant,
    val afterCursor: Optional<String?> = Optional.Absent,
) : Query<PaginatedProductTranslationsQuery.Data> {

    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        PaginatedProductTranslationsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = PaginatedProductTranslationsQuery_ResponseAdapter.Data.obj()

    /**
     * The root field names the data object of type QueryRoot and attaches the selection tree
     * describing every field requested beneath it.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", QueryRoot.type).
    selections(PaginatedProductTranslationsQuerySelections.INSTANCE.__root).
    build()

    companion object {
        const val OPERATION_ID = "50d0747b7e075592889e21ee5c9e5f9b9077319ae42e3b68f41f07cabb33ad47"

        /**
         * Minified GraphQL document for this operation.
         */
        val OPERATION_DOCUMENT: String
            get() = "query PaginatedProductTranslations(${'$'}first: Int!, ${'$'}locale: String!, ${'$'}minimumUpdatedAt: DateTime!, ${'$'}afterCursor: String) { retailPrivateData { productTranslations(first: ${'$'}first, after: ${'$'}afterCursor, locale: ${'$'}locale, minimumUpdatedAt: ${'$'}minimumUpdatedAt) { edges { cursor product: node { id updatedAt translations(locale: ${'$'}locale) { key value updatedAt } hasOnlyDefaultVariant variants(first: 1) { edges { node { id } } } options { name translations(locale: ${'$'}locale) { key value updatedAt } } } } pageInfo { hasNextPage } } } }"

        // Must match the query name inside OPERATION_DOCUMENT, where each $ is written ${'$'} so
        // Kotlin emits a literal dollar instead of starting a template.
        const val OPERATION_NAME = "PaginatedProductTranslations"
    }

    data class Data(
        val retailPrivateData: RetailPrivateData,
    ) : Query.Data

    data class RetailPrivateData(
        val productTranslations: ProductTranslations,
    )

    data class ProductTranslations(
        val edges: List<Edge>,
        val pageInfo: PageInfo,
    )

    data class Edge(
        val cursor: String,
        val product: Product,
    )

    /**
     * variants holds at most one edge, since the query asks for variants(first: 1).
     */
    data class Product(
        val id: String,
        val updatedAt: Instant,
        val translations: List<Translation>,
        val hasOnlyDefaultVariant: Boolean,
        val variants: Variants,
        val options: List<Option>,
    )

    /**
     * value and updatedAt are nullable, so a key may arrive without translated text.
     */
    data class Translation(
        val key: String,
        val value: String?,
        val updatedAt: Instant?,
    )

    data class Variants(
        val edges: List<Edge1>,
    )

    data class Edge1(
        val node: Node,
    )

    data class Node(
        val id: String,
    )

    data class Option(
        val name: String,
        val translations: List<Translation1>,
    )

    /**
     * Same shape as Translation, but filled from each Option's locale-filtered translations.
     */
    data class Translation1(
        val key: String,
        val value: String?,
        val updatedAt: Instant?,
    )

    /**
     * While hasNextPage is true, the last Edge's cursor supplies the next afterCursor.
     */
    data class PageInfo(
        val hasNextPage: Boolean,
    )
}
