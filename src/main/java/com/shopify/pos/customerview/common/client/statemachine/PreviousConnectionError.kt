/*
 * Reason codes kept after a connection ends; a switch to the preferred host also counts.
 */
package com.shopify.pos.customerview.common.client.statemachine

/**
 * Why the client fell back to Paired after it had been connecting or connected.
 */
enum class PreviousConnectionError {
    FAILED_TO_CONNECT,
    CONNECTION_DROPPED,
    HEARTBEAT_LOST,
    SERVER_IDLE,
    AUTOMATIC_SWITCH_TO_PREFERRED_HOST,
}
