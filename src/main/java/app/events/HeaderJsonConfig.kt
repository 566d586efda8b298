/*
 * Json builder settings that skip unknown keys and reuse the shared serializers module.
 */
package app.events

import app.serializers.JsonConfig
import kotlinx.serialization.json.JsonBuilder

internal val HeaderJsonConfig: JsonBuilder.() -> Unit = {
    ignoreUnknownKeys = true
    serializersModule = JsonConfig.json().serializersModule
}
