/*
 * Stores and reads the product catalogue in SQLDelight tables and keeps sync timestamps, windows
 * and cursors in key-value preferences through prefsAccess. Writes arrive as variants, products,
 * translations or prices and go through transaction bodies or the *Static helpers, which also
 * update the full-text search table. Reads first load base rows, then buildProducts or
 * buildVariants attach options, variants, sections and translations fetched by id in batches. The
 * suspend methods run their database work on the default executor, while cacheProducts and
 * cacheOptions run on the caller's thread. Searches resolve matching ids through the search table
 * before loading full records.
 */
package app.database

import com.admin.fragment.ProductContextualPrice
import com.admin.fragment.VariantContextualPrice
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import java.time.Month
import app.coroutines.ExecutorKind
import app.coroutines.executor
import app.serializers.PurchaseError
import app.serializers.ProductWithRelations
import app.serializers.VariantWithRelations
import app.serializers.InventoryLevelWithRelations
import app.serializers.SearchResults
import app.storage.CheckProductsIntegrityInfo
import app.storage.InstantPref
import app.storage.KeyValueStorage
import app.storage.Holder
import app.storage.PrefSerialProperty
import app.storage.PrefStringProperty
import app.storage.PrefWrappedProperty
import app.storage.StorageProvider
import app.storage.SyncWindow
import app.variants.FetchDeletedProductVariants
import app.variants.FetchNewProductVariantsJob
import app.variants.VariantEventsFetchEvent
import app.integrity.FetchDeletedProductsTask
import app.integrity.FetchNewProductsTask
import app.integrity.FetchUnpublishedProductEventsJob
import kotlin.reflect.KProperty
import app.admin.IdConverter
import app.jobs.SyncLogger
import app.jobs.epoch
import com.admin.type.ProductSortKeys

/**
 * Takes one query object per table, prefsAccess for the sync bookkeeping below and io for the flag
 * check in resolveSyncAvailability; nothing here opens or closes any of them.
 */
public class ProductStore(
    private val productQueries: SessionQueries,
    private val productOptionQueries: ChannelQueries,
    private val productAppOwnerQueries: LabelQueries,
    private val productComponentsSectionQueries: TagQueries,
    private val variantQueries: VersionQueries,
    private val inventoryLevelQueries: ImageQueries,
    private val inventoryQuantityQueries: ComplianceQueries,
    private val ftsTablesQueries: PriceQueries,
    private val productTranslationQueries: UpdateQueries,
    private val variantTranslationQueries: LinkQueries,
    private val prefsAccess: KeyValueStorage,
    private val io: StorageProvider,
) : ProductSyncer {
    /**
     * The key string is written out here rather than derived from the property name, so renaming
     * the property keeps reading the old value, while changing the string starts from an empty
     * entry.
     */
    override var lastFullSync: Instant? by
        InstantPref(prefsAccess, "lastProductConsolidatedUpdatedAt")
    /**
     * A plain string cursor that this class writes only through setCurrency.
     */
    var lastUnpublishedProductEventCursor: String? by
        PrefStringProperty(
            prefsAccess,
            "lastUnpublishedProductEventCursor",
        )
    /**
     * For this property and the three timestamp properties after it, the key text does not match
     * the property name, so find stored values by the literal key, not by the name.
     */
    override var lastVariantSync: Instant? by
        InstantPref(
            prefsAccess,
            "productStore.lastUnpublishedProductEventDate",
        )
    override var lastMediaSync: Instant? by
        InstantPref(
            prefsAccess,
            "productStore.lastProductDeletionEventDate",
        )
    override var lastOptionSync: Instant? by
        InstantPref(
            prefsAccess,
            "productStore.lastVariantDeletionEventDate",
        )
    /**
     * orDefault makes a read with nothing stored return CheckProductsIntegrityInfo(null, false),
     * which lets the property type be non-null.
     */
    override var settings: CheckProductsIntegrityInfo by
        PrefSerialProperty<ProductStore, CheckProductsIntegrityInfo>(
            prefsAccess,
            "productStore.checkProductsIntegrityInfo",
            CheckProductsIntegrityInfo.serializer(),
        ).orDefault(
            CheckProductsIntegrityInfo(null, false),
        )
    override var lastPriceSync: Instant? by
        InstantPref(
            prefsAccess,
            "productStore.lastUnpublishedVariantUpdatedAtDate",
        )
    /**
     * progress and status each hold a SyncWindow serialized with SyncWindow.serializer() under its
     * own key, so writing one never changes the other.
     */
    override var progress: SyncWindow?
        by
        PrefSerialProperty(
            prefsAccess,
            "productStore.lastVariantPricesUpdateSyncWindow",
            SyncWindow.serializer(),
        )
    override var status: SyncWindow?
        by
        PrefSerialProperty(
            prefsAccess,
            "productStore.lastProductPricesUpdateSyncWindow",
            SyncWindow.serializer(),
        )
    /**
     * Unlike the properties above, the key comes from keyFor, here productStore.mediaCursor, so
     * renaming this property changes the key and values stored under the old name are no longer
     * read.
     */
    override var mediaCursor: Holder<FetchNewProductsTask, SyncWindow>?
        by
        PrefWrappedProperty(
            prefsAccess,
            keyFor(this::mediaCursor),
            SyncWindow.serializer(),
        )
    /**
     * Same keyFor scheme as mediaCursor; each cursor below is stored under productStore plus its
     * own property name.
     */
    override var variantCursor: Holder<FetchNewProductVariantsJob, SyncWindow>?
        by
        PrefWrappedProperty(
            prefsAccess,
            keyFor(this::variantCursor),
            SyncWindow.serializer(),
        )
    override var optionCursor: Holder<VariantEventsFetchEvent, SyncWindow>?
        by
        PrefWrappedProperty(
            prefsAccess,
            keyFor(this::optionCursor),
            SyncWindow.serializer(),
        )
    override var productCursor: Holder<FetchDeletedProductsTask, SyncWindow>?
        by
        PrefWrappedProperty(
            prefsAccess,
            keyFor(this::productCursor),
            SyncWindow.serializer(),
        )
    override var priceCursor: Holder<FetchDeletedProductVariants, SyncWindow>?
        by
        PrefWrappedProperty(
            prefsAccess,
            keyFor(this::priceCursor),
            SyncWindow.serializer(),
        )
    override var translationCursor: Holder<FetchUnpublishedProductEventsJob, SyncWindow>?
        by
        PrefWrappedProperty(
            prefsAccess,
            keyFor(this::translationCursor),
            SyncWindow.serializer(),
        )

    // Inserts a placeholder product row for a product id that is not stored yet.
    private fun insertEmptyProduct(productId: Long) {
        // A fixed instant built in UTC, so it does not depend on the device time zone, fills all
        // three timestamp columns of the placeholder row.
        val epochStart =
            LocalDateTime(1990, Month.JANUARY, 1, 0, 0, 0, 0)
                .toInstant(TimeZone.UTC)
        // Arguments are positional and follow Product2's constructor order, so a new column means
        // inserting a value at the matching position here.
        productQueries.insertSession(
            Product2(
                productId,
                epochStart,
                epochStart,
                "",
                "",
                "",
                false,
                true,
                "",
                "",
                "",
                "",
                emptyList(),
                0L,
                null,
                true,
                0L,
                false,
                true,
                null,
                null,
                epochStart,
                false,
                false,
            ),
        )
    }

    /**
     * Wraps each level keyed by levelId, then loads quantity rows by the full list of level ids
     * and appends them through the wrappers' quantities lists. Results keep the input order, and a
     * repeated levelId leaves one entry holding the last wrapper.
     */
    private fun assembleInventoryLevels(levels: List<InventoryLevel>): List<InventoryLevelWithRelations> {
        val result = levels.associate { it.levelId to InventoryLevelWithRelations.fromInventoryLevel(it) }
        val ids = levels.map { it.levelId }
        for (level in levels) {
            // The safe cast means a quantities list that is not a MutableList takes no rows and
            // throws nothing.
            for (quantity in
                inventoryQuantityQueries
                    .selectComplianceByIds(ids)
                    .executeAsList()
            ) {
                (result[level.levelId]?.quantities as? MutableList<InventoryQuantity2>)?.add(quantity)
            }
        }
        return result.values.toList()
    }

    /**
     * Adds a section only when an app owner row exists for section.appId; with no match the
     * section is dropped without a log. executeAsOneOrNull throws if the lookup returns more than
     * one row.
     */
    private fun appendSection(
        product: ProductWithRelations,
        section: ProductComponentsSection,
    ) {
        val app =
            productAppOwnerQueries
                .selectLabelsByOwner(section.appId)
                .executeAsOneOrNull() ?: return
        product.sections.add(
            ProductWithRelations.Sections.Section(
                section.minComponentCount,
                section.maxComponentCount,
                ProductWithRelations.Sections.App2(app.appOwnerId, app.name, app.developedByPlatform),
            ),
        )
    }

    /**
     * Turns base rows into ProductWithRelations, then for each requested kind loads that kind's
     * rows for all product ids in one query and attaches each by its product id. Rows whose
     * product is not in the map are ignored. Output follows input order, repeated product rows
     * collapse into one entry, and an empty kinds list returns bare products.
     */
    internal fun buildProducts(
        products: List<Product2>,
        kinds: List<ContentKind>,
        distinctVariants: Boolean = false,
    ): List<ProductWithRelations> {
        val result = products.associate { it.id to ProductWithRelations.fromRecord(it) }
        val ids = products.map { it.id }
        for (kind in kinds) {
            when (kind) {
                ContentKind.OPTION -> {
                    val options = productOptionQueries.selectChannelsByIds(ids).executeAsList()
                    for (option in options) {
                        result[option.productId]?.options?.add(option)
                    }
                }
                ContentKind.VARIANT -> {
                    val variants = variantQueries.selectByIds(ids).executeAsList()
                        .let { values ->
                            if (!distinctVariants || values.isEmpty()) {
                                values
                            } else {
                                values.distinctBy { it.product_id }
                            }
                        }
                    for (variant in variants) {
                        // continue skips variants whose product is not being built, so no
                        // translation lookup runs for them.
                        val record = result[variant.product_id]?.variants ?: continue
                        VariantWithRelations.fromRecord(variant).let {
                            // One translation query per variant; when no row exists the
                            // translation keeps the value fromRecord gave it.
                            variantTranslationQueries.selectById(variant.id)
                                .executeAsOneOrNull()
                                ?.let { t -> it.translation = t }
                            record.add(it)
                        }
                    }
                }
                ContentKind.SECTIONS -> {
                    val sections =
                        productComponentsSectionQueries.selectTagsByIds(ids).executeAsList()
                    for (section in sections) {
                        result[section.productId]?.let { appendSection(it, section) }
                    }
                }
                ContentKind.TRANSLATION -> {
                    val translations = productTranslationQueries.selectByIds(ids).executeAsList()
                    for (translation in translations) {
                        // When one product has several translation rows, setTranslation is called
                        // for each in the order the query returns them.
                        result[translation.productId]?.setTranslation(translation)
                    }
                }
            }
        }
        return result.values.toList()
    }

    /**
     * Finds inventory levels matching the given ids and deletes their quantity rows by levelId,
     * then deletes the levels by the same input ids. Quantities go first because their level ids
     * are read from level rows that the second delete removes.
     */
    internal fun deleteProductsOf(ids: List<Long>) {
        val levels = inventoryLevelQueries.selectByIds(ids).executeAsList()
        inventoryQuantityQueries.deleteByIds(levels.map { it.levelId })
        inventoryLevelQueries.deleteByIds(ids)
    }

    /**
     * The eight literal arguments are passed as they are and are the same eight used in
     * findMatchingVariantIds; executeAsOne expects exactly one count row.
     */
    private fun countMatchingVariants(query: String): Long {
        val count = ftsTablesQueries.countAround(query, 5.0, 20.0, 10.0, 5.0, 1.0, 5.0, 5.0, 5.0)
        return count.executeAsOne()
    }

    /**
     * executeAsOne expects exactly one count row from the query.
     */
    private fun countMatchingProducts(query: String): Long {
        val count = ftsTablesQueries.countNear(query, 5.0, 20.0, 10.0, 1.0, 5.0)
        return count.executeAsOne()
    }

    private fun findMatchingVariantIds(
        query: String,
        minId: Long,
        maxId: Long,
    ): List<Long> {
        // maxId is passed before minId. Callers pass the offset as minId and the limit as maxId,
        // so offset 40 with limit 20 sends 20 and then 40.
        val ids =
            ftsTablesQueries.countWithin(
                query,
                5.0,
                20.0,
                10.0,
                5.0,
                1.0,
                5.0,
                5.0,
                5.0,
                maxId,
                minId,
            )
        return ids.executeAsList()
    }

    private fun findMatchingProductIds(
        query: String,
        minId: Long,
        maxId: Long,
    ): List<Long> {
        // As in findMatchingVariantIds, maxId goes before minId after the fixed literals.
        val ids =
            ftsTablesQueries.countInBounds(
                query,
                5.0,
                20.0,
                20.0,
                1.0,
                5.0,
                maxId,
                minId,
            )
        return ids.executeAsList()
    }

    /**
     * Picks one of four queries from the two flags. In productsFetch, flagA is the reverse setting
     * and flagB is includeTranslation, so reverse true with includeTranslation false picks
     * selectSessionsBetweenIds. Every branch gets minId and then maxId.
     */
    private fun queryProductsByFlags(
        minId: Long,
        maxId: Long,
        flagA: Boolean,
        flagB: Boolean,
    ): List<Product2> =
        when {
            flagB && flagA -> productQueries.selectSessionsBefore(minId, maxId).executeAsList()
            flagB && !flagA ->
                productQueries
                    .selectSessionsInRange(
                        minId,
                        maxId,
                    ).executeAsList()
            !flagB && flagA ->
                productQueries
                    .selectSessionsBetweenIds(minId, maxId)
                    .executeAsList()
            else -> productQueries.selectSessionsForRange(minId, maxId).executeAsList()
        }

    /**
     * flagA true picks selectSessionsWithin and false picks selectSessionsAfter; both take minId
     * and then maxId.
     */
    private fun queryProducts(
        minId: Long,
        maxId: Long,
        flagA: Boolean,
    ): List<Product2> =
        if (flagA) {
            productQueries.selectSessionsWithin(minId, maxId).executeAsList()
        } else {
            productQueries.selectSessionsAfter(minId, maxId).executeAsList()
        }

    /**
     * Checks the flag store through io on the default executor and returns allTypes when it is
     * active or basicTypes otherwise. Each product read that calls it therefore attaches more or
     * fewer relation kinds depending on the flag at that moment.
     */
    private suspend fun resolveSyncAvailability(): List<ContentKind> =
        executor(ExecutorKind.DEFAULT).runSuspending {
            val available = io.execute { io.flagStore.isActive() }
            if (available) SyncTypes.instance.allTypes else SyncTypes.instance.basicTypes
        }

    /**
     * Writes one variant and its related rows without opening a transaction of its own. The order
     * is variant row, search row, inventory, then translation.
     */
    internal fun saveVariantStatic(variant: VariantWithRelations) {
        variantQueries.insertVersion(variant.toRecord())
        // With no parent product attached, inventory matched by this variant's id is removed
        // through deleteProductsOf before the new inventory below is written.
        if (null == variant.product) {
            deleteProductsOf(listOf(variant.id))
        }
        // Named arguments put sku, barcode and displayName into the search row for this variant id
        // and product id.
        ftsTablesQueries.updateDetails(
            variant.id,
            variant.productId,
            sku = variant.sku,
            barcode = variant.barcode,
            displayName = variant.displayName,
        )
        // The level row is inserted before its quantities. With no inventoryLevel neither is
        // written, and a null quantities list writes only the level.
        variant.inventoryLevel?.let {
            inventoryLevelQueries.insertImage(it.toInventoryLevel())
            variant.inventoryLevel?.let { level ->
                level.quantities?.forEach { quantity ->
                    inventoryQuantityQueries.insertCompliance(
                        InventoryQuantity2(
                            quantity.name,
                            quantity.quantity,
                            quantity.inventoryLevelId,
                            quantity.locationId,
                        ),
                    )
                }
            }
        }
        // The translation goes through its own transaction(false) block, which joins any
        // transaction already open on this connection.
        variant.translation?.let { updateVariantTranslationStatic(it) }
    }

    /**
     * Does nothing for a null translation. Otherwise it saves the translation row and copies its
     * title and description into the search table in one transaction, with noEnclosing false so it
     * can run inside a caller's transaction.
     */
    internal fun updateTranslationStatic(
        translation: ProductTranslation?,
        product: ProductWithRelations,
    ) {
        translation ?: return
        productTranslationQueries
            .transaction(false) {
                // Registered before the writes so that a rollback anywhere in this block logs the
                // product id and title; a null title is logged as an empty string.
                afterRollback {
                    SyncLogger.report(
                        "ProductStore",
                        "Failed to save product translations",
                        hashMapOf(
                            "failedProductId" to product.id.toString(),
                            "failedTranslationTitle" to (translation.title ?: "")
                        ),
                    )
                }
                productTranslationQueries.insertUpdate(translation)
                ftsTablesQueries.updateLabel(
                    translation.title,
                    translation.description,
                    translation.productId,
                )
            }
    }

    /**
     * Saves a variant translation and refreshes that variant's display name in the search table in
     * one transaction; a rollback is logged through VariantTranslationsFailureLog.
     */
    internal fun updateVariantTranslationStatic(translation: VariantTranslation) {
        variantTranslationQueries
            .transaction(false) {
                afterRollback(VariantTranslationsFailureLog(translation))
                variantTranslationQueries.insertLink(translation)
                // displayName joins the second entry of each option pair with slashes. For
                // example, options [[Size, M], [Color, Red]] give M/Red.
                ftsTablesQueries.updateValue(
                    productId = translation.productId,
                    id = translation.variantId,
                    displayName =
                    translation.options.map { item: List<String> ->
                        item.getOrNull(1)
                    }.joinToString("/"),
                )
            }
    }

    /**
     * Returns null when no product row has the id. Otherwise first() cannot fail, because
     * buildProducts returns one entry for a one-row list.
     */
    override suspend fun fetchOption(id: Long): ProductWithRelations? =
        executor(ExecutorKind.DEFAULT).runSuspending {
            val product = productQueries.selectSessionById(id).executeAsOneOrNull() ?: return@runSuspending null
            val include = resolveSyncAvailability()
            buildProducts(listOf(product), include).first()
        }

    /**
     * All prices are written in one transaction. A rollback callback is registered for each price
     * just before its update, so after a failure every price reached so far, including the failing
     * one, is logged by id. A missing priceUpdatedAt is stored as Instant.epoch().
     */
    override suspend fun saveProductPrices(prices: List<ProductContextualPrice>) {
        executor(ExecutorKind.DEFAULT).runSuspending {
            productQueries.transaction {
                for (price in prices) {
                    afterRollback {
                        SyncLogger.report(
                            "ProductStore",
                            "Failed to save product contextual prices",
                            hashMapOf("failedProductContextualPriceId" to price.id),
                        )
                    }
                    val priceRange = price.contextualPricing.priceRange
                    productQueries.updateSession(
                        priceRange.minVariantPrice.amount,
                        priceRange.maxVariantPrice.amount,
                        priceRange.priceUpdatedAt ?: Instant.epoch(),
                        IdConverter.parseId(price.id)
                    )
                }
            }
        }
    }

    /**
     * Reads selectLastStart on the default executor and gives null when the query returns no row.
     */
    override suspend fun fetchLastSync(): Instant? =
        executor(ExecutorKind.DEFAULT).runSuspending { productQueries.selectLastStart().executeAsOneOrNull() }

    /**
     * cacheProducts inserts placeholder products and then runs the variant transaction, all on the
     * default executor thread here.
     */
    override suspend fun saveProducts(variants: List<VariantWithRelations>) {
        executor(ExecutorKind.DEFAULT).runSuspending {
            cacheProducts(variants)
        }
    }

    /**
     * All translations are saved in one variant translation transaction whose body is
     * VariantTranslationsTransaction.
     */
    override suspend fun saveVariants(translations: List<VariantTranslation>) {
        executor(ExecutorKind.DEFAULT).runSuspending {
            variantTranslationQueries.transaction(
                body = VariantTranslationsTransaction(translations, this@ProductStore),
            )
        }
    }

    override fun cacheOptions(products: List<ProductWithRelations>) {
        // This runs on the caller's thread. saveOptions is the variant dispatched to the default
        // executor.
        productQueries.transaction(body = ProductsPersistTransaction(products, this))
    }

    /**
     * Loads the parent products of all given variants with only OPTION and TRANSLATION attached,
     * then pairs each variant with its parent. A variant whose parent row is missing is dropped,
     * and the rest keep input order. Translations are read per variant, and when several rows
     * exist the last one read is kept.
     */
    fun buildVariants(variants: List<Variant>): List<VariantWithRelations> {
        val productLookup: Map<Long, ProductWithRelations> =
            buildProducts(
                productQueries
                    .selectSessionsByIds(variants.map { it.product_id })
                    .executeAsList(),
                listOf(ContentKind.OPTION, ContentKind.TRANSLATION),
            ).associateBy { it.id }
        return variants
            .mapNotNull { variant ->
                productLookup[variant.product_id]?.let { parent ->
                    VariantWithRelations.fromRecord(variant).also {
                        it.product = parent
                        variantTranslationQueries.selectById(variant.id).executeAsList()
                            .forEach { t -> it.translation = t }
                    }
                }
            }
    }

    /**
     * Loads every variant stored for productId and builds each with its parent product.
     */
    override suspend fun loadProducts(productId: Long): List<VariantWithRelations> =
        executor(ExecutorKind.DEFAULT).runSuspending {
            val variants = variantQueries.selectByParent(productId).executeAsList()
            buildVariants(variants)
        }

    /**
     * Computed on each read by ProductStoreChecker.isEmpty rather than stored.
     */
    override val isSyncing: Boolean
        get() = ProductStoreChecker.isEmpty(this)

    /**
     * Takes the latest modification time from the product translation table, not from the product
     * rows.
     */
    override suspend fun fetchDeltaSync(): Instant? =
        executor(ExecutorKind.DEFAULT).runSuspending {
            productTranslationQueries.selectLastModified().executeAsOneOrNull()
        }

    /**
     * Deletion runs as one product transaction whose body is ProductsDeleteTransaction with these
     * ids.
     */
    override suspend fun deleteProducts(ids: List<Long>) {
        executor(ExecutorKind.DEFAULT).runSuspending {
            productQueries.transaction(body = ProductsDeleteTransaction(this@ProductStore, ids))
        }
    }

    override suspend fun saveOptions(products: List<ProductWithRelations>) {
        executor(ExecutorKind.DEFAULT).runSuspending {
            cacheOptions(products)
        }
    }

    /**
     * The latest modification time of the variant table, or null when the query returns no row.
     */
    override suspend fun fetchLastVariantSync(): Instant? =
        executor(ExecutorKind.DEFAULT).runSuspending {
            variantQueries.selectLastModified().executeAsOneOrNull()
        }

    /**
     * runSuspending receives the lambda built by searchForProducts, so the whole search runs on
     * the default executor. minId becomes the search offset, maxId the limit, and flag decides
     * whether a product match count is taken first.
     */
    override suspend fun fetchPage(
        query: String,
        minId: Long,
        maxId: Long,
        flag: Boolean,
    ): SearchResults<ProductWithRelations> =
        executor(ExecutorKind.DEFAULT).runSuspending(searchForProducts(query, flag, minId, maxId))

    /**
     * The query and tag list decide which of four search queries runs; minId is the offset and
     * maxId the limit.
     */
    override suspend fun searchProducts(
        id: Long,
        query: String,
        tags: List<String>,
        minId: Long,
        maxId: Long,
    ): List<VariantWithRelations> =
        executor(ExecutorKind.DEFAULT).runSuspending(searchForVariants(query, tags, id, minId, maxId))

    /**
     * Reads selectTimestamps from the product table, or null when no row comes back.
     */
    override suspend fun fetchPriceSync(): Instant? =
        executor(ExecutorKind.DEFAULT).runSuspending {
            productQueries.selectTimestamps().executeAsOneOrNull()
        }

    /**
     * The text is handled as a barcode and reaches the search table without toFtsQuery
     * normalisation; minId is the offset and maxId the limit.
     */
    override suspend fun searchByText(
        query: String,
        minId: Long,
        maxId: Long,
    ): List<VariantWithRelations> =
        executor(ExecutorKind.DEFAULT).runSuspending(searchForVariantsWithBarcode(query, minId, maxId))

    /**
     * maxId is passed before minId to selectSessionsByOwner, and the relation kinds depend on
     * resolveSyncAvailability at call time.
     */
    override suspend fun loadOptions(
        minId: Long,
        maxId: Long,
    ): List<ProductWithRelations> =
        executor(ExecutorKind.DEFAULT).runSuspending {
            val results = productQueries.selectSessionsByOwner(maxId, minId).executeAsList()
            val include = resolveSyncAvailability()
            buildProducts(results, include)
        }

    /**
     * distinct makes buildProducts keep only one variant per product in the results.
     */
    override suspend fun loadOptionsFor(
        ids: List<Long>,
        distinct: Boolean,
    ): List<ProductWithRelations> =
        executor(ExecutorKind.DEFAULT).runSuspending {
            val results = productQueries.selectSessionsByIds(ids).executeAsList()
            val include = resolveSyncAvailability()
            buildProducts(results, include, distinct)
        }

    /**
     * All translations are saved in one product translation transaction run by
     * ProductTranslationsTransaction.
     */
    override suspend fun saveTranslations(translations: List<ProductTranslationFetch>) {
        executor(ExecutorKind.DEFAULT).runSuspending {
            productTranslationQueries.transaction(
                body = ProductTranslationsTransaction(translations, this@ProductStore),
            )
        }
    }

    /**
     * Reads selectLastEnd from the product table, or null when no row comes back.
     */
    override suspend fun fetchStockSync(): Instant? =
        executor(ExecutorKind.DEFAULT).runSuspending {
            productQueries.selectLastEnd().executeAsOneOrNull()
        }

    /**
     * Reads every product row and keeps only those for which PurchaseError.create returns a value.
     */
    override suspend fun loadSections(): List<PurchaseError> =
        executor(ExecutorKind.DEFAULT).runSuspending {
            productQueries
                .selectAllSessions()
                .executeAsList()
                .mapNotNull { PurchaseError.create(it) }
        }

    /**
     * This runs on the caller's thread. saveProducts wraps it on the default executor.
     */
    override fun cacheProducts(variants: List<VariantWithRelations>) {
        // ids is not de-duplicated, so a missing product shared by several variants reaches
        // insertEmptyProduct once per variant. The placeholders are inserted before the variant
        // transaction and are not part of it; missingIds is then handed to
        // VariantsPersistTransaction.
        val ids = variants.map { it.productId }
        // For example, ids [3, 5] with only product 3 stored give missingIds [5].
        val stored = productQueries.selectSessionsByIds(ids).executeAsList().map { it.id }
        val missingIds = ids.filter { !stored.contains(it) }
        missingIds.forEach { insertEmptyProduct(it) }
        variantQueries.transaction(
            body = VariantsPersistTransaction(variants, this, missingIds),
        )
    }

    /**
     * Reads selectCreated from the variant table; cursorTime also returns this value.
     */
    override suspend fun fetchMediaSync(): Instant? =
        executor(ExecutorKind.DEFAULT).runSuspending {
            variantQueries.selectCreated().executeAsOneOrNull()
        }

    /**
     * The ids are variant ids, and variants without a stored parent product are dropped by
     * buildVariants.
     */
    override suspend fun fetchProductsByIds(ids: List<Long>): List<VariantWithRelations> =
        executor(ExecutorKind.DEFAULT).runSuspending {
            buildVariants(variantQueries.selectMany(ids).executeAsList())
        }

    /**
     * Reads selectUpdated from the variant table, or null when no row comes back.
     */
    override suspend fun fetchOptionSync(): Instant? =
        executor(ExecutorKind.DEFAULT).runSuspending {
            variantQueries.selectUpdated().executeAsOneOrNull()
        }

    /**
     * Looks up the single level for this variant and location and returns null when there is none.
     * executeAsOneOrNull throws on more than one row, and first() is safe for the one-element
     * list.
     */
    override suspend fun fetchVariant(variantId: Long, locationId: Long): InventoryLevelWithRelations? =
        executor(ExecutorKind.DEFAULT).runSuspending {
            inventoryLevelQueries
                .selectRange(variantId, locationId)
                .executeAsOneOrNull()
                ?.let { assembleInventoryLevels(listOf(it)).first() }
        }

    /**
     * The latest modification time of the variant translation table.
     */
    override suspend fun fetchTranslationSync(): Instant? =
        executor(ExecutorKind.DEFAULT).runSuspending {
            variantTranslationQueries.selectLastModified().executeAsOneOrNull()
        }

    /**
     * Builds the lambda from productsFetch and runs it on the default executor.
     */
    override suspend fun fetchChanges(query: ProductsQueryArgs): List<ProductWithRelations> =
        executor(ExecutorKind.DEFAULT).runSuspending(productsFetch(query))

    /**
     * Uses firstOrNull because buildVariants drops a variant whose parent product row is missing,
     * so a stored variant can still yield null.
     */
    override suspend fun fetchProduct(id: Long): VariantWithRelations? =
        executor(ExecutorKind.DEFAULT).runSuspending {
            val base = variantQueries.selectById(id).executeAsOneOrNull() ?: return@runSuspending null
            buildVariants(listOf(base)).firstOrNull()
        }

    override suspend fun markSynced(ids: List<Long>) {
        executor(ExecutorKind.DEFAULT).runSuspending {
            // Inventory goes first because deleteProductsOf looks up levels by these ids. The
            // search table is then marked and cleared for the same ids.
            deleteProductsOf(ids)
            // The same ids are used as variant ids for this delete.
            variantQueries.deleteByIds(ids)
            ftsTablesQueries.markDeleted(ids)
            ftsTablesQueries.deleteByIds(ids)
        }
    }

    /**
     * All variant prices are written in one variant transaction run by
     * ContextualPricesTransaction.
     */
    override suspend fun saveVariantPrices(prices: List<VariantContextualPrice>) {
        executor(ExecutorKind.DEFAULT).runSuspending {
            variantQueries.transaction(body = ContextualPricesTransaction(prices, this@ProductStore))
        }
    }

    /**
     * For example, this::mediaCursor gives productStore.mediaCursor, so the key follows the Kotlin
     * property name.
     */
    private fun keyFor(property: KProperty<*>) = "productStore.${property.name}"

    /**
     * latestUpdatedAt and syncedUpdatedAt both return the variant table's latest modification time
     * through fetchLastVariantSync.
     */
    override suspend fun latestUpdatedAt(): Instant? = fetchLastVariantSync()

    override suspend fun syncedUpdatedAt(): Instant? = fetchLastVariantSync()

    override suspend fun cursorTime(): Instant? = fetchMediaSync()

    /**
     * Stores the value in lastUnpublishedProductEventCursor, the only place in this class that
     * writes that property.
     */
    override fun setCurrency(value: String?) {
        lastUnpublishedProductEventCursor = value
    }

    /**
     * These hand module-internal code the same query instances this store uses.
     */
    internal fun getProductQueriesOf() = productQueries
    internal fun getOptionQueriesOf() = productOptionQueries
    internal fun getAppOwnerQueriesOf() = productAppOwnerQueries
    internal fun getComponentsSectionQueriesOf() = productComponentsSectionQueries
    internal fun getVariantQueriesOf() = variantQueries
    internal fun getFtsTablesQueriesOf() = ftsTablesQueries
    internal fun getTranslationQueriesOf() = productTranslationQueries
    internal fun getVariantTranslationQueriesOf() = variantTranslationQueries

    /**
     * Returns a suspend lambda so runSuspending can run the whole search on its executor. With
     * fetchTotalCount false the count starts at 0, so the variant id query runs and the total
     * later comes from countMatchingVariants. The last flag is true while more rows remain: a
     * total of 45 at offset 20 with 20 results leaves 5, so true; at offset 40 with 5 results it
     * leaves 0, so false.
     */
    private fun searchForProducts(
        query: String,
        fetchTotalCount: Boolean,
        offset: Long,
        limit: Long
    ): suspend () -> SearchResults<ProductWithRelations> = {
        SyncLogger.info("ProductStore", "Searching persistence store for products with query: $query")
        val normalizedQuery = DatabaseFactory.toFtsQuery(query)
        var totalCount = if (fetchTotalCount) countMatchingProducts(normalizedQuery) else 0L
        // Without a full-text match count the fallback search is used
        val productIds: List<Long> = if (totalCount > 0L) {
            findMatchingProductIds(normalizedQuery, offset, limit)
        } else {
            findMatchingVariantIds(normalizedQuery, offset, limit)
        }
        SyncLogger.info(
            "ProductStore",
            "Fetched ${productIds.size} products from persistence with query: $query, and offset $offset"
        )
        val productRows = productQueries.selectSessionsByIds(productIds).executeAsList()
        val products = buildProducts(productRows, resolveSyncAvailability(), true)
        // Keep the order of the matched ids and skip products that could not be loaded
        val results = productIds.mapNotNull { productId ->
            val product = products.firstOrNull { it.id == productId }
            // A product that is not found is logged with both counts and then dropped by
            // mapNotNull, so the search does not fail.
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
            // Runs when the product count was skipped or came back as zero, so the reported total
            // then counts variant matches.
            totalCount = countMatchingVariants(normalizedQuery)
        }
        SyncLogger.info(
            "ProductStore",
            "Returning ${results.size} of $totalCount product search results from persistence with query: " +
                "$query and offset: $offset."
        )
        SearchResults(results, totalCount, totalCount - (offset + results.size) > 0L)
    }

    /**
     * Emptiness is tested on the raw query, while the text-matching queries receive the normalised
     * form; optionsCount travels with the option list into the option filters.
     */
    private fun searchForVariants(
        query: String,
        options: List<String>,
        id: Long,
        offset: Long,
        limit: Long
    ): suspend () -> List<VariantWithRelations> = {
        val optionsCount = options.size.toLong()
        val normalizedQuery = DatabaseFactory.toFtsQuery(query)
        val variantIdRows = when {
            // Each branch passes the limit before the offset. For example, an empty query with
            // tags [red] uses selectFiltered, and text with no tags uses selectByName.
            query.isEmpty() && options.isEmpty() ->
                ftsTablesQueries.selectByIdRange(id, limit, offset)
            query.isEmpty() ->
                ftsTablesQueries.selectFiltered(id, options, optionsCount, limit, offset)
            options.isEmpty() ->
                ftsTablesQueries.selectByName(id, normalizedQuery, limit, offset)
            else ->
                ftsTablesQueries.selectByRangeAndKeys(id, options, optionsCount, normalizedQuery, limit, offset)
        }.executeAsList()
        val variants = variantQueries.selectMany(variantIdRows.map { it.id }).executeAsList()
        SyncLogger.info(
            "ProductStore",
            "Fetched ${variants.size} variants from persistence with search query $query and options $options"
        )
        buildVariants(variants)
    }

    /**
     * The matching variant ids come from selectByKey with the limit before the offset, and those
     * variants are then loaded and built with their parents.
     */
    private fun searchForVariantsWithBarcode(
        barcode: String,
        offset: Long,
        limit: Long
    ): suspend () -> List<VariantWithRelations> = {
        SyncLogger.info("ProductStore", "Attempting to scan barcode: $barcode")
        val variantIdRows = ftsTablesQueries.selectByKey(barcode, limit, offset).executeAsList()
        SyncLogger.info(
            "ProductStore",
            "Fetched ${variantIdRows.size} variants from persistence with barcode: $barcode"
        )
        val variants = variantQueries.selectMany(variantIdRows.map { it.id }).executeAsList()
        buildVariants(variants)
    }

    /**
     * CREATED_AT uses only the reverse flag and TITLE uses both reverse and includeTranslation.
     * Any other sort key forces the reverse flag to false while still passing includeTranslation.
     */
    private fun productsFetch(
        args: ProductsQueryArgs
    ): suspend () -> List<ProductWithRelations> = {
        // The range queries take the limit first, then the offset.
        val productRows = when (args.sortKey) {
            ProductSortKeys.CREATED_AT ->
                queryProducts(args.limit, args.offset, args.reverse)
            ProductSortKeys.TITLE ->
                queryProductsByFlags(args.limit, args.offset, args.reverse, args.includeTranslation)
            else ->
                queryProductsByFlags(args.limit, args.offset, false, args.includeTranslation)
        }
        buildProducts(productRows, resolveSyncAvailability())
    }
}
