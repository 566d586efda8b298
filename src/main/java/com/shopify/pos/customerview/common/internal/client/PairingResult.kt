package com.shopify.pos.customerview.common.internal.client

/**
 * Result of the configuration operation of a Customer View with a particular POS client (delegate).
 */
sealed class PairingResult {
    /**
     * Represents a successful configuration operation carrying the resulting [CustomerViewMetaData]
     */
    data class Success(val customerViewMetaData: CustomerViewMetaData) : PairingResult()
    /**
     * Represents a failed configuration operation where the Customer View was not configured
     */
    data class Failure(val reason: CertificateDownloadError) : PairingResult()
}
