/*
 * Serializable import state enum in which each constant reads and writes the mixed-case text in
 * its SerialName, not its all-caps Kotlin name.
 */
package bridge.shopify.pos.nativesync

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ImportStatus {
    @SerialName("InProgress")
    INPROGRESS,

    @SerialName("Finished")
    FINISHED,

    @SerialName("Failed")
    FAILED,

    @SerialName("Disabled")
    DISABLED,

    @SerialName("Unknown")
    UNKNOWN,
}
