package com.shopify.pos.checkout.taxengine.internal.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JSON format listing the products of a collection.
 * @param collectionId: The id of the collection being queried on.
 * @param productIds: The productIds that are a part of the collection.
 */
@Serializable
data class CollectionProductIds(
    @SerialName("collection_id") val collectionId: Long,
    @SerialName("product_ids") val productIds: List<Long>,
)
