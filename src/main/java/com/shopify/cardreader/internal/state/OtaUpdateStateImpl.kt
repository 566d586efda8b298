/*
 * Runs one over-the-air update from a batch for a card reader and picks the next reader state from
 * how that update ends. On entry it launches a coroutine. If the batch is empty, that coroutine
 * goes straight to Ready; otherwise it starts a latency timer, takes the next update and collects
 * its state flow. Initializing and Progress states are sent to analytics and reposted to the
 * batch, where subscribe() reads them. Completed and Aborted stop the timer and choose a
 * transition. On leaving, the batch is closed once no updates remain.
 */
package com.shopify.cardreader.internal.state

import bridge.shopify.pos.instrumentation.MetricName
import com.shopify.cardreader.AnalyticsEvent
import com.shopify.cardreader.CardReader
import com.shopify.cardreader.CardReaderConnectionError
import com.shopify.cardreader.ConnectionResult
import com.shopify.cardreader.OtaUpdate
import com.shopify.cardreader.State
import com.shopify.cardreader.StateTransitionResult
import com.shopify.cardreader.internal.Analytics
import com.shopify.cardreader.internal.Logger
import com.shopify.cardreader.internal.OtaUpdateBatch
import com.shopify.cardreader.internal.RealtimeMeter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

internal class OtaUpdateStateImpl(
  override val cardReader: CardReader,
  override val otaUpdateBatch: OtaUpdateBatch,
  private val stateMachine: StateMachine,
  // Optional transition to run once an update has completed.
  private val nextTransition: (suspend (State) -> StateTransitionResult<State>)? = null,
) : State.OtaUpdate() {

  /**
   * Starts the timer under the same gauge name that gaugeOtaUpdateAttemptLatency later stops, so
   * latency runs from just before next() to the Completed or Aborted state.
   */
  private fun startOtaUpdateAttemptTimer() {
    RealtimeMeter.observeStartTimer(getObserveGaugeName())
  }

  private fun gaugeOtaUpdateAttemptLatency(tag: String) {
    RealtimeMeter.observeStopTimer(
      name = getObserveGaugeName(),
      event = tag,
      cardReaderType = cardReader.type,
    )
  }

  /**
   * The firmware gauge is used only when a summary exists and reports a firmware update; a null or
   * config-only summary falls back to the config gauge. Start and stop both recompute the name, so
   * they match while the summary is unchanged.
   */
  private fun getObserveGaugeName() = otaUpdateBatch.summary?.let {
    if (it.hasFirmwareUpdate) {
      MetricName.CARD_READER_SDK_OTA_FIRMWARE_UPDATE
    } else {
      MetricName.CARD_READER_SDK_OTA_CONFIG_UPDATE
    }
  } ?: MetricName.CARD_READER_SDK_OTA_CONFIG_UPDATE

  override fun CoroutineScope.onEnter() {
    launch {
      // Empty means both no remaining update and no summary; in that case no timer starts and
      // nothing is posted to the batch.
      if (noUpdateAvailable()) {
        Logger.info(TAG, "OTA update batch is empty - transitioning to Ready state")
        stateMachine.transitToReady(this@OtaUpdateStateImpl, cardReader)
        return@launch
      }
      startOtaUpdateAttemptTimer()
      // Collect the states of the next update in the batch.
      val update = otaUpdateBatch.next()
      val updateFlow = update.start()
      // Transitions are made inside this collector, so the Completed and Aborted branches move the
      // state machine while the update's flow is still being collected.
      updateFlow.collect {
        Logger.info(TAG, "OTA collected state: $it")
        when (it) {
          is com.shopify.cardreader.OtaUpdate.UpdateState.Initializing -> {
            Analytics.postEvent(AnalyticsEvent.CardReaderUpdateStarted(cardReader))
            otaUpdateBatch.postState(it)
          }
          is com.shopify.cardreader.OtaUpdate.UpdateState.Progress -> {
            Analytics.postEvent(
              AnalyticsEvent.CardReaderUpdateProgress(cardReader, it.percentage.toString()),
            )
            otaUpdateBatch.postState(it)
          }
          is com.shopify.cardreader.OtaUpdate.UpdateState.Completed -> {
            gaugeOtaUpdateAttemptLatency("Completed")
            Analytics.postEvent(AnalyticsEvent.CardReaderUpdateSuccess(cardReader))
            handleCompleted(it, update)
          }
          is com.shopify.cardreader.OtaUpdate.UpdateState.Aborted -> {
            // The timer tag is the failure type's enum name, e.g. BATTERY_LOW, the same reason
            // sent to analytics.
            gaugeOtaUpdateAttemptLatency(it.failureType.name)
            Analytics.postEvent(
              AnalyticsEvent.CardReaderUpdateFailed(cardReader, it.failureType.name),
            )
            handleAborted(it, update)
          }
        }
      }
    }
  }

  override suspend fun onLeave() {
    // While hasNext() is true the batch stays open for the updates still queued.
    if (!otaUpdateBatch.hasNext()) {
      Logger.info(TAG, "Leaving OtaUpdateState - closing batch broadcast channel")
      otaUpdateBatch.close()
    }
  }

  private suspend fun handleCompleted(completed: com.shopify.cardreader.OtaUpdate.UpdateState.Completed, update: com.shopify.cardreader.OtaUpdate) {
    // A supplied nextTransition overrides every built-in choice: Completed is posted, the callback
    // runs with this state, and its result is ignored.
    if (nextTransition != null) {
      otaUpdateBatch.postState(completed)
      nextTransition.invoke(this)
      return
    }

    // With updates still queued, Completed is not posted. The reader is disconnected with
    // auto-connect back to this same reader, so the batch continues instead of appearing finished.
    if (otaUpdateBatch.hasNext()) {
      stateMachine.transitToDisconnecting(this, cardReader, autoConnect = AutoConnect.CardReader(cardReader))
    } else {
      // For the last update, Completed is posted in both branches; only the reconnection
      // requirement decides between staying connected and disconnecting to the next available
      // reader.
      if (!update.isReconnectionRequired) {
        otaUpdateBatch.postState(completed)
        stateMachine.transitToConnected(this, cardReader)
      } else {
        otaUpdateBatch.postState(completed)
        stateMachine.transitToDisconnecting(this, cardReader, autoConnect = AutoConnect.NextAvailable)
      }
    }
  }

  /**
   * A missing summary counts as not required.
   */
  private fun isRequiredUpdate(): Boolean = otaUpdateBatch.summary?.isRequired == true

  private fun noUpdateAvailable(): Boolean = !otaUpdateBatch.hasNext() && otaUpdateBatch.summary == null

  /**
   * Builds the error attached to a required-update disconnect, e.g. COMMUNICATION_ERROR becomes
   * CommunicationError; NOT_REQUIRED, BUSY and UNKNOWN all become Unknown.
   */
  private fun com.shopify.cardreader.OtaUpdate.UpdateState.Aborted.FailureType.connectionError(): ConnectionResult.Error = when (this) {
    com.shopify.cardreader.OtaUpdate.UpdateState.Aborted.FailureType.BATTERY_LOW -> ConnectionResult.Error.LowBattery
    com.shopify.cardreader.OtaUpdate.UpdateState.Aborted.FailureType.COMMUNICATION_ERROR -> ConnectionResult.Error.CommunicationError
    com.shopify.cardreader.OtaUpdate.UpdateState.Aborted.FailureType.NOT_REQUIRED,
    com.shopify.cardreader.OtaUpdate.UpdateState.Aborted.FailureType.BUSY,
    com.shopify.cardreader.OtaUpdate.UpdateState.Aborted.FailureType.UNKNOWN -> ConnectionResult.Error.Unknown
  }

  private suspend fun onRequiredUpdateFailure(aborted: com.shopify.cardreader.OtaUpdate.UpdateState.Aborted) {
    otaUpdateBatch.postState(aborted)
    // Auto-connect is disabled and the mapped error is attached, so after a failed required update
    // the reader stays disconnected.
    stateMachine.transitToDisconnecting(
      this,
      cardReader,
      AutoConnect.Disabled,
      e = CardReaderConnectionError(cardReader, aborted.failureType.connectionError()),
    )
  }

  private suspend fun onReadyUpdateFailure(aborted: com.shopify.cardreader.OtaUpdate.UpdateState.Aborted, update: com.shopify.cardreader.OtaUpdate) {
    otaUpdateBatch.postState(aborted)
    // The transition on the failure depends on if the OTA requires a reconnect or not.
    if (update.isReconnectionRequired) {
      stateMachine.transitToDisconnecting(this, cardReader, AutoConnect.NextAvailable)
    } else {
      stateMachine.transitToConnected(this, cardReader)
    }
  }

  /**
   * Determines how the SDK should behave when an update attempt fails.
   * - A failed required update disconnects the reader and disables auto-connect.
   * - NOT_REQUIRED moves on to the next update in the batch, or completes the batch and disconnects.
   * - BUSY and BATTERY_LOW are handled like a failed ready update.
   * - UNKNOWN and COMMUNICATION_ERROR post the failure and disconnect the reader.
   */
  private suspend fun handleAborted(aborted: com.shopify.cardreader.OtaUpdate.UpdateState.Aborted, update: com.shopify.cardreader.OtaUpdate) {
    // The required check comes first, so for a required update every failure type takes the
    // disconnect-with-error path, including NOT_REQUIRED.
    if (isRequiredUpdate()) {
      onRequiredUpdateFailure(aborted)
    } else {
      when (aborted.failureType) {
        com.shopify.cardreader.OtaUpdate.UpdateState.Aborted.FailureType.BUSY, com.shopify.cardreader.OtaUpdate.UpdateState.Aborted.FailureType.BATTERY_LOW -> {
          onReadyUpdateFailure(aborted, update)
        }
        com.shopify.cardreader.OtaUpdate.UpdateState.Aborted.FailureType.NOT_REQUIRED -> {
          // NOT_REQUIRED is never posted as a failure; with more updates queued, the reader
          // reconnects to itself to continue the batch.
          if (otaUpdateBatch.hasNext()) {
            stateMachine.transitToDisconnecting(this, cardReader, autoConnect = AutoConnect.CardReader(cardReader))
          } else {
            // No more updates to process: report the batch as completed.
            otaUpdateBatch.postState(com.shopify.cardreader.OtaUpdate.UpdateState.Progress(100.0))
            // Progress at 100 is posted before Completed so subscribers see a full bar ahead of
            // the final state.
            otaUpdateBatch.postState(com.shopify.cardreader.OtaUpdate.UpdateState.Completed())
            stateMachine.transitToDisconnecting(this, cardReader, autoConnect = AutoConnect.NextAvailable)
          }
        }
        com.shopify.cardreader.OtaUpdate.UpdateState.Aborted.FailureType.UNKNOWN, com.shopify.cardreader.OtaUpdate.UpdateState.Aborted.FailureType.COMMUNICATION_ERROR -> {
          otaUpdateBatch.postState(aborted)
          stateMachine.transitToDisconnecting(this, cardReader, autoConnect = AutoConnect.NextAvailable)
        }
      }
    }
  }

  /**
   * Subscribers read the states that onEnter and the handlers repost to the batch, not the
   * update's own flow.
   */
  override fun subscribe(): Flow<com.shopify.cardreader.OtaUpdate.UpdateState> {
    Logger.info(TAG, "Subscribing to OTA batch flow")
    return otaUpdateBatch.subscribe()
  }

  private companion object {
    private const val TAG = "OtaUpdateStateImpl"
  }
}
