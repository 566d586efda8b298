package app.database

import app.admin.IdConverter
import app.jobs.SyncLogger
import app.jobs.epoch
import app.serializers.ProductWithRelations
import app.serializers.SearchResults
import app.serializers.VariantWithRelations
import bridge.shopify.pos.instrumentation.BugsnagLogHandlerOptions
import bridge.shopify.pos.instrumentation.LogHandlerOptions
import com.admin.fragment.ProductContextualPrice
import com.admin.type.ProductSortKeys
import com.shopify.pos.nativeSync.io.PhantomBox
import com.squareup.sqldelight.runtime.coroutines.asFlow
import com.squareup.sqldelight.runtime.coroutines.mapToList
import com.squareup.sqldelight.runtime.coroutines.mapToOneOrDefault
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import kotlinx.datetime.Instant
import kotlin.reflect.KMutableProperty0

internal class ProductStore(
    private val sdkDatabase: Database,
    private val settingsStore: SettingsStore
) : ProductRepository {
    private val productQueries = sdkDatabase.productQueries
    private val variantQueries = sdkDatabase.variantQueries
    private val ftsTablesQueries = sdkDatabase.fTSTablesQueries

    fun searchForProducts(
        query: String,
        fetchTotalCount: Boolean,
        offset: Long,
        limit: Long
    ): suspend () -> SearchResults<ProductWithRelations> = {
        SyncLogger.info("ProductStore", "Searching persistence store for products with query: $query")
        val normalizedQuery = SearchQueryNormalizer.normalize(query)
        var totalCount = if (fetchTotalCount) fullTextSearchCount(normalizedQuery) else 0L
        // Without a full-text match count the fallback search is used
        val productIds: List<Long> = if (totalCount > 0L) {
            fullTextSearchProductIds(normalizedQuery, offset, limit)
        } else {
            // Also taken when fetchTotalCount is false, because totalCount then starts at 0 even
            // if full-text would match.
            fallbackSearchProductIds(normalizedQuery, offset, limit)
        }
        SyncLogger.info(
            "ProductStore",
            "Fetched ${productIds.size} products from persistence with query: $query, and offset $offset"
        )
        val productRows = productQueries.selectByIds(productIds).executeAsList()
        val products = toProductsWithRelations(productRows, loadProductMappingData(), true)
        // Keep the order of the matched ids and skip products that could not be loaded
        val results = productIds.mapNotNull { productId ->
            val product = products.firstOrNull { it.id == productId }
            // A matched id with no loaded product is logged and dropped, so results can be shorter
            // than productIds and shorter than limit.
            if (product == null) {
                SyncLogger.error(
                    "ProductStore",
                    "Product $productId has not been found, skipped from results. Product count: " +
                        "${products.size} / Product Id count: ${productIds.size}.",
                    ProductNotFoundException("Product $productId has not been found")
                )
            }
            product
        }
        if (totalCount <= 0L) {
            // When the count was skipped or full-text found nothing, the total comes from the
            // fallback count so paging still has a total; hasMore is true only while results up to
            // offset + size fall short of it, e.g. total 50, offset 40, 10 results gives false.
            totalCount = fallbackSearchCount(normalizedQuery)
        }
        SyncLogger.info(
            "ProductStore",
            "Returning ${results.size} of $totalCount product search results from persistence with query: " +
                "$query and offset: $offset."
        )
        SearchResults(results, totalCount, totalCount - (offset + results.size) > 0L)
    }

    fun searchForVariants(
        query: String,
        options: List<String>,
        id: Long,
        offset: Long,
        limit: Long
    ): suspend () -> List<VariantWithRelations> = {
        val optionsCount = options.size.toLong()
        val normalizedQuery = SearchQueryNormalizer.normalize(query)
        val variantIdRows = when {
            // Both empty lists every variant of product id; only the options filter, only the text
            // query, or both are applied otherwise.
            query.isEmpty() && options.isEmpty() ->
                ftsTablesQueries.selectAllVariantIds(id, offset, limit)
            query.isEmpty() ->
                ftsTablesQueries.selectVariantIdsByOptions(id, options, optionsCount, offset, limit)
            options.isEmpty() ->
                ftsTablesQueries.searchVariantIds(id, normalizedQuery, offset, limit)
            else ->
                ftsTablesQueries.searchVariantIdsByOptions(id, options, optionsCount, normalizedQuery, offset, limit)
        }.executeAsList()
        val variants = variantQueries.selectByIds(variantIdRows.map { it.variantId }).executeAsList()
        SyncLogger.info(
            "ProductStore",
            "Fetched ${variants.size} variants from persistence with search query $query and options $options"
        )
        toVariantsWithRelations(variants)
    }

    fun searchForVariantsWithBarcode(
        barcode: String,
        offset: Long,
        limit: Long
    ): suspend () -> List<VariantWithRelations> = {
        SyncLogger.info("ProductStore", "Attempting to scan barcode: $barcode")
        val variantIdRows = ftsTablesQueries.selectVariantIdsByBarcode(barcode, offset, limit).executeAsList()
        SyncLogger.info(
            "ProductStore",
            "Fetched ${variantIdRows.size} variants from persistence with barcode: $barcode"
        )
        val variants = variantQueries.selectByIds(variantIdRows.map { it.variantId }).executeAsList()
        toVariantsWithRelations(variants)
    }

    /**
     * Re-emits the id list whenever the product table changes.
     */
    private val _productIds: Flow<List<ByIdSortedByCreatedAt>> =
        productQueries.selectAllProductIdsSortedByCreatedAtDesc()
            .asFlow()
            .mapToList()
    val productIds: Flow<List<ByIdSortedByCreatedAt>>
        get() = _productIds

    private val _fetchedProducts = MutableStateFlow(false)
    override val fetchedProducts: StateFlow<Boolean>
        get() = _fetchedProducts

    override fun getAvailableSearchEngines(): List<LocalProductsSearchEngine> =
        sqliteVersion().toSqliteVersion().let { sqliteVersion ->
            if (sqliteVersion.supportsJsonFunctions()) {
                LocalProductsSearchEngine.values().toList()
            } else {
                // Without JSON function support in the installed SQLite, the SQLITE engine is not
                // offered.
                LocalProductsSearchEngine.values().toList().minus(LocalProductsSearchEngine.SQLITE)
            }
        }

    /**
     * These getters return property references so callers can read and overwrite the stored sync
     * window directly.
     */
    override fun getLastFetchPublishedVariantsWindow(): KMutableProperty0<PhantomBox?> =
        ::lastFetchPublishedVariantsJobSyncWindow

    override fun getLastFetchNewProductsWindow(): KMutableProperty0<PhantomBox?> =
        ::lastFetchNewProductsJobSyncWindow

    override fun getLastFetchNewVariantsWindow(): KMutableProperty0<PhantomBox?> =
        ::lastFetchNewProductVariantsJobSyncWindow

    override fun getLastFetchDeletedProductsWindow(): KMutableProperty0<PhantomBox?> =
        ::lastFetchDeletedProductsJobSyncWindow

    override fun getLastFetchDeletedVariantsWindow(): KMutableProperty0<PhantomBox?> =
        ::lastFetchDeletedProductVariantsJobSyncWindow

    override fun getLastFetchUnpublishedProductsWindow(): KMutableProperty0<PhantomBox?> =
        ::lastFetchUnpublishedProductsJobSyncWindow

    private val _productsCount: Flow<Long> =
        productQueries.selectProductsCount().asFlow().mapToOneOrDefault(0)
    val productsCount: Flow<Long>
        get() = _productsCount

    private val _variantsCount: Flow<Long> =
        variantQueries.selectVariantsCount().asFlow().mapToOneOrDefault(0)
    val variantsCount: Flow<Long>
        get() = _variantsCount

    var lastFetchNewProductsJobSyncWindow: PhantomBox? = null

    var lastFetchNewProductVariantsJobSyncWindow: PhantomBox? = null

    var lastFetchDeletedProductsJobSyncWindow: PhantomBox? = null

    var lastFetchDeletedProductVariantsJobSyncWindow: PhantomBox? = null

    var lastFetchPublishedVariantsJobSyncWindow: PhantomBox? = null

    var lastFetchUnpublishedProductsJobSyncWindow: PhantomBox? = null

    override suspend fun saveProducts(products: List<ProductWithAll>) {
        // Cursors are synced before the transaction opens, outside the IO dispatcher.
        syncCursors()

        return withContext(Dispatchers.IO) {
            // noEnclosing = false lets this join a transaction already open on the calling thread
            // instead of failing.
            sdkDatabase.transaction(
                noEnclosing = false,
                body = SaveProductsTransaction(products, this@ProductStore)
            )
        }
    }

    suspend fun saveProductContextualPrices(prices: List<ProductContextualPrice>) {
        withContext(Dispatchers.IO) {
            sdkDatabase.transaction {
                for (price in prices) {
                    // Registered once per price, so a rollback reports every price of the batch,
                    // including ones queued before the failing one.
                    afterRollback {
                        SyncLogger.report(
                            "ProductStore",
                            "Failed to save product contextual prices",
                            hashMapOf("failedProductContextualPriceId" to price.id),
                            LogHandlerOptions(BugsnagLogHandlerOptions(unhandled = true))
                        )
                    }
                    // Each price is keyed by the product id parsed from its global id string.
                    val productId = IdConverter.parseId(price.id)
                    val priceRange = price.contextualPricing.priceRange
                    productQueries.updateContextualPrice(
                        priceRange.minVariantPrice.amount,
                        priceRange.maxVariantPrice.amount,
                        priceRange.priceUpdatedAt ?: Instant.epoch(),
                        productId
                    )
                }
            }
        }
    }

    /**
     * Runs on the caller's thread; unlike the other saves it does not switch to the IO dispatcher.
     */
    fun saveProductTranslations(product: ProductWithRelations, translations: List<ProductTranslation>) {
        sdkDatabase.transaction {
            for (translation in translations) {
                // One report per translation in the batch is sent if the transaction rolls back.
                afterRollback {
                    SyncLogger.report(
                        "ProductStore",
                        "Failed to save product translations",
                        hashMapOf(
                            "failedProductId" to product.id.toString(),
                            "failedTranslationTitle" to (translation.title ?: "")
                        ),
                        LogHandlerOptions(BugsnagLogHandlerOptions(unhandled = true))
                    )
                }
                insertTranslation(product, translation)
            }
        }
    }

    private val productSuggestionsFlow: MutableStateFlow<List<String>> =
        MutableStateFlow(selectAllProductSuggestions())
    internal val productSuggestions: StateFlow<List<String>>
        get() = productSuggestionsFlow.asStateFlow()

    override fun productsFetch(
        args: ProductsQueryArgs
    ): suspend () -> List<ProductWithRelations> = {
        val productRows = when (args.sortKey) {
            // Only CREATED_AT and TITLE honour reverse; any other sort key falls back to ascending
            // title order.
            ProductSortKeys.CREATED_AT ->
                selectProductsSortedByCreatedAt(args.offset, args.limit, args.reverse)
            ProductSortKeys.TITLE ->
                selectProductsSortedByTitle(args.offset, args.limit, args.reverse, args.filter)
            else ->
                selectProductsSortedByTitle(args.offset, args.limit, false, args.filter)
        }
        toProductsWithRelations(productRows, loadProductMappingData())
    }
}
