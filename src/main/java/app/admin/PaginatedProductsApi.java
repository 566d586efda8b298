/*
 * Declares paged suspend reads for products, translations, contextual prices, variant attributes
 * and deletion events. Each takes a page size and a cursor and returns one PageResult in a Result.
 */
package app.admin;

import com.admin.fragment.OfflineVariantAttributes;
import com.admin.fragment.ProductContextualPrice;
import com.admin.fragment.VariantContextualPrice;
import com.admin.queries.PaginatedDeletionEventsQuery;
import com.admin.queries.PaginatedProductTranslationsQuery;
import com.admin.queries.PaginatedProductsQuery;
import com.admin.queries.PaginatedVariantTranslationsQuery;
import com.admin.queries.ProductUnpublishedEventsQuery;

import java.util.List;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import kotlinx.datetime.Instant;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PaginatedProductsApi {
   /**
    * since is nullable here, so products can be requested without a start time, unlike the
    * translation and event reads.
    */
   Object fetchProducts(
      int pageSize,
      @Nullable String cursor,
      @Nullable Instant since,
      long locationId,
      boolean enabled,
      @NotNull Continuation<? super Result<PageResult<PaginatedProductsQuery.Product>>> continuation
   );

   /**
    * The locale and since are required; note that the cursor comes after since here but before it
    * in fetchProducts.
    */
   Object fetchVariantTranslations(
      int pageSize, @NotNull String locale, @NotNull Instant since, @Nullable String cursor, @NotNull Continuation<? super Result<PageResult<PaginatedVariantTranslationsQuery.Variant>>> continuation
   );

   /**
    * since is required; the cursor comes before it, unlike the translation reads.
    */
   Object fetchUnpublishedProductEvents(
      int pageSize, @Nullable String cursor, @NotNull Instant since, @NotNull Continuation<? super Result<PageResult<ProductUnpublishedEventsQuery.Node>>> continuation
   );

   /**
    * since is required and until optional, so the caller asks for changes from a fixed start up to
    * an optional end.
    */
   Object fetchProductContextualPrices(
      int pageSize,
      @Nullable String cursor,
      @NotNull Instant since,
      @Nullable Instant until,
      boolean enabled,
      long locationId,
      @NotNull Continuation<? super Result<PageResult<ProductContextualPrice>>> continuation
   );

   /**
    * Same parameters as fetchOfflineVariantAttributesSince except that since may be null here.
    */
   Object fetchOfflineVariantAttributes(
      int pageSize,
      long locationId,
      @Nullable String cursor,
      @Nullable Instant since,
      @NotNull List<String> keys,
      boolean enabled,
      @NotNull Continuation<? super Result<PageResult<OfflineVariantAttributes>>> continuation
   );

   /**
    * Same signature as fetchDeletedItems; both return PaginatedDeletionEventsQuery nodes.
    */
   Object fetchDeletionEvents(
      int pageSize, @Nullable String cursor, @NotNull Instant since, @NotNull Continuation<? super Result<PageResult<PaginatedDeletionEventsQuery.Node>>> continuation
   );

   /**
    * since is required here, which is the only difference from fetchOfflineVariantAttributes.
    */
   Object fetchOfflineVariantAttributesSince(
      int pageSize,
      long locationId,
      @Nullable String cursor,
      @NotNull Instant since,
      @NotNull List<String> keys,
      boolean enabled,
      @NotNull Continuation<? super Result<PageResult<OfflineVariantAttributes>>> continuation
   );

   Object fetchProductTranslations(
      int pageSize, @NotNull String locale, @NotNull Instant since, @Nullable String cursor, @NotNull Continuation<? super Result<PageResult<PaginatedProductTranslationsQuery.Product>>> continuation
   );

   /**
    * Mirrors fetchProductContextualPrices for variants, with the same parameter order and optional
    * until.
    */
   Object fetchVariantContextualPrices(
      int pageSize,
      @Nullable String cursor,
      @NotNull Instant since,
      @Nullable Instant until,
      boolean enabled,
      long locationId,
      @NotNull Continuation<? super Result<PageResult<VariantContextualPrice>>> continuation
   );

   Object fetchDeletedItems(
      int pageSize, @Nullable String cursor, @NotNull Instant since, @NotNull Continuation<? super Result<PageResult<PaginatedDeletionEventsQuery.Node>>> continuation
   );
}
