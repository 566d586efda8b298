package bridge.shopify.pos.instrumentation

import kotlinx.serialization.Serializable

/**
 * Console Handler Options
 */
@Serializable
public data class ConsoleLogHandlerOptions(
    val ignore: Boolean? = null,
)
