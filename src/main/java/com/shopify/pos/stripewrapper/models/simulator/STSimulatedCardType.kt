/*
 * Maps simulator card choices, identified by enum name, to the Stripe Terminal SimulatedCardType
 * each stands for; from turns a string into an entry and falls back to VISA.
 */
package com.shopify.pos.stripewrapper.models.simulator

import com.stripe.stripeterminal.external.models.SimulatedCardType

/**
 * cardType is null for the refund-failure and PIN entries, so an entry may have no Stripe card
 * type.
 */
enum class STSimulatedCardType(val cardType: SimulatedCardType?) {
    VISA(cardType = SimulatedCardType.VISA), //  European Economic Area (EEA)
    VISA_DEBIT(cardType = SimulatedCardType.VISA_DEBIT),
    VISA_US_COMMON_DEBIT(cardType = SimulatedCardType.VISA_US_COMMON_DEBIT),

    MASTERCARD(cardType = SimulatedCardType.MASTERCARD), // European Economic Area (EEA)
    MASTERCARD_DEBIT(cardType = SimulatedCardType.MASTERCARD_DEBIT),
    MASTERCARD_PREPAID(cardType = SimulatedCardType.MASTERCARD_PREPAID),

    AMEX(cardType = SimulatedCardType.AMEX),
    AMEX_2(cardType = SimulatedCardType.AMEX_2),

    DISCOVER(cardType = SimulatedCardType.DISCOVER),
    DISCOVER_2(cardType = SimulatedCardType.DISCOVER_2),

    DINERS(cardType = SimulatedCardType.DINERS),
    DINERS_14_DIGITS(cardType = SimulatedCardType.DINERS_14_DIGITS),

    JCB(cardType = SimulatedCardType.JCB),

    UNION_PAY(cardType = SimulatedCardType.UNION_PAY),

    // regional cards
    INTERAC(cardType = SimulatedCardType.INTERAC), // Canada
    EFTPOS_AU_DEBIT(cardType = SimulatedCardType.EFTPOS_AU_DEBIT), // Australia
    EFTPOS_AU_VISA_DEBIT(cardType = SimulatedCardType.EFTPOS_AU_VISA_DEBIT),
    EFTPOS_AU_DEBIT_MASTERCARD(cardType = SimulatedCardType.EFTPOS_AU_DEBIT_MASTERCARD),

    // testing decline types
    CHARGE_DECLINED(cardType = SimulatedCardType.CHARGE_DECLINED),
    /**
     * These decline entries each map to the Stripe card type of the same name.
     */
    CHARGE_DECLINED_INSUFFICIENT_FUNDS(cardType = SimulatedCardType.CHARGE_DECLINED_INSUFFICIENT_FUNDS),
    CHARGE_DECLINED_LOST_CARD(cardType = SimulatedCardType.CHARGE_DECLINED_LOST_CARD),
    CHARGE_DECLINED_STOLEN_CARD(cardType = SimulatedCardType.CHARGE_DECLINED_STOLEN_CARD),
    CHARGE_DECLINED_EXPIRED_CARD(cardType = SimulatedCardType.CHARGE_DECLINED_EXPIRED_CARD),
    CHARGE_DECLINED_PROCESSING_ERROR(cardType = SimulatedCardType.CHARGE_DECLINED_PROCESSING_ERROR),

    // special
    REFUND_FAILED(cardType = null),

    // Swipe-specific
    ONLINE_PIN_CVM(cardType = null),
    /**
     * Like ONLINE_PIN_CVM, the remaining PIN entries carry no Stripe card type.
     */
    ONLINE_PIN_SCA_RETRY(cardType = null),
    OFFLINE_PIN_CVM(cardType = null),
    OFFLINE_PIN_SCA_RETRY(cardType = null),
    ;

    companion object {
        /**
         * Matches the enum name exactly and case-sensitively: "AMEX" gives AMEX, while "amex", an
         * empty string or an unknown name all give VISA.
         */
        fun from(cardType: String): STSimulatedCardType = values()
            .firstOrNull { it.name == cardType } ?: VISA
    }
}
