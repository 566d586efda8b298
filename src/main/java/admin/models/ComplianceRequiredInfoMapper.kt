/*
 * Builds a ComplianceData from a remote compliance query result, passing its TSE and RT compliance
 * values through positionally.
 */
package admin.models

import com.admin.queries.ComplianceRequiredQuery

fun fromRemoteCompliance(remoteComplianceRequiredInfo: ComplianceRequiredQuery.ComplianceRequiredV2): ComplianceData {
    return ComplianceData(
        remoteComplianceRequiredInfo.tseCompliance,
        remoteComplianceRequiredInfo.rtCompliance
    )
}
