/*
 * Connection outcome built on Throwable, so it can be thrown; Initialization is its one Error
 * case.
 */
package com.shopify.pos.paymentpartnerplatformsdk.serialization

sealed class ConnectionResult: Throwable() {
    sealed class Error: ConnectionResult() {
        data object Initialization: Error()
    }
}
