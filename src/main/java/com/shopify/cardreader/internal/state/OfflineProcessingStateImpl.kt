/*
 * Represents an offline-processing payment state whose enter and leave hooks do nothing. Its only
 * action, approve, passes itself, the reader and the payment session to the state machine to move
 * to the payment-approved state.
 */
package com.shopify.cardreader.internal.state

import com.shopify.cardreader.CardReader
import com.shopify.cardreader.State
import com.shopify.cardreader.StateTransitionResult
import com.shopify.cardreader.internal.CardData
import com.shopify.cardreader.internal.PaymentSession
import kotlinx.coroutines.CoroutineScope

internal class OfflineProcessingStateImpl(
  override val cardReader: CardReader,
  override val cardData: CardData,
  private val paymentSession: PaymentSession,
  private val stateMachine: StateMachine,
) : State.OfflineProcessing() {

  override fun CoroutineScope.onEnter() {}

  override suspend fun onLeave() {}

  override suspend fun approve(): StateTransitionResult<State.PaymentProcessed> {
    return stateMachine.transitToPaymentApproved(this, cardReader, paymentSession)
  }
}
