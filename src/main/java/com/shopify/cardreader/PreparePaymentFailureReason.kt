/*
 * A closed set of singleton reasons, so callers can match them exhaustively with when.
 */
package com.shopify.cardreader

sealed class PreparePaymentFailureReason {
    object CountryLocationMismatch : PreparePaymentFailureReason()

    object Network : PreparePaymentFailureReason()

    object Generic : PreparePaymentFailureReason()
}
