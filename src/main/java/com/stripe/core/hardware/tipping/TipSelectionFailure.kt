package com.stripe.core.hardware.tipping

/**
 * Tip selection result for a selection that failed, carrying the failure reason.
 */
data class TipSelectionFailure(
    val tippingSelectionFailureReason: TippingSelectionFailureReason
) : TipSelectionResult
