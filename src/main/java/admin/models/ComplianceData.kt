package admin.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Compliance strategies are used in order to define the requirements for compliance in a device
 */
@Serializable
@SerialName("g.e")
data class ComplianceData(
        val tseCompliance: Boolean = false,
        val rtCompliance: Boolean = false
) {
    /**
     * Both flags default to false, so a payload without them decodes as needing no compliance. The
     * label differs from the class name.
     */
    override fun toString(): String {
        return "ComplianceRequiredInfo(tseCompliance=$tseCompliance, rtCompliance=$rtCompliance)"
    }
}
