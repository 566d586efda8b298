/*
 * Aggregates a batch of OTA updates into one value; isRequired is nullable, so it may be left
 * unset.
 */
package com.shopify.cardreader

/** An aggregated summary for OTA batch updates. */
data class OtaUpdateBatchSummary(
    val version: String,
    val isRequired: Boolean?,
    val hasFirmwareUpdate: Boolean,
    val updateDuration: UpdateDuration,
    val isUSReaderUpdate: Boolean,
) {
    /**
     * Prints only the version and leaves the other fields out.
     */
    override fun toString(): String = "OtaUpdateBatchSummary(version='$version')"

    enum class UpdateDuration {
        SHORT,
        LONG,
    }
}
