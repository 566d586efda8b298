/*
 * Reads an SDK software-update offer into plain fields once, at construction, and carries its time
 * estimate in a wrapper enum.
 */
package com.shopify.pos.stripewrapper.models.reader

import com.stripe.stripeterminal.external.models.ReaderSoftwareUpdate
import java.util.Date

enum class STUpdateTimeEstimate {
    LESS_THAN_ONE_MINUTE,
    ONE_TO_TWO_MINUTES,
    TWO_TO_FIVE_MINUTES,
    FIVE_TO_FIFTEEN_MINUTES,
}

class STReaderSoftwareUpdate(update: ReaderSoftwareUpdate) {
    val version: String = update.version
    val requiredAt: Date = update.requiredAt
    val hasFirmwareUpdate: Boolean = update.hasFirmwareUpdate
    /**
     * Matched by constant name, so valueOf throws IllegalArgumentException if the SDK estimate has
     * a name this enum lacks.
     */
    val timeEstimate: STUpdateTimeEstimate = STUpdateTimeEstimate.valueOf(update.timeEstimate.name)

    override fun toString(): String = "STReaderSoftwareUpdate(version=$version, timeEstimate=$timeEstimate)"
}
