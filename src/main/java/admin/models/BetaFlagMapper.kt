/*
 * Turns an ordered list of booleans into a GalraRio by building a JSON object with one
 * "flag_<name>" key per flag name and decoding it with GalraRio's serializer.
 */
package admin.models

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

object BetaFlagMapper {
    /** The i-th answer of the reply is the flag of the i-th name of GalraRio.getFlagNames(); a reply of another length is refused. */
    fun toGalraRio(enabledFlags: List<Boolean>): GalraRio {
        val names = GalraRio.getFlagNames()
        require(enabledFlags.size == names.size) { "Expected ${names.size} beta flags, got ${enabledFlags.size}" }
        // Going through JSON lets the serializer fill each property from its key; for example,
        // names [a, b] with [true, false] give {"flag_a": true, "flag_b": false}.
        return Json.decodeFromJsonElement(
            GalraRio.serializer(),
            buildJsonObject { names.forEachIndexed { i, name -> put("flag_$name", enabledFlags[i]) } },
        )
    }
}
