/*
 * Exposes a Stripe over-the-air update as a batch holding one update: next() builds a
 * StripeOtaUpdate from the wrapper and summary. postState stores the latest state and pushes it to
 * subscribers of the shared flow; the flow keeps no replay, so a subscriber sees only states
 * posted after it subscribes.
 */
package com.shopify.cardreader.internal.stripe

import com.shopify.cardreader.OtaUpdate
import com.shopify.cardreader.OtaUpdateBatchSummary
import com.shopify.cardreader.internal.Logger
import com.shopify.cardreader.internal.OtaUpdateBatch
import com.shopify.pos.stripewrapper.StripeWrapper
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

internal class StripeOtaUpdateBatch(private val stripeWrapper: StripeWrapper, override val summary: OtaUpdateBatchSummary) : OtaUpdateBatch {
    /**
     * Reads as Completed until postState is first called.
     */
    override var updateState: OtaUpdate.UpdateState = OtaUpdate.UpdateState.Completed()
    /**
     * With ten buffer slots and DROP_OLDEST, tryEmit never suspends or fails; a slow collector
     * loses the oldest states instead.
     */
    private val sharedFlow = MutableSharedFlow<OtaUpdate.UpdateState>(0,10, BufferOverflow.DROP_OLDEST)

    override fun isEmpty(): Boolean = false
    override fun hasNext(): Boolean = false
    override fun next(): OtaUpdate = StripeOtaUpdate(stripeWrapper, summary)

    override fun postState(state: OtaUpdate.UpdateState) {
        Logger.info("StripeOtaUpdateBatch", "StripeOtaUpdateBatch postState: $state")
        updateState = state
        sharedFlow.tryEmit(state)
    }

    override fun subscribe(): Flow<OtaUpdate.UpdateState> {
        return sharedFlow
    }

    override fun close() {
    }

    override fun toString(): String = "StripeOtaUpdateBatch(summary=$summary)"
}
