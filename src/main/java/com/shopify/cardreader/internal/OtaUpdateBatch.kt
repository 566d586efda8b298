/*
 * Describes a batch of over-the-air updates read like an iterator, with an update state that can
 * be posted, read, set and observed as a flow, plus a close call. EMPTY is a ready-made batch with
 * no updates whose state starts as completed.
 */
package com.shopify.cardreader.internal

import com.shopify.cardreader.OtaUpdate
import com.shopify.cardreader.OtaUpdateBatchSummary
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

interface OtaUpdateBatch {

    companion object {
        internal val EMPTY: OtaUpdateBatch = object : OtaUpdateBatch {
            override val summary: OtaUpdateBatchSummary? = null
            override var updateState: OtaUpdate.UpdateState = OtaUpdate.UpdateState.Completed()
            override fun isEmpty(): Boolean = true
            override fun hasNext(): Boolean = false
            // Callers should check hasNext first; on this batch next always throws.
            override fun next(): OtaUpdate = throw NoSuchElementException("Empty OtaUpdateBatch")
            // Posted states are dropped here, and subscribe returns a flow that completes without
            // emitting.
            override fun postState(state: OtaUpdate.UpdateState) {}
            override fun close() {}
            override fun subscribe(): Flow<OtaUpdate.UpdateState> = emptyFlow()
        }
    }

    val summary: OtaUpdateBatchSummary?

    fun isEmpty(): Boolean

    fun hasNext(): Boolean

    fun next(): OtaUpdate

    fun postState(state: OtaUpdate.UpdateState)

    var updateState: OtaUpdate.UpdateState

    fun subscribe(): Flow<OtaUpdate.UpdateState>

    fun close()
}
