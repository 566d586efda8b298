package com.shopify.pos.printer.reactnative

import com.shopify.pos.printer.internal.epsonrt.EpsonRTPrinter
import com.shopify.pos.printer.internal.epsonrt.EpsonRtResponseWrapper

/**
 * Read the current automatic Z report value set in the printer.
 */
internal suspend fun EpsonRTPrinter.readRtAutomaticZReportAction(): EpsonRtResponseWrapper<String> {
    // The response wrapper is passed through unchanged so callers inspect success themselves.
    return readAutomaticZReport()
}
