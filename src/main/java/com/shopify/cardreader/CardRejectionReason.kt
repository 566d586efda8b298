/*
 * Models each reason a card can be rejected as one closed set, so exhaustive when checks stay
 * complete; most reasons are singletons, and a few carry fallback entry modes or retry state.
 */
package com.shopify.cardreader

sealed class CardRejectionReason {

    object SwipeFailed : CardRejectionReason()

    class SwipedIccCard internal constructor(val fallbackEntryModes: Set<EntryMode>) : CardRejectionReason()

    object TapFailedCardInsertRequired : CardRejectionReason()

    object ReferToYourPaymentDevice : CardRejectionReason()

    object TapFailed : CardRejectionReason()

    object CardInReaderDetected : CardRejectionReason()

    /**
     * The var flag is part of the generated equals and hashCode, so changing it changes equality.
     */
    data class NoIccCard (
        internal val attempt: Int,
        internal var shouldIgnoreNextCardInsertedEvent: Boolean,
    ) : CardRejectionReason()

    data class NoIccCardAttemptsExceeded(
        val fallbackEntryModes: Set<EntryMode>,
        internal var shouldIgnoreNextCardInsertedEvent: Boolean,
    ) : CardRejectionReason()

    object NoEmvApps : CardRejectionReason()

    object MultipleCardsDetected : CardRejectionReason()
}
