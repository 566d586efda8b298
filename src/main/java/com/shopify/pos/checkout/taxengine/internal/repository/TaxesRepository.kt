/*
 * Declares the tax data lookups, each returning a Result with a String error. The companion invoke
 * lets callers write TaxesRepository(taxesApi) as if calling a constructor, which builds the
 * TaxesApi-backed implementation.
 */
package com.shopify.pos.checkout.taxengine.internal.repository

import com.shopify.pos.checkout.Result
import com.shopify.pos.checkout.taxengine.internal.network.TaxesApi
import com.shopify.pos.checkout.taxengine.internal.network.models.CollectionProductIds
import com.shopify.pos.checkout.taxengine.internal.network.models.TaxRatesForLocationResponse

internal interface TaxesRepository {
    suspend fun getTaxRatesForLocation(locationId: Long): Result<TaxRatesForLocationResponse, String>

    suspend fun fetchCollections(productIds: Collection<Long>): Result<Map<Long, List<Long>>, String>

    suspend fun getProductIds(collectionId: Long): Result<CollectionProductIds, String>

    companion object {
        operator fun invoke(taxesApi: TaxesApi): TaxesRepository {
            return TaxesRepositoryImpl(taxesApi)
        }
    }
}
