/*
 * Serializable record of a firmware component's name, version, optional version and update type.
 */
package app.jobs

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("e.h")
data class Firmware(
    val name: String,
    val version: String,
    val optionalVersion: String?,
    val updateType: String?
)
