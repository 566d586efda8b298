@file:JvmName("StateKt")

package com.shopify.pos.customerview.common.client.statemachine

/**
 * Contains the immutable info for connect reattempt.
 */
internal data class ConnectionContext(
    val currentAttempt: Int,
    val enableAutoConnect: Boolean,
    val isReconnectionDueToHostChange: Boolean = false,
) {
    /**
     * Empty companion exists so the factory extensions below can be called as
     * ConnectionContext.insistent() and ConnectionContext.singleAttempt().
     */
    companion object

}

internal fun ConnectionContext.Companion.insistent(
    isReconnectionDueToHostChange: Boolean = false,
) = ConnectionContext(
    currentAttempt = 0,
    enableAutoConnect = true,
    isReconnectionDueToHostChange = isReconnectionDueToHostChange,
)

/**
 * Starts at attempt 0 with auto connect off, so shouldAttemptConnection is true once and false
 * after newAttempt().
 */
internal fun ConnectionContext.Companion.singleAttempt() = ConnectionContext(
    currentAttempt = 0,
    enableAutoConnect = false,
)

internal fun ConnectionContext.newAttempt() = copy(
    currentAttempt = currentAttempt + 1
)

/**
 * Delay in milliseconds before the next try; grows with the attempt count and caps at 15000 from
 * attempt 4 on, e.g. attempt 3 waits 5000.
 */
internal val ConnectionContext.reconnectionDelay
    get() = when (currentAttempt) {
        0 -> 0L
        1, 2 -> 2000L
        3 -> 5000L
        else -> 15000L
    }
/**
 * It always attempt for the first time, then it should see if the auto connect is enabled by [enableAutoConnect]
 */
internal val ConnectionContext.shouldAttemptConnection
    get() =  currentAttempt == 0 || enableAutoConnect
