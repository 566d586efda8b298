package com.shopify.cardreader.internal.state

import com.shopify.cardreader.AnalyticsEvent
import com.shopify.cardreader.CardReader
import com.shopify.cardreader.State
import com.shopify.cardreader.internal.Analytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ConnectedStateImpl(
    override val cardReader: CardReader,
    private val stateMachine: StateMachine,
) : State.Connected() {

    override fun CoroutineScope.onEnter() {
        Analytics.postEvent(AnalyticsEvent.Connected(cardReader))

        launch {
            val otaUpdateBatch = cardReader.pendingOtaUpdateBatch.value
            // An OTA update is entered when another update is still queued, or when the batch
            // summary marks it required. A null summary counts as not required.
            if (otaUpdateBatch.hasNext() || otaUpdateBatch.summary?.isRequired == true) {
                // This passes the current state as the source of the transition.
                stateMachine.transitToOtaUpdate(this@ConnectedStateImpl, cardReader, otaUpdateBatch, null)
            } else {
                // With nothing pending, the reader goes straight to Ready.
                stateMachine.transitToReady(this@ConnectedStateImpl, cardReader)
            }
        }
    }

    override suspend fun onLeave() {
    }
}
