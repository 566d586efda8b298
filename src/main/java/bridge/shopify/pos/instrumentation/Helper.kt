/*
 * Maps BridgeLogLevel values to integers from DEBUG 0 up to ERROR 3, giving them a numeric order.
 */
package bridge.shopify.pos.instrumentation

fun BridgeLogLevel.levelAsInt() = when(this) {
     BridgeLogLevel.DEBUG -> 0
     BridgeLogLevel.INFO -> 1
     BridgeLogLevel.ANOMALY -> 2
     BridgeLogLevel.ERROR -> 3
}
