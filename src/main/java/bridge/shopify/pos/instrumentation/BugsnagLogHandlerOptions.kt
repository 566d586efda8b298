/*
 * Optional Bugsnag log handler settings; every field defaults to null, so omitted keys still
 * decode.
 */
package bridge.shopify.pos.instrumentation

import kotlinx.serialization.Serializable

@Serializable
data class BugsnagLogHandlerOptions(
    val ignore: Boolean? = null,
    val forceEvent: Boolean? = null,
    val breadcrumbType: BreadcrumbType? = null,
    val grouping: String? = null
)
