package com.shopify.cardreader.internal.state

import bridge.shopify.pos.instrumentation.MetricName
import com.shopify.cardreader.AnalyticsEvent
import com.shopify.cardreader.CardReader
import com.shopify.cardreader.CardReaderConnectionError
import com.shopify.cardreader.State
import com.shopify.cardreader.internal.Analytics
import com.shopify.cardreader.internal.RealtimeMeter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DisconnectingStateImpl(
    override val cardReader: CardReader,
    override val autoConnect: State.AutoConnect,
    override val previousCardReaderConnectionError: CardReaderConnectionError?,
    private val stateMachine: StateMachine,
) : State.Disconnecting() {
    override suspend fun onLeave() {
        // The disconnect metric is counted on leaving this state rather than on entering it. The
        // firmware version is always reported as null here.
        RealtimeMeter.incrementCounterWithTags(
            MetricName.CARD_READER_SDK_DISCONNECT,
            "Disconnected",
            cardReaderType = cardReader.type,
            offlineAllowed = null,
            type = cardReader.connectionInterface::class.simpleName,
        )

        Analytics.postEvent(AnalyticsEvent.Disconnected(cardReader))
    }

    override fun CoroutineScope.onEnter() {
        launch {
            // The disconnect is awaited before the transition, so Disconnected is only reached
            // after the reader call returns.
            cardReader.disconnect()

            // The auto-connect setting and the prior connection error are carried into
            // Disconnected unchanged.
            stateMachine.transitToDisconnected(
                this@DisconnectingStateImpl,
                autoConnect,
                previousCardReaderConnectionError,
            )
        }
    }
}
