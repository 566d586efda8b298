/*
 * Groups shop, user and location ids with optional device and order fields, plus an offline flag.
 */
package com.shopify.cardreader

data class PaymentMetadata(
    val shopId: Long,
    val userId: Long,
    val locationId: Long,
    val deviceId: Long?,
    val orderName: String?,
    val orderReference: String?,
    val offline: Boolean
)
