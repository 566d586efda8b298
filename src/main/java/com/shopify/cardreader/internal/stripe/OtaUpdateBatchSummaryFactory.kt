/*
 * Builds OtaUpdateBatchSummary values for reader software updates in two ways. One reads an
 * STReaderSoftwareUpdate's deadline and time estimate. The other takes raw version strings and
 * infers the duration from the joined text. All functions are stateless companion members, and the
 * private constructor leaves the companion as the only entry point.
 */
package com.shopify.cardreader.internal.stripe

import com.shopify.cardreader.OtaUpdateBatchSummary
import com.shopify.cardreader.OtaUpdateBatchSummary.UpdateDuration
import com.shopify.pos.kmmshared.models.convertToInstant
import com.shopify.pos.stripewrapper.models.reader.STReaderSoftwareUpdate
import com.shopify.pos.stripewrapper.models.reader.STUpdateTimeEstimate
import java.util.Date
import kotlinx.datetime.Clock

internal class OtaUpdateBatchSummaryFactory private constructor() {
    companion object {
        fun create(update: STReaderSoftwareUpdate): OtaUpdateBatchSummary {
            return OtaUpdateBatchSummary(
                version = update.version,
                isRequired = isRequired(update.requiredAt),
                hasFirmwareUpdate = update.hasFirmwareUpdate,
                updateDuration = update.timeEstimate.let {
                    // Estimates of up to five minutes count as SHORT; any other estimate is LONG.
                    when (it) {
                        STUpdateTimeEstimate.LESS_THAN_ONE_MINUTE, STUpdateTimeEstimate.ONE_TO_TWO_MINUTES, STUpdateTimeEstimate.TWO_TO_FIVE_MINUTES -> UpdateDuration.SHORT
                        else -> UpdateDuration.LONG
                    }
                },
                isUSReaderUpdate = false,
            )
        }

        /**
         * Exactly two hyphen-separated parts give LONG; otherwise a first part starting with
         * "SHZZ" gives SHORT, e.g. "SHZZ1" is SHORT while "X1" is LONG.
         */
        private fun updateDuration(version: String): UpdateDuration {
            val parts = version.split("-")
            return when {
                parts.size == 2 -> UpdateDuration.LONG
                parts.first().startsWith("SHZZ") -> UpdateDuration.SHORT
                else -> UpdateDuration.LONG
            }
        }

        fun create(
            versions: Array<String>,
            required: Boolean = false,
        ): OtaUpdateBatchSummary {
            // Two hyphen-free versions such as "A" and "B" join to "A-B", which splits into two
            // parts and is therefore LONG.
            val version = versions.joinToString("-")
            val updateDuration = updateDuration(version)
            // hasFirmwareUpdate is derived from the duration, so every LONG batch reports a
            // firmware update and every SHORT one does not.
            return OtaUpdateBatchSummary(
                version = version,
                isRequired = required,
                hasFirmwareUpdate = updateDuration == UpdateDuration.LONG,
                updateDuration = updateDuration,
                isUSReaderUpdate = true,
            )
        }

        private fun isRequired(date: Date): Boolean {
            val deadline = date.convertToInstant()
            val now = Clock.System.now()
            // A deadline at or before the current instant makes the update required; a future
            // deadline does not.
            return deadline <= now
        }
    }
}
