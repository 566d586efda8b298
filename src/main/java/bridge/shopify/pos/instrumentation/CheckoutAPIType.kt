/*
 * Serializable checkout API kinds; CLASSIC is written as "Classic", while C1 keeps its name.
 */
package bridge.shopify.pos.instrumentation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class CheckoutAPIType {
    C1,
    @SerialName("Classic")
    CLASSIC
}
