package com.shopify.pos.checkout.internal

/**
 * files are used to persist offline orders data
 * encrypted files are identified based on their identity Id
 */
enum class POSFileType(val encryptedStoragePath: (Long) -> String, val unsecureStoragePath: String) {
    /**
     * Encrypted paths are scoped per identity id, while unsecure paths are shared.
     */
    OFFLINE_ORDERS(
        encryptedStoragePath = { identityId -> "/encrypted/$identityId/orders/" },
        unsecureStoragePath = "/orders"
    ),
    /**
     * Unsecure path sits under the offline orders directory.
     */
    OFFLINE_TRANSACTION_RECORD(
        encryptedStoragePath = { identityId -> "/encrypted/$identityId/payments/" },
        unsecureStoragePath = "/orders/payments"
    )
}
