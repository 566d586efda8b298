/*
 * Describes how a processed payment ended: approved, canceled with a reason, or declined.
 */
package com.shopify.cardreader.internal.serialization

import com.shopify.cardreader.PaymentCancellationReason
import kotlinx.serialization.Contextual
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Polymorphic
internal sealed class PaymentProcessedStatusDescriptor {

    @SerialName("Approved")
    @Serializable
    object Approved : PaymentProcessedStatusDescriptor()

    /**
     * Encoded as "Canceled"; the reason needs a contextual serializer.
     */
    @SerialName("Canceled")
    @Serializable
    class Cancelled(@Contextual val reason: PaymentCancellationReason) : PaymentProcessedStatusDescriptor()

    @SerialName("Declined")
    @Serializable
    object Declined : PaymentProcessedStatusDescriptor()
}
