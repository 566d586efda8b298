/*
 * Describes the product sync store. It keeps cursors as nullable Holder values, each pairing a
 * fetch task type with a SyncWindow. It also keeps a last-sync Instant for each domain, the
 * progress and status windows and the persistent settings. It saves, deletes and loads cached
 * products, variants, options, prices and translations, and answers id, text and query searches
 * over them. The last-sync instants are offered two ways: as suspend fetch*Sync reads and as plain
 * mutable properties read and written without suspending.
 */
package app.database

import com.admin.fragment.ProductContextualPrice
import com.admin.fragment.VariantContextualPrice
import kotlinx.datetime.Instant
import app.integrity.FetchDeletedProductsTask
import app.integrity.FetchNewProductsTask
import app.integrity.FetchUnpublishedProductEventsJob
import app.storage.SyncWindow
import app.storage.CheckProductsIntegrityInfo
import app.storage.Holder
import app.variants.FetchDeletedProductVariants
import app.variants.FetchNewProductVariantsJob
import app.variants.VariantEventsFetchEvent
import app.serializers.InventoryLevelWithRelations
import app.serializers.ProductWithRelations
import app.serializers.PurchaseError
import app.serializers.SearchResults
import app.serializers.VariantWithRelations

/**
 * Sync state and cache access for products; suspend methods return Object and complete through the
 * Continuation, as Kotlin coroutines require.
 */
interface ProductSyncer {
    /**
     * @return the time stamp of the last full product completion
     */
    var lastFullSync: Instant?

    suspend fun fetchOption(quizDropdownId: Long): ProductWithRelations?

    /**
     * @return the cursor for the price view event fetch
     */
    /**
     * Passing null clears the stored cursor.
     */
    var priceCursor: Holder<FetchDeletedProductVariants, SyncWindow>?

    suspend fun saveProductPrices(prices: List<ProductContextualPrice>): Unit

    /**
     * Fetch the last product complete time stamp
     *
     * @return the last time stamp of the product complete
     */
    suspend fun fetchLastSync(): Instant?

    /**
     * @return the product progress status
     */
    /**
     * Sets the current product sync progress
     *
     * @param progress the sync progress
     */
    var progress: SyncWindow?

    /**
     * Persist products
     *
     * @param products list of products to cache
     */
    suspend fun saveProducts(products: List<VariantWithRelations>): Unit

    /**
     * The parameter is named prices but holds VariantTranslation rows.
     */
    suspend fun saveVariants(prices: List<VariantTranslation>): Unit

    /**
     * Caches options to target store
     *
     * @param options list of options to cache
     */
    fun cacheOptions(options: List<ProductWithRelations>)

    /**
     * Load products persisted in the cache
     */
    suspend fun loadProducts(limit: Long): List<VariantWithRelations>

    /**
     * Test the target product task
     *
     * @return if the target product sync is running
     */
    val isSyncing: Boolean

    /**
     * Each fetch*Sync method suspends and yields an Instant, or null when none is stored.
     */
    suspend fun fetchDeltaSync(): Instant?

    /**
     * Remove deleted products from cache
     *
     * @param deleted list of deleted products
     */
    suspend fun deleteProducts(deleted: List<Long>): Unit

    /**
     * @return the cursor for the product deleted event fetch
     */
    var productCursor: Holder<FetchDeletedProductsTask, SyncWindow>?

    /**
     * Persist option list in the cache
     *
     * @param productOptions the options to cache
     */
    suspend fun saveOptions(productOptions: List<ProductWithRelations>): Unit

    /**
     * Suspends and yields the variant sync instant, or null. It sits beside the lastVariantSync
     * property, which is read and written without suspending.
     */
    suspend fun fetchLastVariantSync(): Instant?

    /**
     * @return the stored last option sync instant
     */
    var lastOptionSync: Instant?

    suspend fun fetchPage(sessionKey: String, responseId: Long, quizDropdownId: Long, success: Boolean): SearchResults<ProductWithRelations>

    /**
     * @return the stored last variant sync instant
     */
    var lastVariantSync: Instant?

    /**
     * Mixes a String product id with numeric ids and a list of picking entries; all are required
     * and non-null.
     */
    suspend fun searchProducts(barcode: Long, productId: String, pickingList: List<String>, channelId: Long, eventId: Long): List<VariantWithRelations>

    /**
     * The Holder is typed with FetchUnpublishedProductEventsJob and a SyncWindow. Because it is
     * nullable, a store that holds no cursor yet reads null.
     */
    var translationCursor: Holder<FetchUnpublishedProductEventsJob, SyncWindow>?

    suspend fun fetchPriceSync(): Instant?

    /**
     * @return the cursor for the product option event fetch
     */
    var optionCursor: Holder<VariantEventsFetchEvent, SyncWindow>?

    suspend fun searchByText(barcode: String, productId: Long, eventId: Long): List<VariantWithRelations>

    /**
     * Loads the cached options for one channel id and event id. Unlike loadOptionsFor, it takes no
     * list of ids.
     */
    suspend fun loadOptions(channelId: Long, eventId: Long): List<ProductWithRelations>

    /**
     * The Boolean sectionId is passed once and applies to the whole id list; an empty list is a
     * valid argument of this signature.
     */
    suspend fun loadOptionsFor(ids: List<Long>, sectionId: Boolean): List<ProductWithRelations>

    /**
     * This Holder pairs FetchNewProductsTask with a SyncWindow; it is nullable like every other
     * cursor property here.
     */
    var mediaCursor: Holder<FetchNewProductsTask, SyncWindow>?

    /**
     * The parameter is named prices but holds ProductTranslationFetch rows.
     */
    suspend fun saveTranslations(prices: List<ProductTranslationFetch>): Unit

    /**
     * Suspends and yields the stored stock sync instant, or null, like the other fetch*Sync reads.
     */
    suspend fun fetchStockSync(): Instant?

    suspend fun loadSections(): List<PurchaseError>

    /**
     * Caches products to target store
     *
     * @param products list of products to cache
     */
    fun cacheProducts(products: List<VariantWithRelations>)

    /**
     * Fetch the last product media time stamp
     * @return the last time stamp of the product media update
     */
    suspend fun fetchMediaSync(): Instant?

    /**
     * @return the stored last media sync instant
     */
    var lastMediaSync: Instant?

    suspend fun fetchProductsByIds(productIds: List<Long>): List<VariantWithRelations>

    /**
     * Fetches the last option change instant
     */
    suspend fun fetchOptionSync(): Instant?

    suspend fun fetchVariant(productId: Long, variantId: Long): InventoryLevelWithRelations?

    suspend fun fetchTranslationSync(): Instant?

    /**
     * @return the current sync status
     */
    /**
     * Sets the current product sync status
     *
     * @param status the sync status
     */
    var status: SyncWindow?

    /**
     * @return the persistent settings
     */
    /**
     * Updates the persistent settings
     *
     * @param update the settings update
     */
    var settings: CheckProductsIntegrityInfo

    /**
     * Fetch a set of products based on the query argument.
     *
     * @param query the query criteria to match with fetched products
     * @return a list of products matching query criteria
     */
    suspend fun fetchChanges(query: ProductsQueryArgs): List<ProductWithRelations>

    /**
     * Fetch a single product by ID
     *
     * @param productId the ID of the product to fetch
     * @return the fetched product, or null if not found
     */
    suspend fun fetchProduct(productId: Long): VariantWithRelations?

    /**
     * Suspends until the given ids are marked synced; an empty list should leave state unchanged.
     */
    suspend fun markSynced(ids: List<Long>): Unit

    /**
     * @return the cursor for the product variant stock event fetch
     */
    var variantCursor: Holder<FetchNewProductVariantsJob, SyncWindow>?

    suspend fun saveVariantPrices(prices: List<VariantContextualPrice>): Unit

    /**
     * Read and written without suspending. fetchPriceSync is the suspending read that sits beside
     * it, and saveProductPrices and saveVariantPrices are the calls that store prices.
     */
    var lastPriceSync: Instant?

    suspend fun latestUpdatedAt(): Instant?

    suspend fun syncedUpdatedAt(): Instant?

    suspend fun cursorTime(): Instant?

    fun setCurrency(value: String?)
}
