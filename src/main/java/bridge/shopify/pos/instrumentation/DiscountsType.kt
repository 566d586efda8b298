/*
 * Lists discount categories, encoded by kotlinx.serialization as the lowercase names none, simple
 * and combined.
 */
package bridge.shopify.pos.instrumentation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class DiscountsType {
    @SerialName("none") NONE,
    @SerialName("simple") SIMPLE,
    @SerialName("combined") COMBINED
}
