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
import app.serializers.ProductSummary
import app.serializers.ProductWithRelations
import app.serializers.VariantWithRelations
import app.serializers.InventoryLevelWithRelations
import app.serializers.SearchResults
import app.storage.CheckProductsIntegrityInfo
import app.storage.InstantPref
import app.storage.KeyValueStorage
import app.storage.PhantomBox
import app.storage.PrefSerialProperty
import app.storage.PrefStringProperty
import app.storage.PrefWrappedProperty
import app.storage.StorageProvider
import app.storage.SyncWindow
import app.variants.FetchDeletedProductVariantsTask
import app.variants.FetchNewProductVariantsTask
import app.variants.FetchPublishedVariantsTask
import app.integrity.FetchDeletedProductsTask
import app.integrity.FetchNewProductsTask
import app.integrity.FetchUnpublishedProductsTask

public class ProductStore(
    private val productQueries: SessionQueries,
    private val productOptionQueries: ChannelQueries,
    private val productAppOwnerQueries: LabelQueries,
    private val productComponentsSectionQueries: TagQueries,
    private val variantQueries: VersionQueries,
    private val inventoryLevelQueries: BundleComponentsMapper,
    private val inventoryQuantityQueries: ComplianceQueries,
    private val ftsTablesQueries: PriceQueries,
    private val productTranslationQueries: UpdateQueries,
    private val variantTranslationQueries: LinkQueries,
    private val prefsAccess: KeyValueStorage,
    private val io: StorageProvider,
) : ProductSyncer {
    /**
     * The key has no "productStore." prefix, unlike most keys below. Changing any key string makes
     * the stored value unreachable.
     */
    override var lastProductConsolidatedUpdatedAt: Instant? by
        InstantPref(prefsAccess, "lastProductConsolidatedUpdatedAt")
    override var lastUnpublishedProductEventCursor: String? by
        PrefStringProperty(
            prefsAccess,
            "lastUnpublishedProductEventCursor",
        )
    override var lastUnpublishedProductEventDate: Instant? by
        InstantPref(
            prefsAccess,
            "productStore.lastUnpublishedProductEventDate",
        )
    override var lastProductDeletionEventDate: Instant? by
        InstantPref(
            prefsAccess,
            "productStore.lastProductDeletionEventDate",
        )
    override var lastVariantDeletionEventDate: Instant? by
        InstantPref(
            prefsAccess,
            "productStore.lastVariantDeletionEventDate",
        )
    /**
     * When nothing is stored yet, reads return CheckProductsIntegrityInfo(null, false) instead of
     * null.
     */
    override var checkProductsIntegrityInfo: CheckProductsIntegrityInfo by
        PrefSerialProperty(
            prefsAccess,
            "productStore.checkProductsIntegrityInfo",
            CheckProductsIntegrityInfo.serializer(),
        ).orDefault(
            CheckProductsIntegrityInfo(null, false),
        )
    override var lastUnpublishedVariantUpdatedAtDate: Instant? by
        InstantPref(
            prefsAccess,
            "productStore.lastUnpublishedVariantUpdatedAtDate",
        )
    /**
     * The key says "Variant prices" while the property says contextual prices. Keep the stored key
     * as it is so existing values stay readable.
     */
    override var lastVariantContextualPricesUpdateSyncWindow: SyncWindow?
        by
        PrefSerialProperty(
            prefsAccess,
            "productStore.lastVariantPricesUpdateSyncWindow",
            SyncWindow.serializer(),
        )
    override var lastProductContextualPricesUpdateSyncWindow: SyncWindow?
        by
        PrefSerialProperty(
            prefsAccess,
            "productStore.lastProductPricesUpdateSyncWindow",
            SyncWindow.serializer(),
        )
    /**
     * The storage key comes from the property itself through keyFor, so renaming this property
     * changes the key and earlier stored windows are no longer read. The same applies to the other
     * job sync window properties below.
     */
    override var lastFetchNewProductsJobSyncWindow: PhantomBox<FetchNewProductsTask, SyncWindow>?
        by
        PrefWrappedProperty(
            prefsAccess,
            keyFor(this::lastFetchNewProductsJobSyncWindow),
            SyncWindow.serializer(),
        )
    override var lastFetchNewProductVariantsJobSyncWindow: PhantomBox<FetchNewProductVariantsTask, SyncWindow>?
        by
        PrefWrappedProperty(
            prefsAccess,
            keyFor(this::lastFetchNewProductVariantsJobSyncWindow),
            SyncWindow.serializer(),
        )
    override var lastFetchPublishedVariantsJobSyncWindow: PhantomBox<FetchPublishedVariantsTask, SyncWindow>?
        by
        PrefWrappedProperty(
            prefsAccess,
            keyFor(this::lastFetchPublishedVariantsJobSyncWindow),
            SyncWindow.serializer(),
        )
    override var lastFetchDeletedProductsJobSyncWindow: PhantomBox<FetchDeletedProductsTask, SyncWindow>?
        by
        PrefWrappedProperty(
            prefsAccess,
            keyFor(this::lastFetchDeletedProductsJobSyncWindow),
            SyncWindow.serializer(),
        )
    override var lastFetchDeletedProductVariantsJobSyncWindow: PhantomBox<FetchDeletedProductVariantsTask, SyncWindow>?
        by
        PrefWrappedProperty(
            prefsAccess,
            keyFor(this::lastFetchDeletedProductVariantsJobSyncWindow),
            SyncWindow.serializer(),
        )
    override var lastFetchUnpublishedProductsJobSyncWindow: PhantomBox<FetchUnpublishedProductsTask, SyncWindow>?
        by
        PrefWrappedProperty(
            prefsAccess,
            keyFor(this::lastFetchUnpublishedProductsJobSyncWindow),
            SyncWindow.serializer(),
        )

    // Inserts a placeholder product row for a product id that is not stored yet.
    private fun insertEmptyProduct(productId: Long) {
        // The same fixed instant fills every timestamp field of a placeholder row, so these rows
        // can be recognised by that value until a real product record overwrites them.
        val epochStart =
            LocalDateTime(1990, Month.JANUARY, 1, 0, 0, 0, 0)
                .toInstant(TimeZone.UTC)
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

    private fun assembleInventoryLevels(levels: List<InventoryLevel>): List<InventoryLevelWithRelations> {
        // Entries are keyed by levelId, and quantities are attached to those entries in place.
        val result = levels.associate { it.levelId to InventoryLevelWithRelations.fromRecord(it) }
        val ids = levels.map { it.levelId }
        for (level in levels) {
            for (quantity in
                inventoryQuantityQueries
                    .selectComplianceByIds(ids)
                    .executeAsList()
            ) {
                result[level.levelId]?.quantities?.add(quantity)
            }
        }
        return result.values.toList()
    }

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
                ProductWithRelations.Sections.App2(app.appOwnerId, app.name, app.firstParty),
            ),
        )
    }

    internal fun buildProducts(
        products: List<Product2>,
        kinds: List<ContentKind>,
        distinctVariants: Boolean = false,
    ): List<ProductWithRelations> {
        // associate keeps the last record for a repeated id. Results follow the order of first
        // appearance in the input, and relations are attached to these entries in place.
        val result = products.associate { it.id to ProductWithRelations.fromRecord(it) }
        val ids = products.map { it.id }
        // Only the relation kinds listed are queried, so an empty list returns bare products.
        for (kind in kinds) {
            when (kind) {
                ContentKind.OPTION -> {
                    val options = productOptionQueries.selectChannelsByIds(ids).executeAsList()
                    for (option in options) {
                        result[option.productId]?.options?.add(option)
                    }
                }
                ContentKind.VARIANT -> {
                    val variants = variantQueries.selectVariantsByProductIds(ids).executeAsList()
                        .let { values ->
                            if (!distinctVariants || values.isEmpty()) {
                                values
                            } else {
                                values.distinctBy { it.productId }
                            }
                        }
                    for (variant in variants) {
                        // Variants whose product is not in this batch are skipped.
                        val record = result[variant.productId]?.variants ?: continue
                        VariantWithRelations.fromRecord(variant).let {
                            variantTranslationQueries.selectLinkById(variant.id)
                                .executeAsOneOrNull()
                                ?.let { t -> it.setTranslation(t) }
                            record.add(it)
                        }
                    }
                }
                ContentKind.SECTIONS -> {
                    val sections =
                        productComponentsSectionQueries.selectTagsByIds(ids).executeAsList()
                    for (section in sections) {
                        // A section whose app owner lookup finds no row is dropped silently.
                        result[section.productId]?.let { appendSection(it, section) }
                    }
                }
                ContentKind.TRANSLATION -> {
                    val translations = productTranslationQueries.selectByIds(ids).executeAsList()
                    for (translation in translations) {
                        result[translation.productId]?.setTranslation(translation)
                    }
                }
            }
        }
        return result.values.toList()
    }

    private fun deleteInventory(ids: List<Long>) {
        // Level ids have to be read before any rows are deleted. Quantities are removed by those
        // level ids, and that lookup would find nothing once the levels are gone.
        val levels = inventoryLevelQueries.selectImagesByIds(ids).executeAsList()
        inventoryQuantityQueries.deleteByIds(levels.map { it.levelId })
        inventoryLevelQueries.deleteByIds(ids)
    }

    private fun countMatchingVariants(query: String): Long {
        // The numeric arguments are passed positionally to the query. Their order must match its
        // parameter list.
        val count = ftsTablesQueries.countNear(query, 5.0, 20.0, 10.0, 5.0, 1.0, 5.0, 5.0, 5.0)
        return count.executeAsOne()
    }

    private fun countMatchingProducts(query: String): Long {
        val count = ftsTablesQueries.countByKey(query, 5.0, 20.0, 10.0, 1.0, 5.0)
        return count.executeAsOne()
    }

    private fun findMatchingVariantIds(
        query: String,
        minId: Long,
        maxId: Long,
    ): List<Long> {
        // The bounds go to the query as maxId, then minId. Keep this order when the query's
        // parameters change.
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
        // Here too the upper bound comes before the lower bound.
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

    private fun queryProductsByFlags(
        minId: Long,
        maxId: Long,
        flagA: Boolean,
        flagB: Boolean,
    ): List<Product2> =
        when {
            // Each of the four flag combinations maps to its own query, and both bounds are passed
            // through unchanged.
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

    private fun queryProducts(
        minId: Long,
        maxId: Long,
        flagA: Boolean,
    ): List<Product2> =
        if (flagA) {
            // flagA alone picks between the two range queries.
            productQueries.selectSessionsWithin(minId, maxId).executeAsList()
        } else {
            productQueries.selectSessionsAfter(minId, maxId).executeAsList()
        }

    /**
     * Which relation kinds get loaded depends on the sync status. A missing status counts as
     * unavailable.
     */
    private suspend fun resolveSyncAvailability(): List<ContentKind> =
        executor(ExecutorKind.DEFAULT).runSuspending {
            val status = io.getSyncRepository().fetchStatus()
            val available = status?.isAvailable() ?: false
            if (available) ProductSyncStatus.available() else ProductSyncStatus.unavailable()
        }

    private fun persistVariant(variant: VariantWithRelations) {
        variantQueries.insertVariant(variant.record)
        // A variant with no parent product attached has its inventory rows for this id removed.
        // Any level it carries is inserted again below.
        if (null == variant.product) {
            deleteInventory(listOf(variant.id))
        }
        ftsTablesQueries.updateDetails(
            variant.id,
            variant.productId,
            variant.sku,
            variant.barcode,
            variant.title,
        )
        variant.inventoryLevel?.let {
            inventoryLevelQueries.insertInventoryLevel(it.record)
            // Quantities are stored only when the variant carries an inventory level, and they are
            // skipped when the list is null.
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
        variant.translation?.let { saveVariantTranslation(it) }
    }

    private fun updateTranslation(
        translation: ProductTranslation?,
        product: ProductWithRelations,
    ) {
        // A null translation leaves both the translation table and the search names untouched.
        translation ?: return
        productTranslationQueries
            .transaction(false) {
                // The rollback hook is registered before the writes, so a failure in either insert
                // runs it with the product and translation involved.
                afterRollback(TranslationFailureLogger(product, translation))
                productTranslationQueries.insertUpdate(translation)
                ftsTablesQueries.updateNames(
                    translation.title,
                    translation.description,
                    translation.productId,
                )
            }
    }

    private fun saveVariantTranslation(translation: VariantTranslation) {
        variantTranslationQueries
            .transaction(false) {
                afterRollback(VariantTranslationsFailureLog(translation))
                variantTranslationQueries.insertLink(translation)
                ftsTablesQueries.updateValue(
                    translation.productId,
                    translation.variantId,
                    translation.options.map { item: List<String> ->
                        item.getOrNull(1)
                    }.joinToString("/"),
                )
            }
    }

    override suspend fun fetchProduct(id: Long): ProductWithRelations? =
        executor(ExecutorKind.DEFAULT).runSuspending {
            val product = productQueries.selectSessionById(id).executeAsOneOrNull() ?: return@runSuspending null
            val include = resolveSyncAvailability()
            // first() is safe here because one stored product always produces exactly one entry.
            buildProducts(listOf(product), include).first()
        }

    override suspend fun saveProductPrices(prices: List<ProductContextualPrice>) {
        executor(ExecutorKind.DEFAULT).runSuspending {
            // The whole price list is written inside one product transaction.
            productQueries.transaction(body = ProductContextualPricesTransaction(prices, this@ProductStore))
        }
    }

    override suspend fun fetchLastSync(): Instant? =
        executor(ExecutorKind.DEFAULT).runSuspending { productQueries.selectLastStart().executeAsOneOrNull() }

    override suspend fun saveVariants(variants: List<VariantWithRelations>) {
        executor(ExecutorKind.DEFAULT).runSuspending {
            persistVariants(variants)
        }
    }

    override suspend fun saveVariantTranslations(translations: List<VariantTranslation>) {
        executor(ExecutorKind.DEFAULT).runSuspending {
            variantTranslationQueries.transaction(
                body = VariantTranslationsTransaction(translations, this@ProductStore),
            )
        }
    }

    override fun persistProducts(products: List<ProductWithRelations>) {
        // This runs on the caller's thread. saveProducts is the variant dispatched to the default
        // executor.
        productQueries.transaction(body = ProductsPersistTransaction(products, this))
    }

    fun buildVariants(variants: List<Variant>): List<VariantWithRelations> {
        // Parents are built with options and translation only. Variants whose product row is
        // missing are left out of the result.
        val productLookup: Map<Long, ProductWithRelations> =
            buildProducts(
                productQueries
                    .selectSessionsByIds(variants.map { it.productId })
                    .executeAsList(),
                listOf(ContentKind.OPTION, ContentKind.TRANSLATION),
            ).associateBy { it.id }
        return variants
            .mapNotNull { variant ->
                productLookup[variant.productId]?.let { parent ->
                    VariantWithRelations.fromRecord(variant).also {
                        it.product = parent
                        // Every link row found for the variant is applied in turn, so the last one
                        // wins.
                        variantTranslationQueries.selectLinkById(variant.id).executeAsList()
                            .forEach { t -> it.setTranslation(t) }
                    }
                }
            }
    }

    override suspend fun loadProductVariants(productId: Long): List<VariantWithRelations> =
        executor(ExecutorKind.DEFAULT).runSuspending {
            val variants = variantQueries.selectVariantsByProductId(productId).executeAsList()
            buildVariants(variants)
        }

    /**
     * The value is computed on every read by ProductStoreChecker from this store's state.
     */
    override val isSyncing: Boolean
        get() = ProductStoreChecker.isEmpty(this)

    override suspend fun fetchDeltaSync(): Instant? =
        executor(ExecutorKind.DEFAULT).runSuspending {
            productTranslationQueries.selectLastModified().executeAsOneOrNull()
        }

    override suspend fun deleteProducts(ids: List<Long>) {
        executor(ExecutorKind.DEFAULT).runSuspending {
            // The deletion work lives in ProductsDeleteTransaction and runs within a single
            // product transaction.
            productQueries.transaction(body = ProductsDeleteTransaction(this@ProductStore, ids))
        }
    }

    override suspend fun saveProducts(products: List<ProductWithRelations>) {
        executor(ExecutorKind.DEFAULT).runSuspending {
            persistProducts(products)
        }
    }

    override suspend fun fetchVariantSync(): Instant? =
        executor(ExecutorKind.DEFAULT).runSuspending {
            variantQueries.selectLastModified().executeAsOneOrNull()
        }

    override suspend fun fetchPage(
        query: String,
        minId: Long,
        maxId: Long,
        flag: Boolean,
    ): SearchResults<ProductWithRelations>? =
        executor(ExecutorKind.DEFAULT).runSuspending(
            ProductSearchFetch(query, flag, this@ProductStore, minId, maxId),
        )

    override suspend fun searchProducts(
        id: Long,
        query: String,
        tags: List<String>,
        minId: Long,
        maxId: Long,
    ): List<VariantWithRelations> =
        executor(ExecutorKind.DEFAULT).runSuspending(
            SortedProductsFetch(tags, query, this@ProductStore, id, minId, maxId),
        )

    override suspend fun fetchPriceSync(): Instant? =
        executor(ExecutorKind.DEFAULT).runSuspending {
            productQueries.selectCreated().executeAsOneOrNull()
        }

    override suspend fun searchByText(
        query: String,
        minId: Long,
        maxId: Long,
    ): List<VariantWithRelations> =
        executor(ExecutorKind.DEFAULT).runSuspending(
            VariantSearchFetch(query, this@ProductStore, maxId, minId),
        )

    override suspend fun loadProducts(
        minId: Long,
        maxId: Long,
    ): List<ProductWithRelations> =
        executor(ExecutorKind.DEFAULT).runSuspending {
            // The arguments go in as (maxId, minId), reversed from this method's own parameters.
            val results = productQueries.selectSessionsByOwner(maxId, minId).executeAsList()
            val include = resolveSyncAvailability()
            buildProducts(results, include)
        }

    override suspend fun loadProductsByIds(
        ids: List<Long>,
        distinct: Boolean,
    ): List<ProductWithRelations> =
        executor(ExecutorKind.DEFAULT).runSuspending {
            val results = productQueries.selectSessionsByIds(ids).executeAsList()
            val include = resolveSyncAvailability()
            buildProducts(results, include, distinct)
        }

    override suspend fun saveTranslations(translations: List<ProductTranslationUpdate>) {
        executor(ExecutorKind.DEFAULT).runSuspending {
            productTranslationQueries.transaction(
                body = ProductTranslationsTransaction(translations, this@ProductStore),
            )
        }
    }

    override suspend fun fetchStockSync(): Instant? =
        executor(ExecutorKind.DEFAULT).runSuspending {
            productQueries.selectLastModified().executeAsOneOrNull()
        }

    override suspend fun loadProductSummaries(): List<ProductSummary> =
        executor(ExecutorKind.DEFAULT).runSuspending {
            productQueries
                .selectAll()
                .executeAsList()
                .mapNotNull { ProductSummary.fromRecord(it) }
        }

    /**
     * This runs on the caller's thread. saveVariants wraps it on the default executor.
     */
    override fun persistVariants(variants: List<VariantWithRelations>) {
        val ids = variants.map { it.productId }
        val stored = productQueries.selectSessionsByIds(ids).executeAsList().map { it.id }
        val missingIds = ids.filter { !stored.contains(it) }
        // Placeholder parents are written before the variant transaction starts, so every variant
        // stored there has a product row to belong to. The ids that got a placeholder are handed
        // on to the transaction.
        missingIds.forEach { insertEmptyProduct(it) }
        variantQueries.transaction(
            body = VariantsPersistTransaction(variants, this, missingIds),
        )
    }

    override suspend fun fetchMediaSync(): Instant? =
        executor(ExecutorKind.DEFAULT).runSuspending {
            variantQueries.selectCreated().executeAsOneOrNull()
        }

    override suspend fun fetchVariantsByIds(ids: List<Long>): List<VariantWithRelations> =
        executor(ExecutorKind.DEFAULT).runSuspending {
            buildVariants(variantQueries.selectVariantsByIds(ids).executeAsList())
        }

    override suspend fun fetchOptionSync(): Instant? =
        executor(ExecutorKind.DEFAULT).runSuspending {
            variantQueries.selectUpdated().executeAsOneOrNull()
        }

    override suspend fun fetchInventoryLevel(variantId: Long, locationId: Long): InventoryLevelWithRelations? =
        executor(ExecutorKind.DEFAULT).runSuspending {
            // A missing level for this variant and location gives null. Otherwise the one level is
            // assembled and returned.
            inventoryLevelQueries
                .selectInventoryLevel(variantId, locationId)
                .executeAsOneOrNull()
                ?.let { assembleInventoryLevels(listOf(it)).first() }
        }

    override suspend fun fetchTranslationSync(): Instant? =
        executor(ExecutorKind.DEFAULT).runSuspending {
            variantTranslationQueries.selectLastModified().executeAsOneOrNull()
        }

    override suspend fun fetchChanges(query: ProductsQueryArgs): List<ProductWithRelations> =
        executor(ExecutorKind.DEFAULT).runSuspending(
            ProductsQueryFetch(query, this@ProductStore),
        )

    override suspend fun fetchVariant(id: Long): VariantWithRelations? =
        executor(ExecutorKind.DEFAULT).runSuspending {
            val base = variantQueries.selectVariantById(id).executeAsOneOrNull() ?: return@runSuspending null
            buildVariants(listOf(base)).first()
        }

    override suspend fun deleteVariants(ids: List<Long>) {
        executor(ExecutorKind.DEFAULT).runSuspending {
            // Inventory goes first because deleteInventory looks up levels by these ids. The
            // search table is then marked and cleared for the same ids.
            deleteInventory(ids)
            variantQueries.deleteByIds(ids)
            ftsTablesQueries.markDeleted(ids)
            ftsTablesQueries.clearIds(ids)
        }
    }

    override suspend fun saveVariantPrices(prices: List<VariantContextualPrice>) {
        executor(ExecutorKind.DEFAULT).runSuspending {
            variantQueries.transaction(body = VariantContextualPricesTransaction(prices, this@ProductStore))
        }
    }
}
