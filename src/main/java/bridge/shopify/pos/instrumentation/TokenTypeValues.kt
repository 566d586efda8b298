/*
 * Lists two token kinds, written and read as lowercase "xauth" and "identity" when serialized.
 */
package bridge.shopify.pos.instrumentation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class TokenTypeValues {
  @SerialName("xauth") XAUTH,
  @SerialName("identity") IDENTITY
}
