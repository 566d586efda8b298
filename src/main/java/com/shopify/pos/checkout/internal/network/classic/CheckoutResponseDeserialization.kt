package com.shopify.pos.checkout.internal.network.classic

import com.shopify.pos.checkout.domain.Checkout
import com.shopify.pos.checkout.domain.CheckoutDiscount
import com.shopify.pos.checkout.domain.CheckoutLineItem
import com.shopify.pos.checkout.domain.CheckoutLineItemDiscount
import com.shopify.pos.checkout.domain.CheckoutToken
import com.shopify.pos.checkout.domain.CustomerInfo
import com.shopify.pos.checkout.domain.DraftCheckout
import com.shopify.pos.checkout.domain.MailingAddress
import com.shopify.pos.checkout.domain.Money
import com.shopify.pos.checkout.domain.Money.Companion.toMoney
import com.shopify.pos.checkout.domain.Order
import com.shopify.pos.checkout.domain.ShippingLine
import com.shopify.pos.checkout.internal.Logger
import com.shopify.pos.checkout.internal.network.classic.models.Address
import com.shopify.pos.checkout.internal.network.classic.models.AppliedDiscount
import com.shopify.pos.checkout.internal.network.classic.models.CheckoutResponse
import com.shopify.pos.checkout.internal.network.classic.models.LineItem
import com.shopify.pos.checkout.internal.network.classic.models.TaxLine
import com.shopify.pos.kmmshared.models.Currency
import com.shopify.pos.kmmshared.models.DateUtils
import com.shopify.pos.kmmshared.models.ZERO
import com.shopify.pos.kmmshared.models.toBigDecimal
import java.math.BigDecimal

/**
 * Tag passed to Logger so log lines from these conversions can be told apart.
 */
private const val MODULE_TAG = "CheckoutResponseDeserialization"

/**
 * Copies each address field one to one, so a shipping or billing address that the response lacks
 * stays null in the domain model instead of becoming an empty address.
 */
private fun createDraftCheckoutAddress(address: Address?): MailingAddress? {
    return if (address != null) {
        MailingAddress(
            address1 = address.address1,
            address2 = address.address2,
            city = address.city,
            company = address.company,
            country = address.country,
            firstName = address.firstName,
            lastName = address.lastName,
            phone = address.phone,
            province = address.province,
            zip = address.zip,
            provinceCode = address.provinceCode,
            countryCode = address.countryCode,
            id = address.id
        )
    } else {
        null
    }
}

/**
 * The parameter type is written out in full because the imported domain ShippingLine already takes
 * the simple name.
 */
private fun createDraftCheckoutShippingLine(
    currency: Currency,
    line: com.shopify.pos.checkout.internal.network.classic.models.ShippingLine?
): ShippingLine? {
    if (line == null) return null

    // Every shipping line from this response becomes the Calculated variant; a missing price
    // becomes zero in the checkout currency, and its tax lines use that same currency.
    return ShippingLine.Calculated(
        handle = line.handle,
        price = line.price?.toMoney(currency) ?: ZERO.toMoney(currency),
        title = line.title,
        taxLines = line.taxLines.map { it.toTaxLineDomainModel(currency) }
    )
}

/**
 * The delayed-capture flag reaches only the payments conversion and the log line below; it
 * defaults to false.
 */
internal fun CheckoutResponse.toCheckout(
    isDelayedCaptureOfPaymentSupported: Boolean = false
): Checkout {
    // Built once so that line items, discounts, taxes, totals and payments all carry the same
    // currency.
    val currency = Currency(presentmentCurrency)
    // Computed before mapping so each line item can be flagged; for example, two product lines
    // that both have variant 42 each get isSplitItem set to true.
    val lineItemVariantIds = splitProductVariantIds(lineItems)
    Logger.info(
        MODULE_TAG,
        "value of isDelayedCaptureOfPaymentSupported in checkout response is $isDelayedCaptureOfPaymentSupported",
    )
    return Checkout(
        currency = currency,
        customerInfo = CustomerInfo(customerId, email, phone),
        token = CheckoutToken(token),
        lineItems = lineItems.map { it.toDomainModel(currency, lineItemVariantIds.contains(it.variantId)) },
        completionRequestedAt = completionRequestedAt,
        discount = appliedDiscount?.toCheckoutDiscountDomainModel(currency),
        taxLines = taxLines.map { it.toTaxLineDomainModel(currency) },
        shippingAddress = createDraftCheckoutAddress(shippingAddress),
        billingAddress = createDraftCheckoutAddress(billingAddress),
        shippingLine = createDraftCheckoutShippingLine(currency, shippingLine),
        note = note,
        noteAttributes = noteAttributes,
        totalPrice = Money(totalPrice.toBigDecimal(), currency),
        totalTip = Money(totalTipReceived.toBigDecimal(), currency),
        subtotalPrice = Money(subtotalPrice.toBigDecimal(), currency),
        totalTax = Money(totalTax.toBigDecimal(), currency),
        requiresShipping = requiresShipping,
        userId = userId,
        locationId = locationId,
        deviceId = deviceId,
        paymentUrl = paymentUrl,
        payments = payments.toProcessedPayments(isDelayedCaptureOfPaymentSupported),
        sourceIdentifier = sourceIdentifier,
        taxesIncluded = taxesIncluded,
        installmentsEligible = installmentsEligible
    )
}

internal fun CheckoutResponse.toOrder(): Order {
    // Throws IllegalStateException through error when the server has not attached an order, so
    // callers should only use this once completion has produced one.
    val order = this.order ?: error("Order has not yet been created on the server.")
    val currency = Currency(presentmentCurrency)
    // The outstanding amount comes from the response's paymentDue, not from the order, and uses
    // the checkout's presentment currency.
    val paymentDue = Money(amount = BigDecimal(this.paymentDue), currency = Currency(presentmentCurrency))
    // Called without the delayed-capture flag that toCheckout forwards.
    val processedPayments = payments.toProcessedPayments()
    return Order(
        id = order.id,
        checkoutToken = token,
        customerId = order.customer?.id,
        currency = currency,
        outstandingDue = paymentDue,
        paymentUrl = paymentUrl,
        totalPrice = Money(totalPrice.toBigDecimal(), currency),
        payments = processedPayments,
        note = order.note
    )
}

/**
 * Branch order matters: the code check runs first, so a discount_code with a non-blank title
 * always becomes Code, whatever its valueType.
 */
private fun AppliedDiscount.toCheckoutDiscountDomainModel(currency: Currency): CheckoutDiscount {

    return when {
        // A discount code with a usable title belongs to the Code type.
        applicationType == "discount_code" && !title.isNullOrBlank() -> {
            // The title fills both the first and fourth arguments; the discount class and
            // application type are left UNKNOWN, a missing applicable flag counts as applicable,
            // and a missing reason becomes an empty string.
            CheckoutDiscount.Code(
                title,
                amount?.toBigDecimal()?.toMoney(currency) ?: ZERO.toMoney(currency),
                value?.let { BigDecimal(it) } ?: ZERO,
                title,
                when (valueType) {
                    "percentage" -> CheckoutDiscount.DiscountType.PERCENTAGE
                    "fixed_amount" -> CheckoutDiscount.DiscountType.FIXED
                    "shipping" -> CheckoutDiscount.DiscountType.FREE_SHIPPING
                    else -> CheckoutDiscount.DiscountType.UNKNOWN
                },
                CheckoutDiscount.DiscountClass.UNKNOWN,
                CheckoutDiscount.ApplicationType.UNKNOWN,
                applicable ?: true,
                nonApplicableReason ?: ""
            )
        }
        // Also reached by a discount_code whose title is null or blank; for example, a code with
        // no title and valueType "percentage" becomes Percentage, titled from its description or
        // an empty string.
        valueType == "percentage" -> {
            CheckoutDiscount.Percentage(
                value?.let { BigDecimal(it) } ?: ZERO,
                title ?: description.orEmpty(),
                applicationType == "automatic",
                amount?.toBigDecimal()?.toMoney(currency) ?: ZERO.toMoney(currency)
            )
        }
        else -> {
            // Catches every other valueType, including "fixed_amount", "shipping" and null;
            // isAutomatic is true only when applicationType is exactly "automatic".
            CheckoutDiscount.FixedAmount(
                value?.let { BigDecimal(it) } ?: ZERO,
                title ?: description.orEmpty(),
                applicationType == "automatic",
                amount?.toBigDecimal()?.toMoney(currency) ?: ZERO.toMoney(currency)
            )
        }
    }
}

@Suppress("TooGenericExceptionCaught")
internal fun CheckoutResponse.toDraftCheckout(): DraftCheckout {
    // One timestamp feeds both sync fields, so a freshly converted draft counts as synced at the
    // moment it was requested.
    val now = com.shopify.pos.checkout.System.nanoTime()
    val currency = Currency(presentmentCurrency)
    // Becomes allowOversell: true when allowOversellingUntil lies after the current time and false
    // when it has passed. A null date, a parse that returns null or any thrown error falls through
    // to the default true.
    val shouldRenewKeys = try {
        allowOversellingUntil?.let {
            with(DateUtils) { it.parseDate("yyyy-MM-dd'T'HH:mm:ssZ")?.isAfter(currentTime()) }
        }
    } catch (e: Throwable) {
        null
    } ?: true // Defaults to true when the date is missing or can't be parsed
    // The same repeated-variant scan as in toCheckout, so both conversions flag split items alike.
    val lineItemVariantIds = splitProductVariantIds(lineItems)
    return DraftCheckout(
        currency = currency,
        checkoutToken = CheckoutToken(token),
        lineItems = lineItems.map { it.toDomainModel(
            currency,
            lineItemVariantIds.contains(it.variantId)
        ) },
        syncedAtNanos = now,
        syncRequestedAtNanos = now,
        discount = appliedDiscount?.toCheckoutDiscountDomainModel(currency),
        taxLines = taxLines.map { it.toTaxLineDomainModel(currency) },
        shippingAddress = createDraftCheckoutAddress(shippingAddress),
        billingAddress = createDraftCheckoutAddress(billingAddress),
        noteAttributes = noteAttributes,
        shippingLine = createDraftCheckoutShippingLine(currency, shippingLine),
        note = note,
        totalPrice = Money(totalPrice.toBigDecimal(), currency),
        subtotalPrice = Money(subtotalPrice.toBigDecimal(), currency),
        totalTax = Money(totalTax.toBigDecimal(), currency),
        requiresShipping = requiresShipping,
        locationId = locationId,
        userId = userId,
        deviceId = deviceId,
        sourceIdentifier = sourceIdentifier,
        paymentUrl = paymentUrl,
        taxesIncluded = taxesIncluded,
        allowOversell = shouldRenewKeys,
        installmentsEligible = installmentsEligible,
        customerInfo = CustomerInfo(
            customerId = customerId,
            email = email,
            phone = phone
        ),
    )
}

/**
 * Picks one of four gift card kinds from two checks: whether a code exists (only the first code is
 * used, and an empty list counts as none) and whether both productId and variantId are set. For
 * example, a code plus both ids gives PhysicalGiftCard. Gift card lines get no discount
 * allocations and no split flag.
 */
private fun LineItem.toDomainGiftCardLineItem(currency: Currency): CheckoutLineItem {
    val giftCardCode = giftCardCodes?.takeIf { it.isNotEmpty() }?.first()
    return CheckoutLineItem(
        quantity = quantity,
        price = this.price?.toBigDecimal()?.toMoney(currency) ?: ZERO.toMoney(currency),
        compareAtPrice = compareAtPrice?.toBigDecimal()?.toMoney(currency),
        properties = properties,
        taxLines = taxLines.map { it.toTaxLineDomainModel(currency) },
        item = if (giftCardCode == null) {
            if (productId != null && variantId != null) {
                CheckoutLineItem.Item.VirtualGiftCard(variantId, productId)
            } else {
                CheckoutLineItem.Item.CustomVirtualGiftCard(title ?: "")
            }
        } else {
            if (productId != null && variantId != null) {
                CheckoutLineItem.Item.PhysicalGiftCard(variantId, productId, giftCardCode)
            } else {
                CheckoutLineItem.Item.CustomPhysicalGiftCard( title ?: "", giftCardCode)
            }
        },
        discounts = appliedDiscounts.map { it.toLineItemDiscountDomainModel(currency) },
        attributedUserId = userId
    )
}

private fun LineItem.toDomainModel(
    currency: Currency,
    requiresSplit: Boolean // the variant id appears on more than one line item
): CheckoutLineItem {
    // Gift cards leave before the split flag is used, matching splitProductVariantIds, which skips
    // them when counting.
    if (this.giftCard) {
        return this.toDomainGiftCardLineItem(currency)
    }

    return when {
        // Only lines with both ids become Product items; requiresShipping and taxable count as
        // true unless the response sets them to false.
        productId != null && variantId != null -> {
            CheckoutLineItem(
                quantity = quantity,
                price = this.price?.toBigDecimal()?.toMoney(currency) ?: ZERO.toMoney(currency),
                compareAtPrice = compareAtPrice?.toBigDecimal()?.toMoney(currency),
                properties = properties,
                discounts = appliedDiscounts.map { it.toLineItemDiscountDomainModel(currency) },
                discountAllocations = discountAllocation.map {
                    com.shopify.pos.checkout.domain.DiscountAllocation(it.id, it.amount, currency)
                },
                taxLines = taxLines.map { it.toTaxLineDomainModel(currency) },
                item = CheckoutLineItem.Item.Product(
                    requiresShipping = requiresShipping != false,
                    taxable = taxable != false,
                    variantId = variantId,
                    productId = productId
                ),
                attributedUserId = userId,
                isSplitItem = requiresSplit,
            )
        }
        else -> {
            // A line with only a productId or only a variantId also lands here and becomes a
            // QuickSale.
            require(productId == null || variantId == null) { "Can't resolve line item type" }
            // Unlike Product, a QuickSale requires shipping only when the response says so
            // explicitly, while taxable still defaults to true; isSplitItem is not set here.
            CheckoutLineItem(
                quantity = quantity,
                price = this.price?.toBigDecimal()?.toMoney(currency) ?: ZERO.toMoney(currency),
                compareAtPrice = compareAtPrice?.toBigDecimal()?.toMoney(currency),
                properties = properties,
                discounts = appliedDiscounts.map { it.toLineItemDiscountDomainModel(currency) },
                discountAllocations = discountAllocation.map {
                    com.shopify.pos.checkout.domain.DiscountAllocation(it.id, it.amount, currency)
                },
                taxLines = taxLines.map { it.toTaxLineDomainModel(currency) },
                item = CheckoutLineItem.Item.QuickSale(
                    requiresShipping = requiresShipping == true,
                    taxable = taxable != false,
                    title = title ?: ""
                ),
                attributedUserId = userId,
            )
        }
    }
}

/**
 * Line-item discounts always map to FixedAmount; value falls back to amount and then to zero, so
 * value null and amount 5 give a value of 5 and an amount of 5 in the currency.
 */
private fun AppliedDiscount.toLineItemDiscountDomainModel(currency: Currency) =
    CheckoutLineItemDiscount.FixedAmount(
        title = title ?: description.orEmpty(),
        value = value?.toBigDecimal() ?: amount?.toBigDecimal() ?: ZERO,
        amount = amount?.toBigDecimal()?.toMoney(currency) ?: ZERO.toMoney(currency),
        isAutomatic = applicationType == "automatic"
    )

/**
 * cachedPrice stays null when the price equals ZERO, while price itself is always set, even when
 * it is zero.
 */
private fun TaxLine.toTaxLineDomainModel(currency: Currency) = com.shopify.pos.checkout.domain.TaxLine(
    title = title,
    price = price.toBigDecimal().toMoney(currency),
    rate = rate.toBigDecimal(),
    cachedPrice = price.toBigDecimal()
        .takeIf { it != ZERO }?.toMoney(currency)
)

// Variant ids that appear on more than one non-gift-card line item
private fun splitProductVariantIds(lineItems: Collection<LineItem>): HashSet<Long> {
            // Gift cards and lines without a variant id are skipped; for example, variant ids 7, 7
            // and 9 on product lines give the set {7}, and an empty list gives an empty set.
            return lineItems
            .asSequence()
            .filter { !it.giftCard } // Filter out gift cards
            .mapNotNull { it.variantId } // Variant ids, skipping line items without one
            .groupingBy { it } // Group identical IDs
            .eachCount() // Count occurrences
            .filterValues { it > 1 } // Keep only entries with count > 1
            .keys // Get the keys (IDs that show up more than once)
            .toHashSet() // Collect the resulting IDs into a set
}
