/*
 * Forwards the activation flag and emission time to the printer's automatic Z report setting, and
 * returns its wrapped response unchanged.
 */
package com.shopify.pos.printer.reactnative

import com.shopify.pos.printer.internal.epsonrt.EpsonRTPrinter
import com.shopify.pos.printer.internal.epsonrt.EpsonRtResponseWrapper

/**
 * Updates the automatic Z report
 */
internal suspend fun EpsonRTPrinter.setRtAutomaticZReportAction(
    activation: Boolean,
    emissionTime: String,
): EpsonRtResponseWrapper<Unit> {
    return setAutomaticZReport(
        activate = activation,
        zRepTime = emissionTime,
    )
}
