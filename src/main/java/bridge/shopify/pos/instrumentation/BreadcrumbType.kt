/*
 * Serializable breadcrumb categories, each encoded through SerialName as its lowercase name, such
 * as navigation or request.
 */
package bridge.shopify.pos.instrumentation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class BreadcrumbType {
    @SerialName("error")
    ERROR,

    @SerialName("log")
    LOG,

    @SerialName("manual")
    MANUAL,

    @SerialName("navigation")
    NAVIGATION,

    @SerialName("process")
    PROCESS,

    @SerialName("request")
    REQUEST,

    @SerialName("state")
    STATE,

    @SerialName("user")
    USER,
}
