/*
 * Defines the closed set of prepare-payment failure reasons as serializable singletons; each
 * @SerialName fixes the type tag written for that case, so renaming a Kotlin object leaves the
 * output unchanged.
 */
package com.shopify.cardreader.internal.serialization

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal sealed class PreparePaymentFailureReasonDescriptor {

    @Serializable
    @SerialName("Generic")
    object Generic : PreparePaymentFailureReasonDescriptor()

    @Serializable
    @SerialName("Network")
    object Network : PreparePaymentFailureReasonDescriptor()

    @Serializable
    @SerialName("CountryLocationMismatch")
    object CountryLocationMismatch : PreparePaymentFailureReasonDescriptor()
}
