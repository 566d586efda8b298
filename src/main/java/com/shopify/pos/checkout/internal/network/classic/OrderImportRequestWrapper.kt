/*
 * Serializable envelope that nests an OrderImport under an "order" key.
 */
package com.shopify.pos.checkout.internal.network.classic

import com.shopify.pos.checkout.internal.network.classic.models.OrderImport

@kotlinx.serialization.Serializable
internal class OrderImportRequestWrapper(
    val order: OrderImport
)
