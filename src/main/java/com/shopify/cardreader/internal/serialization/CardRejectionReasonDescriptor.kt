/*
 * Models the card rejection reasons as a sealed hierarchy that kotlinx.serialization encodes and
 * decodes polymorphically. Each case is identified in the payload by its @SerialName
 * discriminator. Most cases are field-less objects, and two carry fallback entry modes as plain
 * strings.
 */
package com.shopify.cardreader.internal.serialization

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serializer knows every subclass of this sealed class, so decoding an unlisted discriminator
 * fails instead of falling back.
 */
@Serializable
internal sealed class CardRejectionReasonDescriptor {
    @Serializable
    @SerialName("MultipleCardsDetected")
    object MultipleCardsDetected : CardRejectionReasonDescriptor()

    @Serializable
    @SerialName("CardInReaderDetected")
    object CardInReaderDetected : CardRejectionReasonDescriptor()

    @Serializable
    @SerialName("TapFailed")
    object TapFailed : CardRejectionReasonDescriptor()

    @Serializable
    @SerialName("TapFailedCardInsertRequired")
    object TapFailedCardInsertRequired : CardRejectionReasonDescriptor()

    @Serializable
    @SerialName("SwipeFailed")
    object SwipeFailed : CardRejectionReasonDescriptor()

    @Serializable
    @SerialName("ReferToYourPaymentDevice")
    object ReferToYourPaymentDevice : CardRejectionReasonDescriptor()

    @Serializable
    @SerialName("SwipedIccCard")
    class SwipedIccCard(val fallbackEntryModes: List<String>) : CardRejectionReasonDescriptor()

    @Serializable
    @SerialName("NoIccCard")
    object NoIccCard : CardRejectionReasonDescriptor()

    @Serializable
    @SerialName("NoEmvApps")
    object NoEmvApps : CardRejectionReasonDescriptor()

    /**
     * The constructor parameter has no default, so decoding requires fallbackEntryModes to be
     * present.
     */
    @Serializable
    @SerialName("NoIccCardAttemptsExceeded")
    class NoIccCardAttemptsExceeded(val fallbackEntryModes: List<String>) : CardRejectionReasonDescriptor()
}
