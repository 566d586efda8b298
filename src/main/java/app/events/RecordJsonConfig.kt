/*
 * Json builder settings that let decoding skip keys the target type lacks.
 */
package app.events

import kotlinx.serialization.json.JsonBuilder

internal val RecordJsonConfig: JsonBuilder.() -> Unit = {
    ignoreUnknownKeys = true
}
