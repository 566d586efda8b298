/*
 * Lists failure reasons, each encoded under its snake_case SerialName instead of the Kotlin
 * constant name, so decoding expects those lowercase strings.
 */
package bridge.shopify.pos.instrumentation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class FailureReasonType {
    @SerialName("max_poll") MAX_POLL,
    @SerialName("location_mismatch") LOCATION_MISMATCH,
    @SerialName("no_result") NO_RESULT,
    @SerialName("api_failed") API_FAILED,
    @SerialName("response_error") RESPONSE_ERROR
}
