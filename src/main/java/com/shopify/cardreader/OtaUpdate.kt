/*
 * Describes an over-the-air update whose start() yields a Flow of UpdateState values
 * (Initializing, Progress percentages, Completed or Aborted with a FailureType), and which also
 * reports a weight and whether reconnection is required.
 */
package com.shopify.cardreader

import kotlinx.coroutines.flow.Flow

/** Represents an OTA update. */
interface OtaUpdate {
    fun start(): Flow<UpdateState>

    val isReconnectionRequired: Boolean

    sealed class UpdateState {
        object Initializing : UpdateState() {
            override fun toString(): String = "Initializing"
        }

        data class Progress(val percentage: Double) : UpdateState()

        /**
         * deviceInfo defaults to null, so a completion can be reported without device details.
         */
        data class Completed(val deviceInfo: DeviceInfo? = null) : UpdateState()

        data class Aborted(val failureType: FailureType) : UpdateState() {
            enum class FailureType {
                BATTERY_LOW,
                COMMUNICATION_ERROR,
                BUSY,
                NOT_REQUIRED,
                UNKNOWN,
            }
        }
    }

    val weight: Int
}
