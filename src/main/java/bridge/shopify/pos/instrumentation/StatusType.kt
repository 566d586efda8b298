/*
 * Marks an outcome as success or fail, serialized under those lowercase names.
 */
package bridge.shopify.pos.instrumentation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class StatusType {
  @SerialName("success") SUCCESS,
  @SerialName("fail") FAIL
}
