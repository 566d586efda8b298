/*
 * Turns a DraftCheckout domain object into the CheckoutRequest model sent to the classic checkout
 * API. toCheckoutRequest is the entry point: it works out the overselling cutoff and the contact
 * fields, then hands addresses, the shipping line, the discount and the line items to the private
 * mappers below. Tax lines are sent only when at least one tax line is disabled, and disabled
 * lines are sent with a zero price. The functions are pure and share only the string constants.
 */
package com.shopify.pos.checkout.internal.network.classic

import com.shopify.pos.checkout.domain.CheckoutDiscount
import com.shopify.pos.checkout.domain.CheckoutLineItem
import com.shopify.pos.checkout.domain.CheckoutLineItemDiscount
import com.shopify.pos.checkout.domain.CustomerInfo
import com.shopify.pos.checkout.domain.DraftCheckout
import com.shopify.pos.checkout.domain.FulfillmentService
import com.shopify.pos.checkout.domain.MailingAddress
import com.shopify.pos.checkout.domain.stripAutomaticDiscounts
import com.shopify.pos.checkout.internal.network.classic.models.Address
import com.shopify.pos.checkout.internal.network.classic.models.AppliedDiscount
import com.shopify.pos.checkout.internal.network.classic.models.CheckoutRequest
import com.shopify.pos.checkout.internal.network.classic.models.LineItem
import com.shopify.pos.checkout.internal.network.classic.models.ShippingLine
import com.shopify.pos.checkout.internal.network.classic.models.TaxLine
import com.shopify.pos.kmmshared.models.DateUtils
import com.shopify.pos.kmmshared.models.ZERO

/**
 * Channel value set on every request built here.
 */
private const val CHANNEL_POS = "pos"

internal const val FULFILLMENT_STATUS_FULFILLED = "fulfilled"

/**
 * Day count passed to DateUtils.currentTime when overselling is allowed.
 */
private const val DEFAULT_OVERSELL_DAYS = 7

internal fun DraftCheckout.toCheckoutRequest(): CheckoutRequest {
    // When allowOversell is true, the cutoff comes from currentTime(DEFAULT_OVERSELL_DAYS);
    // otherwise DateUtils.distantPast is formatted instead. Both use the same pattern, which has
    // seconds and a zone offset.
    val acceptUnconfirmed = DateUtils.format(
        if (allowOversell) {
            DateUtils.currentTime(DEFAULT_OVERSELL_DAYS)
        } else {
            DateUtils.distantPast
        },
        "yyyy-MM-dd'T'HH:mm:ssZ",
    )

    // Only the Email, FullContact and Customer variants carry an email; Phone, any other variant
    // and a null customerInfo give null.
    val email = when (customerInfo) {
        is CustomerInfo.Email -> customerInfo.email
        is CustomerInfo.FullContact -> customerInfo.email
        is CustomerInfo.Customer -> customerInfo.email
        else -> null
    }

    // Phone mirrors email: FullContact, Customer and Phone supply it; Email, other variants and
    // null give null.
    val phone = when (customerInfo) {
        is CustomerInfo.FullContact -> customerInfo.phone
        is CustomerInfo.Customer -> customerInfo.phone
        is CustomerInfo.Phone -> customerInfo.phone
        else -> null
    }

    // Both shipping flags come from whether a shipping address exists. customerId is set only for
    // a Customer. discountCode is set only for a Code discount, while appliedDiscount comes from a
    // separate mapping. autoCapture is always true.
    return CheckoutRequest(
        userId = userId,
        locationId = locationId,
        deviceId = deviceId,
        presentmentCurrency = currency.code,
        customerId = (customerInfo as? CustomerInfo.Customer)?.id,
        lineItems = lineItems.toNetworkModels(autoFulfill),
        discountCode = (discount as? CheckoutDiscount.Code)?.discountCode,
        appliedDiscount = discount.toNetworkModel(),
        requiresShippingMethod = shippingAddress != null,
        requiresShippingAddress = shippingAddress != null,
        shippingAddress = shippingAddress.createAddress(),
        billingAddress = billingAddress.createAddress(),
        shippingLine = shippingLine.createShippingLine(),
        channel = CHANNEL_POS,
        autoCapture = true,
        allowOversellingUntil = acceptUnconfirmed,
        noteAttributes = noteAttributes,
        sourceIdentifier = sourceIdentifier,
        note = note,
        autoFulfill = autoFulfill,
        allowAutomaticDiscounts = allowAutomaticDiscounts,
        phone = phone,
        email = email,
    )
}

/**
 * A Calculated line sends only its handle, while a Custom line sends its price, title and custom =
 * true. Both attach tax lines only when one of them is disabled, and a null line stays null.
 */
internal fun com.shopify.pos.checkout.domain.ShippingLine?.createShippingLine(): ShippingLine? = when (this) {
    is com.shopify.pos.checkout.domain.ShippingLine.Calculated -> ShippingLine(
        handle = handle,
        taxLines = getCustomTaxLines(),
    )
    is com.shopify.pos.checkout.domain.ShippingLine.Custom -> ShippingLine(
        price = price.amount,
        title = title,
        custom = true,
        taxLines = getCustomTaxLines(),
    )
    null -> null
}

private fun com.shopify.pos.checkout.domain.ShippingLine.getCustomTaxLines(): List<TaxLine> = when {
    // If every tax line is enabled, or there are none, an empty list is sent. Otherwise the whole
    // list is sent, with disabled lines zeroed.
    taxLines.any { !it.enabled } -> createCustomTaxLines(taxLines)
    else -> emptyList()
}

/**
 * Rate and title are always kept, and only the price depends on enabled. For example, an enabled
 * line with price 1.30 and rate 0.13 sends price 1.30 and rate 0.13, while the same line disabled
 * sends ZERO as its price and still sends rate 0.13.
 */
internal fun createCustomTaxLines(taxLines: List<com.shopify.pos.checkout.domain.TaxLine>): List<TaxLine> = taxLines.map { taxLine ->
    TaxLine(
        price = (if (taxLine.enabled) taxLine.price.amount else ZERO).toString(),
        rate = taxLine.rate.toString(),
        title = taxLine.title,
    )
}

/**
 * A null address maps to null. Otherwise each field is copied one to one.
 */
private fun MailingAddress?.createAddress(): Address? = this?.let {
    Address(
        id = id,
        firstName = firstName,
        lastName = lastName,
        address1 = address1,
        address2 = address2,
        city = city,
        company = company,
        country = country,
        phone = phone,
        province = province,
        zip = zip,
        provinceCode = provinceCode,
        countryCode = countryCode,
    )
}

private fun CheckoutDiscount?.toNetworkModel(): AppliedDiscount? {
    // A missing or automatic discount gives AppliedDiscount.empty(), not null. Fixed amount and
    // percentage discounts map to their value type. Any other kind, such as a Code, gives null,
    // and the code travels in discountCode instead.
    if (this == null || isAutomatic) return AppliedDiscount.empty()
    return when (this) {
        is CheckoutDiscount.FixedAmount -> AppliedDiscount(
            value = value.toString(),
            title = title,
            valueType = "fixed_amount",
        )
        is CheckoutDiscount.Percentage -> AppliedDiscount(
            value = value.toString(),
            title = title,
            valueType = "percentage",
        )
        else -> null
    }
}

/**
 * The discount title fills both description and title. Amount and currency are both taken from the
 * same money value.
 */
private fun CheckoutLineItemDiscount.toNetworkModel() = AppliedDiscount(
    amount = amount.amount.toString(),
    currency = amount.currency.code,
    description = title,
    title = title,
)

private fun FulfillmentService.toNetworkModel(): String? = when (this) {
    // Only GIFT_CARD_AUTOMATIC has a network value. Every other service sends null.
    FulfillmentService.GIFT_CARD_AUTOMATIC -> "gift_card"
    else -> null
}

// Once any line has a disabled tax line, every line carries its own tax lines.
internal fun List<CheckoutLineItem>.toNetworkModels(autoFulfill: Boolean): List<LineItem> {
    // For example, if item A has a disabled tax line and item B has all lines enabled, both get
    // tax lists, and B's list keeps its real prices. With no disabled line anywhere, every item
    // gets an empty list.
    val hasCustomTaxes = any { it.hasCustomTaxes }
    // The custom-tax check runs on the list as given. Automatic discounts are stripped before each
    // item is mapped.
    return stripAutomaticDiscounts().map { it.toNetworkModel(if (hasCustomTaxes) createCustomTaxLines(it.taxLines) else emptyList(), autoFulfill) }
}

private fun List<CheckoutLineItemDiscount>.toNetworkModels() = map { it.toNetworkModel() }

/**
 * Uses the same disabled-line test as the shipping line's getCustomTaxLines.
 */
val CheckoutLineItem.hasCustomTaxes: Boolean
    get() = taxLines.any { !it.enabled }

/**
 * Product and QuickSale lines follow autoFulfill, while every gift card kind is always marked
 * fulfilled. Physical cards always send quantity 1 and their single card code. The custom kinds
 * send a title instead of variant and product ids. QuickSale alone sends requiresShipping.
 */
private fun CheckoutLineItem.toNetworkModel(taxLines: List<TaxLine> = emptyList(), autoFulfill: Boolean) = when (item) {
    is CheckoutLineItem.Item.Product -> LineItem(
        quantity = quantity,
        variantId = item.variantId,
        productId = item.productId,
        price = price.amount.toString(),
        appliedDiscounts = discounts.toNetworkModels(),
        fulfillmentService = item.fulfillmentService.toNetworkModel(),
        fulfillmentStatus = autoFulfill.createFulfillmentStatus(),
        properties = properties,
        taxable = item.taxable,
        taxLines = taxLines,
        userId = attributedUserId,
    )
    is CheckoutLineItem.Item.VirtualGiftCard -> LineItem(
        quantity = quantity,
        variantId = item.variantId,
        productId = item.productId,
        price = price.amount.toString(),
        appliedDiscounts = discounts.toNetworkModels(),
        fulfillmentService = item.fulfillmentService.toNetworkModel(),
        fulfillmentStatus = FULFILLMENT_STATUS_FULFILLED,
        properties = properties,
        taxable = item.taxable,
        taxLines = taxLines,
        userId = attributedUserId,
    )
    is CheckoutLineItem.Item.PhysicalGiftCard -> LineItem(
        quantity = 1,
        variantId = item.variantId,
        productId = item.productId,
        price = price.amount.toString(),
        appliedDiscounts = discounts.toNetworkModels(),
        fulfillmentService = item.fulfillmentService.toNetworkModel(),
        fulfillmentStatus = FULFILLMENT_STATUS_FULFILLED,
        properties = properties,
        taxable = item.taxable,
        taxLines = taxLines,
        userId = attributedUserId,
        giftCardCodes = arrayOf(item.cardCode),
    )
    is CheckoutLineItem.Item.CustomPhysicalGiftCard -> LineItem(
        quantity = 1,
        title = item.title,
        price = price.amount.toString(),
        appliedDiscounts = discounts.toNetworkModels(),
        fulfillmentService = item.fulfillmentService.toNetworkModel(),
        fulfillmentStatus = FULFILLMENT_STATUS_FULFILLED,
        properties = properties,
        taxable = item.taxable,
        taxLines = taxLines,
        userId = attributedUserId,
        giftCardCodes = arrayOf(item.cardCode),
        customGiftCard = true,
    )
    is CheckoutLineItem.Item.CustomVirtualGiftCard -> LineItem(
        quantity = quantity,
        title = item.title,
        price = price.amount.toString(),
        appliedDiscounts = discounts.toNetworkModels(),
        fulfillmentService = item.fulfillmentService.toNetworkModel(),
        fulfillmentStatus = FULFILLMENT_STATUS_FULFILLED,
        properties = properties,
        taxable = item.taxable,
        taxLines = taxLines,
        userId = attributedUserId,
        customGiftCard = true,
    )
    is CheckoutLineItem.Item.QuickSale -> LineItem(
        quantity = quantity,
        title = item.title,
        price = price.amount.toString(),
        appliedDiscounts = discounts.toNetworkModels(),
        fulfillmentService = item.fulfillmentService.toNetworkModel(),
        fulfillmentStatus = autoFulfill.createFulfillmentStatus(),
        properties = properties,
        requiresShipping = item.requiresShipping,
        taxable = item.taxable,
        taxLines = taxLines,
        custom = true,
        userId = attributedUserId,
    )
}

/**
 * true gives the fulfilled status and false gives null.
 */
private fun Boolean.createFulfillmentStatus(): String? = if (this) FULFILLMENT_STATUS_FULFILLED else null
