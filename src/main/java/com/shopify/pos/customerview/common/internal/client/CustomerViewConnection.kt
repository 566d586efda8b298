/*
 * Bundles an event flow with send and close lambdas, passing each call straight to the lambda
 * given by whoever built it.
 */
package com.shopify.pos.customerview.common.internal.client

import kotlinx.coroutines.flow.Flow

internal class CustomerViewConnection<M, E>(
    val events: Flow<E>,
    private val messageDelegate: suspend (M) -> Unit,
    private val closeDelegate: suspend () -> Unit
) {
    suspend fun close() = closeDelegate()

    suspend fun sendMessage(message: M) = messageDelegate(message)
}
