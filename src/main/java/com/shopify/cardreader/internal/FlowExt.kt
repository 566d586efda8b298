/*
 * Adds two Flow helpers: taking the first value or null, and merging two flows concurrently.
 */
package com.shopify.cardreader.internal

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.flowOf

internal suspend fun <T> Flow<T>.firstOrNull(): T? {
    return try {
        this.first()
    } catch (e: NoSuchElementException) {
        // A null result can mean an empty flow or a first value that was itself null.
        null
    }
}

internal fun <T> Flow<T>.mergeWith(other: Flow<T>): Flow<T> =
    flowOf(this, other).flattenMerge()
