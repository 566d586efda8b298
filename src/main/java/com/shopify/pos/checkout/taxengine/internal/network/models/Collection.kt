/*
 * Holds a collection's numeric id and title as plain data.
 */
package com.shopify.pos.checkout.taxengine.internal.network.models

data class Collection(
    val id: Long,
    val title: String,
)
