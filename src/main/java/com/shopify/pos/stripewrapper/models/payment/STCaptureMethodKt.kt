/*
 * Converts capture methods in both directions between this wrapper's enum and the SDK's
 * CaptureMethod.
 */
@file:JvmName("STCaptureMethodKt")

package com.shopify.pos.stripewrapper.models.payment

import com.stripe.stripeterminal.external.models.CaptureMethod

fun STCaptureMethod.toSDKType(): CaptureMethod {
    return when (this) {
        STCaptureMethod.AUTOMATIC -> CaptureMethod.Automatic
        STCaptureMethod.MANUAL -> CaptureMethod.Manual
    }
}

fun CaptureMethod.toSTType(): STCaptureMethod {
    return when (this) {
        // Every SDK value other than Automatic becomes MANUAL.
        CaptureMethod.Automatic -> STCaptureMethod.AUTOMATIC
        else -> STCaptureMethod.MANUAL
    }
}
