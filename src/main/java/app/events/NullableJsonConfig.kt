/*
 * Json builder settings that skip unknown keys and leave null properties out of encoded output.
 */
package app.events

import kotlinx.serialization.json.JsonBuilder

internal val NullableJsonConfig: JsonBuilder.() -> Unit = {
    ignoreUnknownKeys = true
    explicitNulls = false
}
