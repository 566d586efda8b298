/*
 * Declares the scan that a reader search uses; callers collect the flow to receive updated lists.
 */
package com.shopify.cardreader.internal

import com.shopify.cardreader.CardReader
import com.shopify.cardreader.SDKDiscoveryMethod
import kotlinx.coroutines.flow.Flow

/**
 * Scans for readers reachable by the given discovery method; each emission is the list found so
 * far.
 */
internal interface CardReaderScanner {
    suspend fun scan(sdkDiscoveryMethod: SDKDiscoveryMethod): Flow<List<CardReader>>
}
