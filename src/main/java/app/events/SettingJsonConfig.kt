/*
 * Json builder settings that make decoding ignore keys the target type lacks.
 */
package app.events

import kotlinx.serialization.json.JsonBuilder

internal val SettingJsonConfig: JsonBuilder.() -> Unit = {
    ignoreUnknownKeys = true
}
