/*
 * Sets the RT printer's receipt logo from an image URL string and returns the printer's wrapped
 * result.
 */
package com.shopify.pos.printer.reactnative

import com.shopify.pos.printer.internal.epsonrt.EpsonRTPrinter
import com.shopify.pos.printer.internal.epsonrt.EpsonRtResponseWrapper

internal suspend fun EpsonRTPrinter.setRtReceiptLogoAction(
    imageUrl: String,
): EpsonRtResponseWrapper<Boolean> {
    return setLogo(logo = imageUrl)
}
