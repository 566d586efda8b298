/*
 * Holds one optional ignore flag, which decodes as null when the field is absent.
 */
package bridge.shopify.pos.instrumentation

import kotlinx.serialization.Serializable

@Serializable
data class FileLogHandlerOptions(
    val ignore: Boolean? = null
)
