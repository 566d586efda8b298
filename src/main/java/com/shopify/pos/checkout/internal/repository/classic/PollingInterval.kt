package com.shopify.pos.checkout.internal.repository.classic

/**
 * Polling interval: either a known delay in milliseconds or unknown.
 */
internal sealed class PollingInterval {

    object Unknown: PollingInterval()

    data class Delay(val milliseconds: Long): PollingInterval()

    companion object {
        /**
         * Maps a nullable millisecond value: null gives Unknown, any other value, including zero
         * or negative, becomes a Delay unchanged.
         */
        operator fun invoke(pollIntervalMs: Long?): PollingInterval {
            return if (pollIntervalMs == null) {
                Unknown
            } else {
                Delay(pollIntervalMs)
            }
        }
    }

}
