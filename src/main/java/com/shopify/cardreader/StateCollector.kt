/*
 * Reports every state transition to the JavaScript side, and for scanning and OTA update states
 * keeps sending their sub-events until those inner flows end. Each state is first logged and sent
 * as a STATE_TRANSITION event. Scanning then streams SCAN_RESULT events, OtaUpdate streams
 * OTA_UPDATE events, and any other state returns at once. Because emit suspends while an inner
 * flow is collected, the upstream cannot deliver the next state until that inner collection
 * finishes.
 */
package com.shopify.cardreader

import com.shopify.cardreader.AndroidPosCardReaderManagerModule.Companion.RctEvent
import com.shopify.cardreader.internal.Logger
import com.shopify.cardreader.internal.serialization.OtaUpdateDescriptor
import com.shopify.cardreader.internal.serialization.RNSerialization
import com.shopify.cardreader.internal.serialization.toDescriptor
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformWhile
import kotlinx.serialization.PolymorphicSerializer

internal class StateCollector(private val module: AndroidPosCardReaderManagerModule) : FlowCollector<State> {
    override suspend fun emit(value: State) {
        Logger.info(TAG, "Started collected state: $value")
        module.eventEmitter.emit(
            RctEvent.STATE_TRANSITION.event,
            RNSerialization.encode(value, PolymorphicSerializer(State::class))
        )
        // Scan results are encoded polymorphically, so each one keeps its concrete ScanResult
        // subtype.
        when (value) {
            is State.Scanning -> value.subscribe().onEach {
                module.eventEmitter.emit(
                    RctEvent.SCAN_RESULT.event,
                    RNSerialization.encode(
                        it,
                        PolymorphicSerializer(State.Scanning.ScanResult::class)
                    )
                )
            }.collect()
            is State.OtaUpdate -> {
                Logger.info(TAG, "Subscribed to OTA update state")
                value.subscribe().transformWhile {
                    // Passes every status on and stops collecting after a Completed or Aborted one
                    emit(it)
                    it !is OtaUpdate.UpdateState.Completed && it !is OtaUpdate.UpdateState.Aborted
                }.onEach {
                    Logger.info(TAG, "Collected OTA status: $it")
                    val update = value.toDescriptor()
                    module.eventEmitter.emit(
                        RctEvent.OTA_UPDATE.event,
                        RNSerialization.encode(
                            update,
                            PolymorphicSerializer(OtaUpdateDescriptor::class)
                        )
                    )
                }.collect()
            }
            else -> {
            }
        }
        // This line is reached only after any inner subscription has completed. For OtaUpdate,
        // that means after a Completed or Aborted status, or after its flow ends.
        Logger.info(TAG, "Finished collected state: $value")
    }

    companion object {
        private const val TAG = "AndroidPosCardReaderManagerModule"
    }
}
