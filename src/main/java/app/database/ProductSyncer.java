package app.database;

import com.admin.fragment.ProductContextualPrice;
import com.admin.fragment.VariantContextualPrice;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.datetime.Instant;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.integrity.FetchDeletedProductsTask;
import app.integrity.FetchNewProductsTask;
import app.integrity.FetchUnpublishedProductEventsJob;
import app.storage.SyncWindow;
import app.storage.CacheUpdate;
import app.storage.Holder;
import app.variants.FetchDeletedProductVariants;
import app.variants.FetchNewProductVariantsJob;
import app.variants.VariantEventsFetchEvent;
import app.serializers.InventoryLevelWithRelations;
import app.serializers.ProductWithRelations;
import app.serializers.PurchaseError;
import app.serializers.SearchResults;
import app.serializers.VariantWithRelations;

/**
 * Sync state and cache access for products; suspend methods return Object and complete through the
 * Continuation, as Kotlin coroutines require.
 */
public interface ProductSyncer {
    /**
     * @return the time stamp of the last full product completion
     */
    @Nullable
    Instant getLastFullSync();

    @Nullable
    Object fetchOption(long quizDropdownId, @NotNull Continuation<? super ProductWithRelations> $completion);

    /**
     * @return the cursor for the price view event fetch
     */
    @Nullable
    Holder<FetchDeletedProductVariants, SyncWindow> getPriceCursor();

    /**
     * Passing null clears the stored cursor.
     */
    void setPriceCursor(@Nullable Holder<FetchDeletedProductVariants, SyncWindow> value);

    @Nullable
    Object saveProductPrices(@NotNull List<ProductContextualPrice> prices, @NotNull Continuation<? super Unit> $completion);

    /**
     * Fetch the last product complete time stamp
     *
     * @return the last time stamp of the product complete
     */
    @Nullable
    Object fetchLastSync(@NotNull Continuation<? super Instant> $completion);

    /**
     * @return the product progress status
     */
    @Nullable
    SyncWindow getProgress();

    /**
     * Persist products
     *
     * @param products list of products to cache
     */
    @Nullable
    Object saveProducts(@NotNull List<VariantWithRelations> products, @NotNull Continuation<? super Unit> $completion);

    /**
     * The parameter is named prices but holds VariantTranslation rows.
     */
    @Nullable
    Object saveVariants(@NotNull List<VariantTranslation> prices, @NotNull Continuation<? super Unit> $completion);

    void setVariantCursor(@Nullable Holder<FetchNewProductVariantsJob, SyncWindow> value);

    /**
     * Caches options to target store
     *
     * @param options list of options to cache
     */
    void cacheOptions(@NotNull List<ProductWithRelations> options);

    /**
     * Load products persisted in the cache
     */
    @Nullable
    Object loadProducts(long limit, @NotNull Continuation<? super List<VariantWithRelations>> $completion);

    /**
     * Test the target product task
     *
     * @return if the target product sync is running
     */
    boolean isSyncing();

    /**
     * Each fetch*Sync method suspends and yields an Instant, or null when none is stored.
     */
    @Nullable
    Object fetchDeltaSync(@NotNull Continuation<? super Instant> $completion);

    /**
     * Remove deleted products from cache
     *
     * @param deleted list of deleted products
     */
    @Nullable
    Object deleteProducts(@NotNull List<Long> deleted, @NotNull Continuation<? super Unit> $completion);

    /**
     * @return the cursor for the product deleted event fetch
     */
    @Nullable
    Holder<FetchDeletedProductsTask, SyncWindow> getProductCursor();

    /**
     * Persist option list in the cache
     *
     * @param productOptions the options to cache
     */
    @Nullable
    Object saveOptions(@NotNull List<ProductWithRelations> productOptions, @NotNull Continuation<? super Unit> $completion);

    @Nullable
    Object fetchLastVariantSync(@NotNull Continuation<? super Instant> $completion);

    /**
     * @return the stored last option sync instant
     */
    @Nullable
    Instant getLastOptionSync();

    @Nullable
    Object fetchPage(@NotNull String sessionKey, long responseId, long quizDropdownId, boolean success, @NotNull Continuation<? super SearchResults<ProductWithRelations>> $completion);

    /**
     * @return the stored last variant sync instant
     */
    @Nullable
    Instant getLastVariantSync();

    /**
     * Mixes a String product id with numeric ids and a list of picking entries; all are required
     * and non-null.
     */
    @Nullable
    Object searchProducts(long barcode, @NotNull String productId, @NotNull List<String> pickingList, long channelId, long eventId, @NotNull Continuation<? super List<VariantWithRelations>> $completion);

    @Nullable
    Holder<FetchUnpublishedProductEventsJob, SyncWindow> getTranslationCursor();

    @Nullable
    Object fetchPriceSync(@NotNull Continuation<? super Instant> $completion);

    /**
     * @return the cursor for the product option event fetch
     */
    @Nullable
    Holder<VariantEventsFetchEvent, SyncWindow> getOptionCursor();

    @Nullable
    Object searchByText(@NotNull String barcode, long productId, long eventId, @NotNull Continuation<? super List<VariantWithRelations>> $completion);

    @Nullable
    Object loadOptions(long channelId, long eventId, @NotNull Continuation<? super List<ProductWithRelations>> $completion);

    @Nullable
    Object loadOptionsFor(@NotNull List<Long> ids, boolean sectionId, @NotNull Continuation<? super List<ProductWithRelations>> $completion);

    @Nullable
    Holder<FetchNewProductsTask, SyncWindow> getMediaCursor();

    /**
     * The parameter is named prices but holds ProductTranslationFetch rows.
     */
    @Nullable
    Object saveTranslations(@NotNull List<ProductTranslationFetch> prices, @NotNull Continuation<? super Unit> $completion);

    @Nullable
    Object fetchStockSync(@NotNull Continuation<? super Instant> $completion);

    @Nullable
    Object loadSections(@NotNull Continuation<? super List<? extends PurchaseError>> $completion);

    /**
     * Caches products to target store
     *
     * @param products list of products to cache
     */
    void cacheProducts(@NotNull List<VariantWithRelations> products);

    /**
     * Updates the persistent settings
     *
     * @param update the settings update
     */
    void setSettings(@NotNull CacheUpdate update);

    void setOptionCursor(@Nullable Holder<VariantEventsFetchEvent, SyncWindow> value);

    void setMediaCursor(@Nullable Holder<FetchNewProductsTask, SyncWindow> value);

    /**
     * Fetch the last product media time stamp
     * @return the last time stamp of the product media update
     */
    @Nullable
    Object fetchMediaSync(@NotNull Continuation<? super Instant> $completion);

    /**
     * @return the stored last media sync instant
     */
    @Nullable
    Instant getLastMediaSync();

    @Nullable
    Object fetchProductsByIds(@NotNull List<Long> productIds, @NotNull Continuation<? super List<VariantWithRelations>> $completion);

    void setLastOptionSync(@Nullable Instant value);

    void setProductCursor(@Nullable Holder<FetchDeletedProductsTask, SyncWindow> value);

    void setTranslationCursor(@Nullable Holder<FetchUnpublishedProductEventsJob, SyncWindow> value);

    /**
     * Fetches the last option change instant
     */
    @Nullable
    Object fetchOptionSync(@NotNull Continuation<? super Instant> $completion);

    @Nullable
    Object fetchVariant(long productId, long variantId, @NotNull Continuation<? super InventoryLevelWithRelations> $completion);

    @Nullable
    Object fetchTranslationSync(@NotNull Continuation<? super Instant> $completion);

    /**
     * @return the current sync status
     */
    @Nullable
    SyncWindow getStatus();

    void setLastFullSync(@Nullable Instant value);

    /**
     * Sets the current product sync status
     *
     * @param status the sync status
     */
    void setStatus(@Nullable SyncWindow status);

    void setLastPriceSync(@Nullable Instant value);

    /**
     * @return the persistent settings
     */
    @NotNull
    CacheUpdate getSettings();

    /**
     * Fetch a set of products based on the query argument.
     *
     * @param query the query criteria to match with fetched products
     * @return a list of products matching query criteria
     */
    @Nullable
    Object fetchChanges(@NotNull ProductsQueryArgs query, @NotNull Continuation<? super List<ProductWithRelations>> $completion);

    /**
     * Fetch a single product by ID
     *
     * @param productId the ID of the product to fetch
     * @return the fetched product, or null if not found
     */
    @Nullable
    Object fetchProduct(long productId, @NotNull Continuation<? super VariantWithRelations> $completion);

    void setLastVariantSync(@Nullable Instant value);

    /**
     * Suspends until the given ids are marked synced; an empty list should leave state unchanged.
     */
    @Nullable
    Object markSynced(@NotNull List<Long> ids, @NotNull Continuation<? super Unit> $completion);

    /**
     * Sets the current product sync progress
     *
     * @param progress the sync progress
     */
    void setProgress(@Nullable SyncWindow progress);

    void setLastMediaSync(@Nullable Instant value);

    /**
     * @return the cursor for the product variant stock event fetch
     */
    @Nullable
    Holder<FetchNewProductVariantsJob, SyncWindow> getVariantCursor();

    @Nullable
    Object saveVariantPrices(@NotNull List<VariantContextualPrice> prices, @NotNull Continuation<? super Unit> $completion);

    @Nullable
    Instant getLastPriceSync();

    void setCurrency(@Nullable String value);
}
