/*
 * A kotlinx.serialization enum of four values, each encoded under its lower-camelCase SerialName
 * rather than the upper-case constant name.
 */
package bridge.shopify.pos.instrumentation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class LogHandlerKey {
  @SerialName(value = "bugsnag") BUGSNAG,
  @SerialName(value = "console") CONSOLE,
  @SerialName(value = "file") FILE,
  @SerialName(value = "nativeSyncTrace") NATIVESYNCTRACE,
}
