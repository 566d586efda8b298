/*
 * Holds the outcome of an Epson RT request: a success flag plus optional data, failure reason,
 * status error and throwable.
 */
package com.shopify.pos.printer.internal.epsonrt

import com.shopify.pos.printer.model.EpsonRtStatus

internal data class EpsonRtResponseWrapper<T>(
    val success: Boolean,
    val failReason: EpsonRtResponseFailure? = null,
    val data: T? = null,
    val isEpsonPrinter: Boolean = false,
    val error: EpsonRtStatus? = null,
    val throwable: Throwable? = null,
)
