/*
 * Works out payment facts for a checkout from the server's payment terms, and uses local draft or
 * payment data wherever the server leaves a value out. installmentsEligible collects a total, a
 * gift-card flag and a shipping address from a proposal. It finds the first installments wallet
 * config through the two shopifyInstallmentsWalletConfig helpers and then tests that config's
 * limits. toPaymentLines copies server card details onto locally processed payments, and
 * toPaymentTypes groups the available methods into a map keyed by PaymentMethod.
 */
package com.shopify.pos.checkout.internal.network.checkoutOne.deserializers

import com.garvatro.fragment.DraftCheckoutProposal
import com.garvatro.fragment.PaymentTerms
import com.garvatro.fragment.PaymentTerms.AsShopifyInstallmentsWalletConfig
import com.garvatro.fragment.PaymentTerms.AvailablePayment
import com.garvatro.type.CountryCode
import com.shopify.pos.checkout.domain.DraftCheckout
import com.shopify.pos.checkout.domain.MailingAddress
import com.shopify.pos.checkout.domain.Money
import com.shopify.pos.checkout.domain.PaymentMethod
import com.shopify.pos.checkout.domain.PaymentMethodIdentifier
import com.shopify.pos.checkout.domain.ProcessedPayment
import com.shopify.pos.checkout.domain.TransactionDetails
import com.shopify.pos.checkout.domain.containsGiftCards
import com.shopify.pos.checkout.internal.network.checkoutOne.serializers.toCurrencyCode

/**
 * Each input prefers the proposal's value and falls back to the local draft, so the check still
 * runs when the proposal lacks a running total or merchandise. The result is false when no
 * installments wallet config exists.
 */
internal fun DraftCheckoutProposal.installmentsEligible(localDraftCheckout: DraftCheckout): Boolean {
    val totalAmount = this.runningTotal.fragments.moneyConstraint.toMoney()
        ?: localDraftCheckout.totalPrice
    val containsGiftCards = (this.merchandise.fragments.merchandiseTerms.toLineItems(
        lineItems = localDraftCheckout.lineItems,
        saleAttributions = this.saleAttributions.fragments.saleAttributions,
        isPrimary = localDraftCheckout.isDiscountCombinationsEnabled
    ) ?: localDraftCheckout.lineItems).containsGiftCards
    val address = localDraftCheckout.shippingAddress
    return this.payment.fragments.paymentTerms.shopifyInstallmentsWalletConfig()?.let { shopifyInstallmentsWalletConfig ->
        shopifyInstallmentsWalletConfig.installmentsEligible(
            totalAmount = totalAmount,
            containsGiftCards = containsGiftCards,
            address = address,
        )
    } ?: false
}

internal fun PaymentTerms.shopifyInstallmentsWalletConfig(): AsShopifyInstallmentsWalletConfig? =
    this.asFilledPaymentTerms?.availablePayments?.shopifyInstallmentsWalletConfig()

/**
 * Walks wallet methods in list order and returns the first installments config among their
 * configs, or null. Payments that are not wallets, and other kinds of wallet config, are skipped.
 */
internal fun List<AvailablePayment>.shopifyInstallmentsWalletConfig(): PaymentTerms.AsShopifyInstallmentsWalletConfig? {
    return this.mapNotNull { availablePayment ->
        availablePayment.paymentMethod.asAnyWalletPaymentMethod
    }.flatMap { walletMethod ->
        walletMethod.availableWalletPaymentConfigs.mapNotNull { config -> config.asShopifyInstallmentsWalletConfig }
    }.firstOrNull()
}

/**
 * Every clause must hold. The infix or binds tighter than &&, so the gift-card clause means "gift
 * cards allowed, or none in the cart". The price range is inclusive: with a min of 50 and a max of
 * 2000, totals of 50 and 2000 pass but 2000.01 fails.
 */
internal fun AsShopifyInstallmentsWalletConfig.installmentsEligible(
    totalAmount: Money,
    containsGiftCards: Boolean,
    address: MailingAddress?,
): Boolean {
    // The last clause is true when the address, its country code or the parsed CountryCode is
    // null, so only a parsed code missing from supportedCountries fails it.
    return totalAmount.amount >= this.minPrice.fragments.money.toMoney().amount &&
        totalAmount.amount <= this.maxPrice.fragments.money.toMoney().amount &&
        this.supportedCurrencies.contains(totalAmount.currency.toCurrencyCode()) &&
        this.giftCardsNotAllowed.not() or containsGiftCards.not() &&
        this.ineligibleTestModeCheckout.not() &&
        this.ineligibleLineItem.not() &&
        address?.countryCode?.let { countryCode -> CountryCode.safeValueOf(countryCode) }
            ?.let { countryCode -> supportedCountries.contains(countryCode) } ?: true
}

/**
 * Keeps the order and count of localPayments and rewrites only credit-card payments whose
 * requestToken matches a server payment line's stableId.
 */
internal fun PaymentTerms.toPaymentLines(localPayments: List<ProcessedPayment>): List<ProcessedPayment> {
    return localPayments.map { localPayment ->
        val transaction = localPayment.transactions.first()
        val localDetails = transaction.details
        if (localDetails is TransactionDetails.CreditCard) {
            val paymentTerms = this@toPaymentLines.asFilledPaymentTerms
            val creditCardMatchesPaymentLines =
                paymentTerms?.paymentLines?.any {
                    it.stableId == localPayment.requestToken
                } == true
            // checkNotNull and first cannot fail here, because any() above already found a line
            // with this stableId.
            if (creditCardMatchesPaymentLines) {
                // Prefer the card brand and last digits reported by the backend
                val paymentLine = checkNotNull(
                    paymentTerms?.paymentLines?.first { it.stableId == localPayment.requestToken },
                )
                val paymentMethod = paymentLine.paymentMethod.asDirectPaymentMethod
                // Brand and lastDigits each keep the local value when the line is not a direct
                // method or lacks that card field.
                localPayment.copy(
                    transactions = listOf(
                        transaction.copy(
                            details = localDetails.copy(
                                brand = paymentMethod?.creditCard?.brand?.rawValue ?: localDetails.brand,
                                lastDigits = paymentMethod?.creditCard?.lastDigits ?: localDetails.lastDigits,
                            ),
                        ),
                    ),
                )
            } else {
                localPayment
            }
        } else {
            localPayment
        }
    }
}

/**
 * Direct and cash entries are overwritten by each later match, so the last one wins. Custom
 * entries accumulate, so methods A and B give CUSTOM -> [A, B]. Null availablePayments gives an
 * empty map.
 */
internal fun PaymentTerms.toPaymentTypes(): Map<PaymentMethod, List<PaymentMethodIdentifier>> {
    val availablePayments = this.asFilledPaymentTerms?.availablePayments
    return mutableMapOf<PaymentMethod, List<PaymentMethodIdentifier>>().also { paymentTypes ->
        availablePayments?.forEach { availablePayment ->
            val directPaymentMethod = availablePayment.paymentMethod.asAnyDirectPaymentMethod
            val cashPaymentMethod = availablePayment.paymentMethod.asAnyCashPaymentMethod
            val customPaymentMethod = availablePayment.paymentMethod.asCustomRetailPaymentMethodConfig
            when {
                // The branches are tried in order, so direct beats cash and cash beats custom.
                // first() throws when there are no providers.
                directPaymentMethod != null -> {
                    paymentTypes[PaymentMethod.MANUAL_CREDIT] =
                        listOf(
                            PaymentMethodIdentifier(
                                name = "MANUAL_CREDIT",
                                identifier = directPaymentMethod.availablePaymentProviders.first().paymentMethodIdentifier,
                            ),
                        )
                }
                cashPaymentMethod != null -> {
                    paymentTypes[PaymentMethod.CASH] =
                        listOf(
                            PaymentMethodIdentifier(
                                name = "CASH",
                                identifier = cashPaymentMethod.paymentMethodIdentifier,
                            ),
                        )
                }
                customPaymentMethod != null -> {
                    val identifier = PaymentMethodIdentifier(
                        name = customPaymentMethod.name,
                        identifier = customPaymentMethod.paymentMethodIdentifier,
                    )
                    paymentTypes[PaymentMethod.CUSTOM] =
                        paymentTypes[PaymentMethod.CUSTOM]?.plus(identifier) ?: listOf(identifier)
                }
            }
        }
    }
}
