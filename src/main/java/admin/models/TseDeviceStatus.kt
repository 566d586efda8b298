/*
 * Serializable pair of a TSE device status result and its optional configuration; both fields are
 * @Contextual, so their serializers must be registered in the serializers module at runtime.
 */
package admin.models

import com.evvavex.type.DeviceStatusResult
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * DeviceStatus Info for TSE .
 */
@Serializable
@SerialName("g.d1")
data class TseDeviceStatus(
    @Contextual val statusCode: DeviceStatusResult,
    @Contextual val configuration: TSEConfiguration?
) {
    /**
     * The label differs from the class name; a missing configuration prints as null.
     */
    override fun toString(): String {
        return "TSEComplianceDeviceStatusInfo(statusCode=$statusCode, configuration=$configuration)"
    }
}
