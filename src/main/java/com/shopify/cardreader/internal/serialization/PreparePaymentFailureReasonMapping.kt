/*
 * Converts a prepare-payment failure reason into its matching serializable descriptor case by
 * case. The when expression has no else branch, so a new reason subtype won't compile until a
 * branch is added here.
 */
@file:JvmName("PreparePaymentFailureReasonDescriptorKt")

package com.shopify.cardreader.internal.serialization

import com.shopify.cardreader.PreparePaymentFailureReason

internal fun PreparePaymentFailureReason.toDescriptor(): PreparePaymentFailureReasonDescriptor {
    return when (this) {
        is PreparePaymentFailureReason.Network -> PreparePaymentFailureReasonDescriptor.Network
        is PreparePaymentFailureReason.CountryLocationMismatch -> {
            PreparePaymentFailureReasonDescriptor.CountryLocationMismatch
        }
        is PreparePaymentFailureReason.Generic -> PreparePaymentFailureReasonDescriptor.Generic
    }
}
