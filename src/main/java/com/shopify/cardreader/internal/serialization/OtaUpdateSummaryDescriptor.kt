/*
 * Copies an OtaUpdateBatchSummary field by field, with no change, into a serializable sealed
 * descriptor.
 */
package com.shopify.cardreader.internal.serialization

import com.shopify.cardreader.OtaUpdateBatchSummary
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class OtaUpdateSummaryDescriptor {
    @Serializable
    @SerialName("UpdateSummary")
    data class UpdateSummary(
        val version: String?,
        val hasFirmwareUpdate: Boolean?,
        val isRequired: Boolean?,
        val updateDuration: OtaUpdateBatchSummary.UpdateDuration?,
    ) : OtaUpdateSummaryDescriptor()
}

internal fun OtaUpdateBatchSummary.toDescriptor(): OtaUpdateSummaryDescriptor =
    OtaUpdateSummaryDescriptor.UpdateSummary(
        version = version,
        hasFirmwareUpdate = hasFirmwareUpdate,
        isRequired = isRequired,
        updateDuration = updateDuration,
    )
