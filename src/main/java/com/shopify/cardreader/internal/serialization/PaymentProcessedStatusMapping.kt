/*
 * Maps a processed-payment status to its serializable descriptor; only the Cancelled branch passes
 * a value, its reason, into the descriptor.
 */
@file:JvmName("PaymentProcessedStatusDescriptorKt")

package com.shopify.cardreader.internal.serialization

import com.shopify.cardreader.State

internal fun State.PaymentProcessed.Status.toDescriptor(): PaymentProcessedStatusDescriptor = when (this) {
    State.PaymentProcessed.Status.Approved -> PaymentProcessedStatusDescriptor.Approved
    is State.PaymentProcessed.Status.Declined -> PaymentProcessedStatusDescriptor.Declined
    is State.PaymentProcessed.Status.Cancelled -> PaymentProcessedStatusDescriptor.Cancelled(reason)
}
