/*
 * Abstracts the tax engine's network reads, so callers get ApiResponse wrappers rather than raw
 * GraphQL results.
 */
package com.shopify.pos.checkout.taxengine.internal.network

import com.beldebex.CollectionProductsQuery
import com.beldebex.TaxOverridesQuery
import com.beldebex.TaxRatesForLocationQuery
import com.shopify.pos.checkout.internal.network.apollo.ApiResponse

/**
 * The Admin GraphQL calls the tax engine makes; the paged ones take the cursor of the page before
 * (null for the first page).
 */
internal interface TaxesApi {
    /**
     * Product ids of one collection, fetched a page at a time.
     */
    suspend fun getProductIds(collectionId: Long, cursor: String?): ApiResponse<CollectionProductsQuery.Data>

    suspend fun getTaxOverrides(locationId: Long, cursor: String?): ApiResponse<TaxOverridesQuery.Data>

    /**
     * Not paged: all tax rates for the location come in a single call.
     */
    suspend fun getTaxRatesForLocation(locationId: Long): ApiResponse<TaxRatesForLocationQuery.Data>
}
