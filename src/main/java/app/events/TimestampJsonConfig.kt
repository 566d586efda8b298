/*
 * Json builder settings for item payloads; decoding skips keys the payload type lacks.
 */
package app.events

import kotlinx.serialization.json.JsonBuilder

internal val TimestampJsonConfig: JsonBuilder.() -> Unit = {
    ignoreUnknownKeys = true
}
