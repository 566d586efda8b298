/*
 * Maps each card rejection reason onto its serializable descriptor, one branch per case. Most
 * reasons become a fixed descriptor, while the two that carry fallback entry modes pass those
 * modes on as names.
 */
@file:JvmName("CardRejectionReasonDescriptorKt")

package com.shopify.cardreader.internal.serialization

import com.shopify.cardreader.CardRejectionReason

/**
 * The when is an expression with no else, so it compiles only while every checked reason is
 * listed, and a new reason needs a branch here.
 */
internal fun CardRejectionReason.toDescriptor(): CardRejectionReasonDescriptor {
  return when (this) {
    is CardRejectionReason.NoIccCard -> CardRejectionReasonDescriptor.NoIccCard
    is CardRejectionReason.NoIccCardAttemptsExceeded -> {
      // Each fallback mode is reduced to its name, keeping order, and an empty list stays empty.
      CardRejectionReasonDescriptor.NoIccCardAttemptsExceeded(fallbackEntryModes.map { it.name })
    }
    is CardRejectionReason.NoEmvApps -> CardRejectionReasonDescriptor.NoEmvApps
    is CardRejectionReason.SwipedIccCard -> CardRejectionReasonDescriptor.SwipedIccCard(fallbackEntryModes.map { it.name })
    is CardRejectionReason.SwipeFailed -> CardRejectionReasonDescriptor.SwipeFailed
    is CardRejectionReason.ReferToYourPaymentDevice -> CardRejectionReasonDescriptor.ReferToYourPaymentDevice
    is CardRejectionReason.MultipleCardsDetected -> CardRejectionReasonDescriptor.MultipleCardsDetected
    is CardRejectionReason.CardInReaderDetected -> CardRejectionReasonDescriptor.CardInReaderDetected
    is CardRejectionReason.TapFailed -> CardRejectionReasonDescriptor.TapFailed
    is CardRejectionReason.TapFailedCardInsertRequired -> CardRejectionReasonDescriptor.TapFailedCardInsertRequired
  }
}
