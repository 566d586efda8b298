package bridge.shopify.pos.instrumentation

import kotlinx.serialization.Serializable

/**
 * A missing samplingRate field decodes as null because the property has a default.
 */
@Serializable
data class StatsDMetricsHandlerOptions (
  /**
   * The rate at which instrumentation is sampled.
   *
   * Defaults: `null`.
   */
  val samplingRate: Double? = null
)
