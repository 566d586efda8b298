/*
 * Converts a checkout's recorded payments into Apollo payment-term inputs in three shapes: all
 * payments at once, split payments where only the newest payment is sent, and submission where any
 * unpaid balance becomes a deferred line. Each builder passes payments through toPaymentLines,
 * which drops payments whose transactions did not all succeed. For each remaining payment, its
 * last transaction becomes a method input chosen by the type of its details. Method inputs read
 * shared Checkout state: retail attributions, the billing address and the paymentTypes table used
 * to resolve method identifiers. An unsupported type, a missing identifier or a missing card
 * session id aborts with a CheckoutException.
 */
package com.shopify.pos.checkout.internal.network.checkoutOne.serializers

import com.apollographql.apollo3.api.Optional
import com.garvatro.type.BillingAddressInput
import com.garvatro.type.CaptureMethod
import com.garvatro.type.CardSource
import com.garvatro.type.CashPaymentMethodInput
import com.garvatro.type.CountryCode
import com.garvatro.type.CustomRetailPaymentMethodInput
import com.garvatro.type.DeferredPaymentMethodInput
import com.garvatro.type.DirectPaymentMethodInput
import com.garvatro.type.GiftCardPaymentMethodInput
import com.garvatro.type.MoneyConstraintInput
import com.garvatro.type.MoneyInput
import com.garvatro.type.PaymentDeviceInput
import com.garvatro.type.PaymentLineInput
import com.garvatro.type.PaymentMethodInput
import com.garvatro.type.PaymentTermInput
import com.garvatro.type.PostalCodeStreetAddressInput
import com.garvatro.type.TeldeDorPaymentMethodInput
import com.shopify.pos.checkout.domain.Checkout
import com.shopify.pos.checkout.domain.MailingAddress
import com.shopify.pos.checkout.domain.Money
import com.shopify.pos.checkout.domain.Money.Companion.toMoney
import com.shopify.pos.checkout.domain.PaymentMethod
import com.shopify.pos.checkout.domain.ProcessedPayment
import com.shopify.pos.checkout.domain.Transaction
import com.shopify.pos.checkout.domain.TransactionDetails
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException
import com.shopify.pos.checkout.internal.Logger
import com.shopify.pos.checkout.internal.toPaymentDevice
import com.shopify.pos.checkout.internal.network.classic.models.PaymentDevice
import com.shopify.pos.kmmshared.models.ZERO
import com.shopify.pos.kmmshared.models.eq
import com.shopify.pos.kmmshared.models.minus
import com.shopify.pos.kmmshared.models.plus

private const val MODULE_TAG = "PaymentSerializer"

fun Checkout.toPaymentInput(): Optional<PaymentTermInput> {
    val paymentLineInputs = payments.toPaymentLines(billingAddress, this)
    // Starts from zero in the checkout currency and adds each payment's processed amount in that
    // payment's own currency.
    val totalCollectedInput = payments.fold(Money(ZERO, currency)) { total, payment ->
        total + payment.processedAmount.toMoney(payment.currency)
    }.toMoneyConstraintInput()
    return Optional.Present(
        PaymentTermInput(
            paymentLines = paymentLineInputs,
            totalAmount = totalCollectedInput,
        ),
    )
}

/**
 * Builds a term with no lines and a total constraint that accepts any amount instead of a fixed
 * figure; it reads no checkout state.
 */
fun toPaymentInput(): Optional<PaymentTermInput> {
    return Optional.Present(
        PaymentTermInput(
            paymentLines = listOf(),
            totalAmount = MoneyConstraintInput(
                any = Optional.Present(true),
            ),
        ),
    )
}

fun List<ProcessedPayment>.toPaymentLines(
    address: MailingAddress?,
    checkout: Checkout,
): List<PaymentLineInput> {
    return mapNotNull { payment ->
        val transactions = payment.transactions
        // A payment counts only if every one of its transactions has SUCCESS status, so a single
        // transaction with any other status drops the whole payment.
        val isSuccessful = transactions.all { it.status == Transaction.Status.SUCCESS }

        if (!isSuccessful) {
            // Payment was not successful, so we skip it.
            return@mapNotNull null
        }
        // stableId carries the payment's request token, so the same payment yields the same id
        // each time it is serialized.
        PaymentLineInput(
            paymentMethod = payment.transactions.toPaymentMethodInput(address, checkout),
            amount = payment.processedAmount.toMoneyConstraintInput(payment.currency),
            stableId = Optional.Present(payment.requestToken),
        )
    }
}

/**
 * Only the final transaction decides the method and earlier ones are ignored; last() throws
 * NoSuchElementException on an empty list.
 */
fun List<Transaction>.toPaymentMethodInput(address: MailingAddress?, checkout: Checkout): PaymentMethodInput {
    return last().toPaymentMethodInput(address, checkout)
}

private fun Transaction.toPaymentMethodInput(address: MailingAddress?, checkout: Checkout): PaymentMethodInput {
    // Smart casts on details let each branch read its subtype's fields, and each branch fills
    // exactly one method slot of PaymentMethodInput.
    return when (details) {
        is TransactionDetails.CreditCard -> {
            // A manual card needs its vaulted session id; without it the whole serialization fails
            // rather than sending a card line with no session.
            val sessionId = details.vaultedCardSessionId
                ?: throw CheckoutException(CheckoutError.Payment.Unknown("Missing card session id"))
            val billingAddressInput = address.toBillingAddressInput()
            PaymentMethodInput(
                directPaymentMethod =
                    Optional.Present(
                        DirectPaymentMethodInput(
                            paymentMethodIdentifier = Optional.Present(details.toPaymentMethodIdentifier(checkout)),
                            sessionId = sessionId,
                            billingAddress = billingAddressInput,
                            Optional.Absent,
                            captureMethod = Optional.Present(CaptureMethod.SALE),
                            attributions = Optional.Present(checkout.getRetailAttributionsInput()),
                            cardSource = Optional.Present(CardSource.MANUAL),
                        ),
                    ),
            )
        }

        is TransactionDetails.GiftCard -> {
            // A gift card with no code is sent with an empty number instead of failing.
            val giftCardNumber = details.code ?: ""
            PaymentMethodInput(
                giftCardPaymentMethod = Optional.Present(
                    GiftCardPaymentMethodInput(
                        giftCardNumber,
                        attributions = Optional.Present(
                            checkout.getRetailAttributionsInput(),
                        ),
                    ),
                ),
            )
        }

        is TransactionDetails.Cash -> {
            // amountIn comes from the cash details and amountOut from the transaction itself, and
            // both use the transaction's currency rather than the checkout's.
            PaymentMethodInput(
                cashPaymentMethod = Optional.Present(
                    CashPaymentMethodInput(
                        amountIn = MoneyInput(details.amountIn.toString(), currency.toCurrencyCode()),
                        amountOut = MoneyInput(amountOut.toString(), currency.toCurrencyCode()),
                        paymentMethodIdentifier = details.toPaymentMethodIdentifier(checkout),
                        attributions = checkout.getRetailAttributionsInput(),
                    ),
                ),
            )
        }

        is TransactionDetails.StripeCreditCard -> {
            // Sends the payment intent id and the converted device; this is the only branch whose
            // capture method can be authorization, via getCaptureMethod.
            PaymentMethodInput(
                teldeDorPaymentMethod = Optional.Present(
                    TeldeDorPaymentMethodInput(
                        paymentIntentToken = details.paymentIntentId,
                        paymentDevice = details.paymentDevice.toPaymentDevice().toPaymentDeviceInput(),
                        captureMethod = getCaptureMethod(checkout),
                        retailAttributions = checkout.getRetailAttributionsInput(),
                    ),
                ),
            )
        }

        is TransactionDetails.Custom -> {
            PaymentMethodInput(
                customRetailPaymentMethod = Optional.Present(
                    CustomRetailPaymentMethodInput(
                        details.name,
                        details.toPaymentMethodIdentifier(checkout),
                        checkout.getRetailAttributionsInput(),
                    ),
                ),
            )
        }

        else -> {
            // Any other details subtype stops the whole payment list from serializing.
            throw CheckoutException(CheckoutError.Payment.Unknown("Unsupported payment type for C1"))
        }
    }
}

private fun Transaction.getCaptureMethod(checkout: Checkout): Optional<CaptureMethod> {
    // Authorization needs both the transaction flag and a single payment covering the full price
    // with no exchange. Example: one payment of 50 against a total of 50 gives AUTHORIZATION,
    // while two payments of 30 and 20 give SALE.
    val captureMethod = if (isDelayedCaptureOfPaymentSupported && checkout.isNotSplitPaymentOrExchange()) {
        Logger.info(MODULE_TAG, "Setting Authorization as a capture method")
        Optional.Present(CaptureMethod.AUTHORIZATION)
    } else {
        Optional.Present(CaptureMethod.SALE)
    }
    return captureMethod
}

private fun Checkout.isNotSplitPaymentOrExchange(): Boolean {
    // True only with no staged exchange token, exactly one payment, and that payment's processed
    // amount equal to the total price amount.
    return stagedExchangeToken == null &&
        payments.size == 1 &&
        payments[0].processedAmount == totalPrice.amount
}

private fun MailingAddress?.toBillingAddressInput(): BillingAddressInput {
    // A null receiver makes the first check true, so provinceCode is read only on a non-null
    // address. A missing country or province sends an empty postal code with country and zone
    // absent, since presentIfNotNull(null) yields Optional.Absent.
    return if (this?.countryCode == null || this.provinceCode == null) {
        BillingAddressInput(
            postalCode = Optional.Present(
                PostalCodeStreetAddressInput(
                    countryCode = Optional.presentIfNotNull(null),
                    zoneCode = Optional.presentIfNotNull(null),
                    postalCode = "",
                ),
            ),
        )
    } else {
        // countryCode is smart-cast non-null here, and safeValueOf maps the string onto the
        // generated enum without throwing on an unknown code.
        val countryCode = countryCode.let { CountryCode.safeValueOf(it) }
        BillingAddressInput(
            postalCode = Optional.Present(
                PostalCodeStreetAddressInput(
                    countryCode = Optional.Present(countryCode),
                    zoneCode = Optional.Present(provinceCode),
                    postalCode = zip ?: "",
                ),
            ),
        )
    }
}

/**
 * Latitude and longitude are held as strings; a null or unparseable value becomes Optional.Absent
 * instead of an error.
 */
internal fun PaymentDevice.toPaymentDeviceInput(): PaymentDeviceInput {
    return PaymentDeviceInput(
        hasChip,
        serial,
        entryMode,
        Optional.presentIfNotNull(latitude?.toDoubleOrNull()),
        name,
        Optional.presentIfNotNull(longitude?.toDoubleOrNull()),
    )
}

/**
 * Looks up the checkout's paymentTypes by method kind and takes the first entry, and custom
 * methods must also match by name. A missing key, an empty list, no name match or any other
 * subtype all end in PaymentMethodIdentifierNotFound.
 */
private fun TransactionDetails.toPaymentMethodIdentifier(checkout: Checkout): String {
    return when (this) {
        is TransactionDetails.CreditCard -> {
            checkout.paymentTypes[PaymentMethod.MANUAL_CREDIT]?.firstOrNull()?.identifier
        }

        is TransactionDetails.Cash -> {
            checkout.paymentTypes[PaymentMethod.CASH]?.firstOrNull()?.identifier
        }

        is TransactionDetails.Custom -> {
            checkout.paymentTypes[PaymentMethod.CUSTOM]?.firstOrNull { it.name == name }?.identifier
        }

        else -> {
            null
        }
    } ?: throw CheckoutException(
        CheckoutError.Payment.PaymentMethodIdentifierNotFound(
            "Payment method has no matching identifier",
        ),
    )
}

fun Checkout.toSplitPaymentInput(): Optional<PaymentTermInput> {
    // Only the newest payment becomes a line, and it is dropped too if any of its transactions did
    // not succeed.
    val paymentMethodLines = payments.takeLast(1).toPaymentLines(billingAddress, this)
    // When collected differs from the price, a deferred line covers price minus collected.
    // Example: price 100 and collected 70 give a deferred line of 30.
    if (!totalCollected.amount.eq(totalPrice.amount)) {
        val deferredPaymentLine = PaymentMethodInput(
            deferredPaymentMethod = Optional.Present(DeferredPaymentMethodInput(Optional.Present(true))),
        )

        // The total is the price less earlier payments with at least one successful transaction,
        // which is a looser test than the all-success rule for lines. Example: price 100 with
        // earlier payments of 40 succeeded and 10 failed gives 60.
        return Optional.presentIfNotNull(
            PaymentTermInput(
                paymentLines = paymentMethodLines + PaymentLineInput(
                    paymentMethod = deferredPaymentLine,
                    amount = (totalPrice.amount - totalCollected.amount).toMoneyConstraintInput(currency),
                ),
                totalAmount = payments.dropLast(1)
                    .filter { payment ->
                        payment.transactions.any { transaction -> transaction.status == Transaction.Status.SUCCESS }
                    }
                    .fold(ZERO) { total, next -> total + next.processedAmount }
                    .let { amountToCapture ->
                        totalPrice.amount - amountToCapture
                    }
                    .toMoneyConstraintInput(totalPrice.currency),
            ),
        )
    }
    // Same total as the deferred branch, but with no deferred line because collected already
    // equals the price.
    return Optional.presentIfNotNull(
        PaymentTermInput(
            paymentLines = paymentMethodLines,
            totalAmount = payments.dropLast(1)
                .filter { payment ->
                    payment.transactions.any { transaction -> transaction.status == Transaction.Status.SUCCESS }
                }
                .fold(ZERO) { total, next -> total + next.processedAmount }
                .let { amountToCapture ->
                    totalPrice.amount - amountToCapture
                }
                .toMoneyConstraintInput(totalPrice.currency),
        ),
    )
}

fun Checkout.toSubmitPaymentInput(): Optional<PaymentTermInput> {
    // Strict greater-than, so an exact or over payment both count as no balance due.
    val balanceDue = totalPrice.amount > totalCollected.amount
    val paymentTermsTemplate = when {
        // A balance due attaches this fixed payment-terms template id; otherwise the field stays
        // Absent.
        balanceDue -> Optional.Present("gid://shopify/PaymentTermsTemplate/1")
        else -> Optional.Absent
    }
    val paymentMethodLines = payments.toPaymentLines(billingAddress, this)
    val orderPayments = if (balanceDue) {
        // If there's a balance due, we need to create a deferred payment line for it
        val deferredPaymentLine = PaymentMethodInput(
            deferredPaymentMethod = Optional.Present(DeferredPaymentMethodInput(Optional.Present(true))),
        )
        // The deferred line carries price minus collected. Example: a price of 80 with 50
        // collected gives 30.
        paymentMethodLines + PaymentLineInput(
            paymentMethod = deferredPaymentLine,
            amount = (totalPrice.amount - totalCollected.amount).toMoneyConstraintInput(currency),
        )
    } else {
        paymentMethodLines
    }

    // Unlike the split builder, totalAmount here is the full checkout price, with no deduction for
    // earlier payments.
    return Optional.Present(
        PaymentTermInput(
            paymentLines = orderPayments,
            totalAmount = totalPrice.amount.toMoneyConstraintInput(totalPrice.currency),
            paymentFlexibilityTermsId = paymentTermsTemplate,
        ),
    )
}
