/*
 * Waits for the card to be removed: onEnter starts the reader's asynchronous removal wait, handing
 * it a shared deferred, and await suspends on that deferred before passing this state to the
 * supplied transition function.
 */
package com.shopify.cardreader.internal.state

import com.shopify.cardreader.CardReader
import com.shopify.cardreader.CardRejectionReason
import com.shopify.cardreader.State
import com.shopify.cardreader.StateTransitionResult
import com.shopify.cardreader.waitForCardRemovalInAsync
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope

internal class AwaitCardRemovalStateImpl(
    override val cardRejection: CardRejectionReason?,
    private val cardReader: CardReader,
    private val nextTransition: suspend (State) -> StateTransitionResult<State>
) : State.AwaitCardRemoval() {
    /**
     * Shared by onEnter and await, so onEnter must run first for await to resume.
     */
    private var isCardRemoved: CompletableDeferred<Unit> = CompletableDeferred()

    override suspend fun await(): StateTransitionResult<State> {
        isCardRemoved.await()
        return nextTransition(this)
    }

    override suspend fun onLeave() = Unit

    override fun CoroutineScope.onEnter() { cardReader.waitForCardRemovalInAsync(this, isCardRemoved) }
}
