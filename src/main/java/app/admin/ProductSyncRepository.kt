/*
 * Reads products, variants, prices, translations and deletion or publish events from a GraphQL
 * admin API through Apollo, one page per call, as PaginatedProductsApi. Every fetch builds a typed
 * query from the page size, an optional after cursor and a time or location filter, then runs it
 * with apolloClient and calls toResult. On success it hands the data to mapConnection with lambdas
 * that locate the edges, each edge's item, its cursor and hasNextPage. The class keeps no state
 * besides the client, so the caller owns paging and passes the last cursor back as after. Both
 * price fetches share buildPriceUpdatedFilter.
 */
package app.admin

import com.admin.fragment.OfflineVariantAttributes
import com.admin.fragment.ProductContextualPrice
import com.admin.fragment.VariantContextualPrice
import com.admin.queries.PaginatedDeletionEventsQuery
import com.admin.queries.PaginatedProductContextualPricesQuery
import com.admin.queries.PaginatedProductTranslationsQuery
import com.admin.queries.PaginatedProductsQuery
import com.admin.queries.PaginatedVariantContextualPricesQuery
import com.admin.queries.PaginatedVariantTranslationsQuery
import com.admin.queries.PaginatedVariantsQuery
import com.admin.queries.ProductUnpublishedEventsQuery
import com.admin.queries.ProductVariantPublishedEventsQuery
import com.admin.type.DeletionEventSubjectType
import com.admin.type.ProductSortKeys
import com.admin.type.ProductVariantSortKeys
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import kotlinx.datetime.Instant

/**
 * ProductSyncRepository — paginated product and variant API via Apollo.
 *
 * Implements [PaginatedProductsApi] using Apollo Kotlin GraphQL queries.
 */
class ProductSyncRepository(
    private val apolloClient: ApolloClient,
) : PaginatedProductsApi {

    /**
     * Builds the filter string for price queries: a range on `updated_at` when [useUpdatedAt] is set,
     * otherwise a range on `price_updated_at` restricted to `price_updated_at_location_id` = [locationId].
     */
    private fun buildPriceUpdatedFilter(
        fromDateTime: Instant,
        toDateTime: Instant?,
        useUpdatedAt: Boolean,
        locationId: Long,
    ): String {
        // The two branches differ in field and scope. With useUpdatedAt the filter is on
        // updated_at alone and locationId is ignored; otherwise it is on price_updated_at and
        // pinned to the location. For example, since=T1, until=null, useUpdatedAt=false and
        // locationId=42 give a price_updated_at lower bound from T1 plus
        // price_updated_at_location_id equal to 42, with no upper bound. Passing until=T2 adds a
        // price_updated_at until T2 clause between those two.
        return if (useUpdatedAt) {
            // A new AdminApiClient builder is made on each call, so nothing carries over between
            // filters. The upper bound is chained with and only when toDateTime is not null;
            // otherwise the range is open-ended.
            AdminApiClient().field("updated_at").since(fromDateTime).let { f ->
                if (toDateTime != null) f.and { it.field("updated_at").until(toDateTime) } else f
            }.build()
        } else {
            // The location clause is chained after the optional upper bound, so it is present
            // whether or not toDateTime was given.
            AdminApiClient().field("price_updated_at").from(fromDateTime).let { f ->
                if (toDateTime != null) f.and { it.field("price_updated_at").until(toDateTime) } else f
            }.and { it.field("price_updated_at_location_id").equalTo(locationId) }.build()
        }
    }

    /** Fetches a paginated page of products from the retail private API. */
    override suspend fun fetchProducts(
        limit: Int,
        after: String?,
        since: Instant?,
        locationId: Long,
        includeInactive: Boolean,
    ): Result<PageResult<PaginatedProductsQuery.Product>> {
        // A null after leaves the cursor absent, so the first page is fetched. A null since is
        // handed to buildTimestampFilter, and the image dimension and firstImages are fixed literals instead
        // of parameters. Results come ascending by updated_at, so the last cursor of a page
        // resumes right after the newest item seen.
        return apolloClient.query(
            PaginatedProductsQuery(
                first = limit,
                afterCursor = Optional.presentIfNotNull(after),
                imageDimension = Optional.presentIfNotNull(300),
                locationId = IdConverter.toGid(OwnerType.LOCATION, locationId),
                sortKey = Optional.presentIfNotNull(ProductSortKeys.UPDATED_AT),
                reverse = Optional.presentIfNotNull(false),
                query = Optional.presentIfNotNull(buildTimestampFilter(since)),
                firstImages = Optional.presentIfNotNull(0),
                includeBundlesData = includeInactive,
            ),
        ).toResult()
            .map { data ->
                mapConnection(
                    data,
                    edgesOf = { it.retailPrivateData.publication.products.edges.filterNotNull() },
                    nodesOf = { it.product },
                    cursorOf = { it.cursor },
                    hasNextPageOf = { it.retailPrivateData.publication.products.pageInfo.hasNextPage },
                )
            }
    }

    /** Fetches variant translations for a given locale since a timestamp. */
    override suspend fun fetchVariantTranslations(
        limit: Int,
        locale: String,
        since: Instant,
        after: String?,
    ): Result<PageResult<PaginatedVariantTranslationsQuery.Variant>> {
        // Here the timestamp goes in as the typed minimumUpdatedAt variable rather than a filter
        // string, and only the cursor is Optional; a null after is omitted, so the first page
        // comes back. Edges pass through filterNotNull, so null entries are dropped before
        // mapConnection sees them.
        return apolloClient.query(
            PaginatedVariantTranslationsQuery(
                first = limit,
                locale = locale,
                minimumUpdatedAt = since,
                afterCursor = Optional.presentIfNotNull(after),
            ),
        ).toResult()
            .map { data ->
                mapConnection(
                    data,
                    edgesOf = { it.retailPrivateData.productVariantTranslations.edges.filterNotNull() },
                    nodesOf = { it.variant },
                    cursorOf = { it.cursor },
                    hasNextPageOf = { it.retailPrivateData.productVariantTranslations.pageInfo.hasNextPage },
                )
            }
    }

    /** Fetches unpublished product events since a given timestamp. */
    override suspend fun fetchUnpublishedProductEvents(
        limit: Int,
        after: String?,
        since: Instant,
    ): Result<PageResult<ProductUnpublishedEventsQuery.Node>> {
        // since is sent as minimumUnpublishedAt, and the cursor variable is named after rather
        // than afterCursor. Edges are used as returned, without filterNotNull, and each item is
        // taken straight from it.node.
        return apolloClient.query(
            ProductUnpublishedEventsQuery(
                minimumUnpublishedAt = since,
                first = limit,
                after = Optional.presentIfNotNull(after),
            ),
        ).toResult()
            .map { data ->
                mapConnection(
                    data,
                    edgesOf = { it.retailPrivateData.unpublishedProducts.edges },
                    nodesOf = { it.node },
                    cursorOf = { it.cursor },
                    hasNextPageOf = { it.retailPrivateData.unpublishedProducts.pageInfo.hasNextPage },
                )
            }
    }

    /** Fetches contextual product prices since a timestamp for a location. */
    override suspend fun fetchProductContextualPrices(
        limit: Int,
        after: String?,
        since: Instant,
        until: Instant?,
        useUpdatedAt: Boolean,
        locationId: Long,
    ): Result<PageResult<ProductContextualPrice>> {
        // The sort key follows the same switch as the filter: UPDATED_AT with useUpdatedAt,
        // PRICE_UPDATED_AT otherwise, with reverse false. Results therefore come ascending by the
        // field being filtered, and a cursor from one page continues along that ordering.
        // locationId is sent as a separate global id built by IdConverter and, in the price branch
        // only, also inside the filter string. Each node is unwrapped to its
        // productContextualPrice fragment.
        return apolloClient.query(
            PaginatedProductContextualPricesQuery(
                first = limit,
                afterCursor = Optional.presentIfNotNull(after),
                sortKey = Optional.presentIfNotNull(if (useUpdatedAt) ProductSortKeys.UPDATED_AT else ProductSortKeys.PRICE_UPDATED_AT),
                reverse = Optional.presentIfNotNull(false),
                query = Optional.presentIfNotNull(buildPriceUpdatedFilter(since, until, useUpdatedAt, locationId)),
                locationId = IdConverter.toGid(OwnerType.LOCATION, locationId),
            ),
        ).toResult()
            .map { data ->
                mapConnection(
                    data,
                    edgesOf = { it.retailPrivateData.publication.products.edges },
                    nodesOf = { it.product.fragments.productContextualPrice },
                    cursorOf = { it.cursor },
                    hasNextPageOf = { it.retailPrivateData.publication.products.pageInfo.hasNextPage },
                )
            }
    }

    /** Fetches offline variant attributes for a location. */
    override suspend fun fetchOfflineVariantAttributes(
        limit: Int,
        locationId: Long,
        after: String?,
        since: Instant?,
        fields: List<String>,
        includeInactive: Boolean,
    ): Result<PageResult<OfflineVariantAttributes>> {
        // since is nullable here and is handed to buildTimestampFilter as is, while fields is
        // passed through as quantityNames. Variants come ascending by UPDATED_AT. The connection
        // sits at the root productVariants, not under retailPrivateData, and each node is reduced
        // to its offlineVariantAttributes fragment, the same type
        // fetchOfflineVariantAttributesSince returns.
        return apolloClient.query(
            PaginatedVariantsQuery(
                first = limit,
                afterCursor = Optional.presentIfNotNull(after),
                productImageDimension = Optional.presentIfNotNull(300),
                sortKey = Optional.presentIfNotNull(ProductVariantSortKeys.UPDATED_AT),
                reverse = Optional.presentIfNotNull(false),
                query = Optional.presentIfNotNull(buildTimestampFilter(since)),
                locationId = IdConverter.toGid(OwnerType.LOCATION, locationId),
                quantityNames = fields,
                includeBundlesData = includeInactive,
            ),
        ).toResult()
            .map { data ->
                mapConnection(
                    data,
                    edgesOf = { it.productVariants.edges },
                    nodesOf = { it.variant.fragments.offlineVariantAttributes },
                    cursorOf = { it.cursor },
                    hasNextPageOf = { it.productVariants.pageInfo.hasNextPage },
                )
            }
    }

    /** Fetches deletion events for product variants since a timestamp. */
    override suspend fun fetchDeletionEvents(
        limit: Int,
        after: String?,
        since: Instant,
    ): Result<PageResult<PaginatedDeletionEventsQuery.Node>> {
        // This is the same query as fetchDeletedItems; only the subject-type list differs. Here it
        // holds PRODUCT_VARIANT alone, so product deletions are not returned. since reaches
        // buildTimestampFilter through the updatedAt parameter name.
        return apolloClient.query(
            PaginatedDeletionEventsQuery(
                first = limit,
                afterCursor = Optional.presentIfNotNull(after),
                query = Optional.presentIfNotNull(buildTimestampFilter(updatedAt = since)),
                subjectTypes = Optional.presentIfNotNull(listOf(DeletionEventSubjectType.PRODUCT_VARIANT)),
            ),
        ).toResult()
            .map { data ->
                mapConnection(
                    data,
                    edgesOf = { it.deletionEvents.edges },
                    nodesOf = { it.node },
                    cursorOf = { it.cursor },
                    hasNextPageOf = { it.deletionEvents.pageInfo.hasNextPage },
                )
            }
    }

    /** Fetches offline variant attributes of variants published since a timestamp. */
    override suspend fun fetchOfflineVariantAttributesSince(
        limit: Int,
        locationId: Long,
        after: String?,
        since: Instant,
        fields: List<String>,
        includeInactive: Boolean,
    ): Result<PageResult<OfflineVariantAttributes>> {
        // This walks published-variant events, not the variant list, so it is ordered by the
        // server's event order rather than an explicit sort key. The page size goes in as first,
        // and productImageDimension is a plain Int here, not an Optional.
        return apolloClient.query(
            ProductVariantPublishedEventsQuery(
                first = limit,
                after = Optional.presentIfNotNull(after),
                minimumPublishedAt = since,
                locationId = IdConverter.toGid(OwnerType.LOCATION, locationId),
                productImageDimension = 300,
                quantityNames = fields,
                includeBundlesData = includeInactive,
            ),
        ).toResult()
            .map { data ->
                mapConnection(
                    data,
                    edgesOf = { it.retailPrivateData.publishedProductVariants.edges },
                    nodesOf = { it.node.fragments.offlineVariantAttributes },
                    cursorOf = { it.cursor },
                    hasNextPageOf = { it.retailPrivateData.publishedProductVariants.pageInfo.hasNextPage },
                )
            }
    }

    /** Fetches product translations for a given locale since a timestamp. */
    override suspend fun fetchProductTranslations(
        limit: Int,
        locale: String,
        since: Instant,
        after: String?,
    ): Result<PageResult<PaginatedProductTranslationsQuery.Product>> {
        // Mirrors fetchVariantTranslations for products, with locale and minimumUpdatedAt as typed
        // variables. Unlike that method, its edges are not passed through filterNotNull.
        return apolloClient.query(
            PaginatedProductTranslationsQuery(
                first = limit,
                locale = locale,
                minimumUpdatedAt = since,
                afterCursor = Optional.presentIfNotNull(after),
            ),
        ).toResult()
            .map { data ->
                mapConnection(
                    data,
                    edgesOf = { it.retailPrivateData.productTranslations.edges },
                    nodesOf = { it.product },
                    cursorOf = { it.cursor },
                    hasNextPageOf = { it.retailPrivateData.productTranslations.pageInfo.hasNextPage },
                )
            }
    }

    /** Fetches contextual variant prices since a timestamp for a location. */
    override suspend fun fetchVariantContextualPrices(
        limit: Int,
        after: String?,
        since: Instant,
        until: Instant?,
        useUpdatedAt: Boolean,
        locationId: Long,
    ): Result<PageResult<VariantContextualPrice>> {
        // Variant counterpart of fetchProductContextualPrices. The same useUpdatedAt switch picks
        // both the ProductVariantSortKeys value and the filter field, so sort order and filter
        // agree. For example, useUpdatedAt=false sorts by PRICE_UPDATED_AT and filters
        // price_updated_at for the location. The connection is the root productVariants, and each
        // node yields its variantContextualPrice fragment.
        return apolloClient.query(
            PaginatedVariantContextualPricesQuery(
                first = limit,
                afterCursor = Optional.presentIfNotNull(after),
                sortKey = Optional.presentIfNotNull(if (useUpdatedAt) ProductVariantSortKeys.UPDATED_AT else ProductVariantSortKeys.PRICE_UPDATED_AT),
                reverse = Optional.presentIfNotNull(false),
                query = Optional.presentIfNotNull(buildPriceUpdatedFilter(since, until, useUpdatedAt, locationId)),
                locationId = IdConverter.toGid(OwnerType.LOCATION, locationId),
            ),
        ).toResult()
            .map { data ->
                mapConnection(
                    data,
                    edgesOf = { it.productVariants.edges },
                    nodesOf = { it.variant.fragments.variantContextualPrice },
                    cursorOf = { it.cursor },
                    hasNextPageOf = { it.productVariants.pageInfo.hasNextPage },
                )
            }
    }

    /** Fetches deletion events for products since a timestamp. */
    override suspend fun fetchDeletedItems(
        limit: Int,
        after: String?,
        since: Instant,
    ): Result<PageResult<PaginatedDeletionEventsQuery.Node>> {
        // The subject types are restricted to PRODUCT, so only product deletions come back;
        // variant deletions come from fetchDeletionEvents with an otherwise identical query. A
        // null after leaves the cursor absent, so the first page is fetched.
        return apolloClient.query(
            PaginatedDeletionEventsQuery(
                first = limit,
                afterCursor = Optional.presentIfNotNull(after),
                query = Optional.presentIfNotNull(buildTimestampFilter(updatedAt = since)),
                subjectTypes = Optional.presentIfNotNull(listOf(DeletionEventSubjectType.PRODUCT)),
            ),
        ).toResult()
            .map { data ->
                mapConnection(
                    data,
                    edgesOf = { it.deletionEvents.edges },
                    nodesOf = { it.node },
                    cursorOf = { it.cursor },
                    hasNextPageOf = { it.deletionEvents.pageInfo.hasNextPage },
                )
            }
    }
}
