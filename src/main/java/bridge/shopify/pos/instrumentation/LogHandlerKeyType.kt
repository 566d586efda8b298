package bridge.shopify.pos.instrumentation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Log handler identifiers; the same set of values as [LogHandlerKey].
 */
@Serializable
enum class LogHandlerKeyType {
  /**
   * These SerialName strings must stay identical to those in LogHandlerKey, since the two enums
   * carry the same values.
   */
  @SerialName(value = "bugsnag") BUGSNAG,
  @SerialName(value = "console") CONSOLE,
  @SerialName(value = "file") FILE,
  @SerialName(value = "nativeSyncTrace") NATIVESYNCTRACE,
}
