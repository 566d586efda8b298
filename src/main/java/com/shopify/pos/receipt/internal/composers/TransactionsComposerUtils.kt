/*
 * Turns a receipt Transaction and its payment type into printable pieces: a display name, an
 * optional heading, a receipt transaction type and a formatted amount. generatePaymentTypeName
 * maps each payment type to a localized label, or to the gateway string for custom payments.
 * generateTransactionName then wraps that label in refund, void or purchase text.
 * generateTransactionType sorts payment types into receipt categories, and isCardPaymentType
 * reuses it to decide when purchase wording applies. generateAmountPaid formats the amount and
 * gives refunds and outgoing exchange credit a minus sign. All functions hold no state and get
 * their text from Resources.
 */
package com.shopify.pos.receipt.internal.composers

import com.shopify.pos.receipt.internal.extensions.minus
import com.shopify.pos.receipt.model.Transaction
import com.shopify.pos.receipt.platform.Resources
import com.shopify.pos.receipt.platform.StringResourceId

/**
 * Converts the payment type into a user-facing transaction name, wrapped
 * in the refund, void or purchase text where it applies.
 */
internal fun generateTransactionName(
    resources: Resources,
    transaction: Transaction,
    paymentType: Transaction.PaymentType,
    isPositive: Boolean,
): String {
    // The label is built first because every branch below returns it, either on its own or inside
    // a wrapper string.
    val paymentTypeName = generatePaymentTypeName(resources, paymentType, transaction.gateway)
    val isCard = isCardPaymentType(paymentType)
    val isPurchase = isPurchaseKind(transaction.kind)
    return when {
        // The branch order sets the priority: refund, then void, then purchase. A REFUND of
        // EXCHANGE_CREDIT with isPositive false skips the refund text. It is not VOID, and
        // EXCHANGE is not a card type, so it falls through to the plain exchange label. With
        // isPositive true it gets the refund wording.
        transaction.kind == Transaction.Kind.REFUND &&
            (paymentType != Transaction.PaymentType.EXCHANGE_CREDIT || isPositive) -> {
            resources.getString(StringResourceId.TRANSACTION_REFUND, paymentTypeName)
        }

        transaction.kind == Transaction.Kind.VOID -> {
            resources.getString(StringResourceId.TRANSACTION_VOID, paymentTypeName)
        }

        // Purchase wording is used only for CREDIT_CARD or EXTERNAL_TERMINAL types. A CASH SALE,
        // for example, prints just the cash label.
        isCard && isPurchase -> {
            resources.getString(StringResourceId.TRANSACTION_PURCHASE, paymentTypeName)
        }

        else -> {
            paymentTypeName
        }
    }
}

/**
 * Card status comes from generateTransactionType. Moving a payment type into or out of the
 * CREDIT_CARD or EXTERNAL_TERMINAL groups therefore also changes whether it gets purchase wording.
 */
private fun isCardPaymentType(paymentType: Transaction.PaymentType): Boolean {
    val transactionType = generateTransactionType(paymentType)
    return transactionType == PrintableBaseReceipt.Transaction.Type.CREDIT_CARD ||
        transactionType == PrintableBaseReceipt.Transaction.Type.EXTERNAL_TERMINAL
}

private fun isPurchaseKind(kind: Transaction.Kind): Boolean {
    return kind == Transaction.Kind.AUTHORIZATION ||
        kind == Transaction.Kind.EMV_AUTHORIZATION ||
        kind == Transaction.Kind.CAPTURE ||
        kind == Transaction.Kind.SALE
}

/**
 * Card, external terminal and Shop Pay types share one record heading. CUSTOM, CASH, GIFT_CARD and
 * EXCHANGE_CREDIT get null.
 */
internal fun generateTransactionHeader(
    resources: Resources,
    paymentType: Transaction.PaymentType,
): String? {
    return when (paymentType) {
        Transaction.PaymentType.VISA,
        Transaction.PaymentType.MASTERCARD,
        Transaction.PaymentType.AMEX,
        Transaction.PaymentType.DISCOVER,
        Transaction.PaymentType.JCB,
        Transaction.PaymentType.INTERAC,
        Transaction.PaymentType.EFTPOS_AU,
        Transaction.PaymentType.DINERS_CLUB,
        Transaction.PaymentType.CREDIT,
        Transaction.PaymentType.DEBIT,
        Transaction.PaymentType.EXTERNAL_CREDIT_VISA,
        Transaction.PaymentType.EXTERNAL_CREDIT_MASTERCARD,
        Transaction.PaymentType.EXTERNAL_CREDIT_AMEX,
        Transaction.PaymentType.EXTERNAL_CREDIT_DISCOVER,
        Transaction.PaymentType.EXTERNAL_CREDIT_JCB,
        Transaction.PaymentType.EXTERNAL_CREDIT,
        Transaction.PaymentType.EXTERNAL_DEBIT,
        Transaction.PaymentType.SHOP_PAY,
        Transaction.PaymentType.SHOP_PAY_INSTALLMENTS,
        -> resources.getString(StringResourceId.TRANSACTION_RECORD)

        else -> null
    }
}

/**
 * The JvmName is needed because this extension and the top-level function below would otherwise
 * compile to the same static JVM signature taking a PaymentType.
 */
@JvmName("generateTransactionTypeOf")
internal fun Transaction.PaymentType.generateTransactionType() = generateTransactionType(this)

internal fun generateTransactionType(
    paymentType: Transaction.PaymentType,
): PrintableBaseReceipt.Transaction.Type {
    // This when has no else branch. Adding a new PaymentType value stops compilation here until
    // the value is mapped to a receipt type.
    return when (paymentType) {
        Transaction.PaymentType.VISA,
        Transaction.PaymentType.MASTERCARD,
        Transaction.PaymentType.AMEX,
        Transaction.PaymentType.DISCOVER,
        Transaction.PaymentType.JCB,
        Transaction.PaymentType.INTERAC,
        Transaction.PaymentType.EFTPOS_AU,
        Transaction.PaymentType.DINERS_CLUB,
        Transaction.PaymentType.CREDIT,
        Transaction.PaymentType.DEBIT,
        -> PrintableBaseReceipt.Transaction.Type.CREDIT_CARD

        Transaction.PaymentType.EXTERNAL_CREDIT_VISA,
        Transaction.PaymentType.EXTERNAL_CREDIT_MASTERCARD,
        Transaction.PaymentType.EXTERNAL_CREDIT_AMEX,
        Transaction.PaymentType.EXTERNAL_CREDIT_DISCOVER,
        Transaction.PaymentType.EXTERNAL_CREDIT_JCB,
        Transaction.PaymentType.EXTERNAL_CREDIT,
        Transaction.PaymentType.EXTERNAL_DEBIT,
        -> PrintableBaseReceipt.Transaction.Type.EXTERNAL_TERMINAL

        Transaction.PaymentType.SHOP_PAY,
        Transaction.PaymentType.SHOP_PAY_INSTALLMENTS,
        -> PrintableBaseReceipt.Transaction.Type.SHOP_PAY

        Transaction.PaymentType.CUSTOM -> PrintableBaseReceipt.Transaction.Type.CUSTOM_PAYMENT
        Transaction.PaymentType.CASH -> PrintableBaseReceipt.Transaction.Type.CASH
        Transaction.PaymentType.GIFT_CARD -> PrintableBaseReceipt.Transaction.Type.GIFT_CARD
        Transaction.PaymentType.EXCHANGE_CREDIT -> PrintableBaseReceipt.Transaction.Type.EXCHANGE
    }
}

internal fun generateAmountPaid(
    currencyFormatter: CurrencyFormatter,
    transaction: Transaction,
    paymentType: Transaction.PaymentType,
    isPositive: Boolean,
    voidAmount: String? = null,
    showNet: Boolean = false,
): String? {
    // Voids never use the transaction's own amounts. INTERAC voids print no amount, and other
    // voids print the caller's voidAmount, which may be null.
    return if (transaction.kind == Transaction.Kind.VOID) {
        if (transaction.paymentType == Transaction.PaymentType.INTERAC) {
            null
        } else {
            voidAmount
        }
    } else {
        // amountIn takes precedence over amount whenever it is non-null.
        var paidAmount = transaction.amountIn ?: transaction.amount
        // Refunds and outgoing exchange credit are shown as negative amounts
        if (transaction.kind == Transaction.Kind.REFUND ||
            (paymentType == Transaction.PaymentType.EXCHANGE_CREDIT && !isPositive)
        ) {
            // For example, a refund with amount 20.00 becomes -20.00 before formatting.
            paidAmount = paidAmount.negate()
        }

        // With showNet and an amountOut, the shown figure is paidAmount net of the change: amountOut
        // is negative when change is given, so 50.00 paid with -10.00 out gives 40.00. Without
        // either, only paidAmount is formatted.
        transaction.amountOut
            ?.takeIf { showNet }
            ?.let { amountOut -> currencyFormatter.format(paidAmount - amountOut.negate()) }
            ?: currencyFormatter.format(paidAmount)
    }
}

/**
 * The gateway argument is read only for CUSTOM payments. Each in-person card brand and its
 * EXTERNAL_CREDIT variant share one label, so the printed name does not show which terminal took
 * the payment.
 */
internal fun generatePaymentTypeName(
    resources: Resources,
    paymentType: Transaction.PaymentType,
    gateway: String,
): String =
    when (paymentType) {
        Transaction.PaymentType.VISA,
        Transaction.PaymentType.EXTERNAL_CREDIT_VISA,
        -> resources.getString(StringResourceId.TRANSACTION_VISA)

        Transaction.PaymentType.MASTERCARD,
        Transaction.PaymentType.EXTERNAL_CREDIT_MASTERCARD,
        -> resources.getString(StringResourceId.TRANSACTION_MASTERCARD)

        Transaction.PaymentType.AMEX,
        Transaction.PaymentType.EXTERNAL_CREDIT_AMEX,
        -> resources.getString(StringResourceId.TRANSACTION_AMEX)

        Transaction.PaymentType.DISCOVER,
        Transaction.PaymentType.EXTERNAL_CREDIT_DISCOVER,
        -> resources.getString(StringResourceId.TRANSACTION_DISCOVER)

        Transaction.PaymentType.JCB,
        Transaction.PaymentType.EXTERNAL_CREDIT_JCB,
        -> resources.getString(StringResourceId.TRANSACTION_JCB)

        Transaction.PaymentType.INTERAC -> resources.getString(StringResourceId.TRANSACTION_INTERAC)
        // EFTPOS_AU is printed with the generic debit label, not a label of its own.
        Transaction.PaymentType.EFTPOS_AU,
        Transaction.PaymentType.DEBIT,
        Transaction.PaymentType.EXTERNAL_DEBIT,
        -> resources.getString(StringResourceId.TRANSACTION_DEBIT)

        Transaction.PaymentType.DINERS_CLUB -> resources.getString(StringResourceId.TRANSACTION_DINERS_CLUB)
        Transaction.PaymentType.CREDIT,
        Transaction.PaymentType.EXTERNAL_CREDIT,
        -> resources.getString(StringResourceId.TRANSACTION_CREDIT)

        Transaction.PaymentType.SHOP_PAY -> resources.getString(StringResourceId.TRANSACTION_SHOP_PAY)
        Transaction.PaymentType.SHOP_PAY_INSTALLMENTS -> resources.getString(StringResourceId.TRANSACTION_SHOP_PAY_INSTALLMENTS)
        // For CUSTOM payments the gateway string is printed exactly as given, without
        // localization.
        Transaction.PaymentType.CUSTOM -> gateway
        Transaction.PaymentType.CASH -> resources.getString(StringResourceId.TRANSACTION_CASH)
        Transaction.PaymentType.GIFT_CARD -> resources.getString(StringResourceId.TRANSACTION_GIFT_CARD)
        Transaction.PaymentType.EXCHANGE_CREDIT -> resources.getString(StringResourceId.TRANSACTION_EXCHANGE)
    }
