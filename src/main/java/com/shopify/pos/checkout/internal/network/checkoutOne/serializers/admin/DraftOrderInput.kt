/*
 * Serializes a domain Checkout into an admin DraftOrderInput for a draft order request.
 * toDraftOrderInput is the entry point, and each private helper derives one field from the
 * customer contact variant, the device attribution, the cart discount or a line item. Fields
 * wrapped with presentIfNotNull are left out of the request when their helper yields null, while
 * Present fields are always sent. A CheckoutException is thrown for physical or custom gift card
 * line items and for a line item with more than one discount.
 */
package com.shopify.pos.checkout.internal.network.checkoutOne.serializers.admin

import com.apollographql.apollo3.api.Optional
import com.beldebex.type.AttributeInput
import com.beldebex.type.DraftOrderAppliedDiscountInput
import com.beldebex.type.DraftOrderAppliedDiscountType
import com.beldebex.type.DraftOrderAttributionInput
import com.beldebex.type.DraftOrderInput
import com.beldebex.type.DraftOrderLineItemInput
import com.beldebex.type.DraftOrderRetailAttributionInput
import com.beldebex.type.DraftOrderSaleAttributionInput
import com.shopify.pos.checkout.domain.Checkout
import com.shopify.pos.checkout.domain.CheckoutDiscount
import com.shopify.pos.checkout.domain.CheckoutLineItem
import com.shopify.pos.checkout.domain.CheckoutLineItemDiscount
import com.shopify.pos.checkout.domain.CustomerInfo
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException
import com.shopify.pos.kmmshared.models.GidType
import com.shopify.pos.kmmshared.models.toGid

/**
 * The optional attributes map becomes the custom attributes and is also passed to the shipping
 * address and the shipping line. Passing any map, even an empty one, drops the shipping address
 * id. The billing address is converted without the map and so keeps its id. Automatic discounts
 * are always accepted, and the line items list is always sent, even when it is empty.
 */
@Throws(CheckoutException::class)
internal fun Checkout.toDraftOrderInput(
    attributes: Map<String,String>? = null
): DraftOrderInput {
    return DraftOrderInput(
        appliedDiscount = Optional.presentIfNotNull(discount?.toDraftOrderAppliedDiscountInput()),
        billingAddress = Optional.presentIfNotNull(billingAddress?.toMailingAddressInput()),
        customerId = Optional.presentIfNotNull(customerId()?.let { GidType.CUSTOMER.toGid(it) }),
        customAttributes = Optional.presentIfNotNull(
            attributes?.map {
                AttributeInput(key = it.key, value = it.value)
            }
        ),
        attributions = Optional.presentIfNotNull(toDraftOrderAttributionInput()),
        email = Optional.presentIfNotNull(customerEmail()),
        lineItems = Optional.Present(
            lineItems.map { lineItem ->
                lineItem.toDraftOrderLineItemInput()
            }
        ),
        note = Optional.presentIfNotNull(note),
        shippingAddress = Optional.presentIfNotNull(shippingAddress?.toMailingAddressInput(attributes)),
        shippingLine = Optional.presentIfNotNull(shippingLine?.toShippingLineInput(attributes)),
        taxExempt = Optional.Present(isTaxExempt()),
        presentmentCurrencyCode = Optional.Present(currency.toAdminCurrencyCode()),
        phone = Optional.presentIfNotNull(customerPhone()),
        acceptAutomaticDiscounts = Optional.Present(true)
    )
}

/**
 * Only a saved Customer has an id, so every other contact variant yields null and customerId is
 * omitted.
 */
private fun Checkout.customerId(): Long? {
    return if (customerInfo is CustomerInfo.Customer) customerInfo.id else null
}

/**
 * Email comes from Customer, Email or FullContact contact info; any other variant, such as Phone,
 * leaves the email out.
 */
private fun Checkout.customerEmail(): String? {
    return when (customerInfo) {
        is CustomerInfo.Customer -> customerInfo.email
        is CustomerInfo.Email -> customerInfo.email
        is CustomerInfo.FullContact -> customerInfo.email
        else -> null
    }
}

/**
 * Mirrors customerEmail: Customer, Phone or FullContact supply the phone, and other variants yield
 * null.
 */
private fun Checkout.customerPhone(): String? {
    return when (customerInfo) {
        is CustomerInfo.Customer -> customerInfo.phone
        is CustomerInfo.Phone -> customerInfo.phone
        is CustomerInfo.FullContact -> customerInfo.phone
        else -> null
    }
}

/**
 * Anything other than a saved Customer returns false, so taxExempt is sent as false rather than
 * omitted.
 */
private fun Checkout.isTaxExempt(): Boolean? {
    return if (customerInfo is CustomerInfo.Customer) customerInfo.taxExempt else false
}


/**
 * Retail attribution depends on a device. Without globalDeviceId the whole attribution is null and
 * left out. Otherwise the locationId and userId are wrapped as location and staff member GIDs next
 * to the device GID.
 */
private fun Checkout.toDraftOrderAttributionInput(): DraftOrderAttributionInput? {
    val globalDeviceId = this.globalDeviceId ?: return null

    val deviceGid = GidType.DEVICE.toGid(globalDeviceId)
    val locationGid = GidType.LOCATION.toGid(locationId)
    val staffMemberGid = GidType.STAFF_MEMBER.toGid(userId)

    return DraftOrderAttributionInput(
        retail = Optional.Present(
            DraftOrderRetailAttributionInput(
                userId = staffMemberGid,
                locationId = locationGid,
                deviceId = deviceGid
            )
        )
    )
}

@Throws(CheckoutException::class)
private fun CheckoutDiscount.toDraftOrderAppliedDiscountInput(): DraftOrderAppliedDiscountInput? {
    // Code and automatic discounts are applied by the server, not sent as an applied discount
    if (this is CheckoutDiscount.Code || isAutomatic) return null

    // amount is sent as the money amount's decimal string. value is parsed into a Double from its
    // string form, so a value of 10 becomes 10.0.
    return DraftOrderAppliedDiscountInput(
        amount = Optional.Present(amount.amount.toString()),
        title = Optional.Present(title),
        value = value.toString().toDouble(),
        valueType = when (this) {
            is CheckoutDiscount.Code -> DraftOrderAppliedDiscountType.UNKNOWN__
            is CheckoutDiscount.FixedAmount -> DraftOrderAppliedDiscountType.FIXED_AMOUNT
            is CheckoutDiscount.Percentage -> DraftOrderAppliedDiscountType.PERCENTAGE
        }
    )
}

@Throws(CheckoutException::class)
private fun CheckoutLineItem.toDraftOrderLineItemInput(): DraftOrderLineItemInput {
    // Physical and custom gift cards cannot be expressed as draft order line items, so they abort
    // the whole serialization. Plain VirtualGiftCard items pass through with their variant id.
    if (item is CheckoutLineItem.Item.PhysicalGiftCard ||
        item is CheckoutLineItem.Item.CustomPhysicalGiftCard ||
        item is CheckoutLineItem.Item.CustomVirtualGiftCard
    ) {
        throw CheckoutException(
            CheckoutError.Serialization(
                "Unable to serialize item of type ${CheckoutLineItem::class.simpleName} to a draft order"
            )
        )
    }

    // quantity and taxable are always sent. Products and virtual gift cards send a variant GID,
    // and QuickSale items send a title, a price and a shipping flag. A sale attribution is added
    // only when attributedUserId is set.
    return DraftOrderLineItemInput(
        appliedDiscount = Optional.presentIfNotNull(appliedDiscount()),
        quantity = quantity,
        requiresShipping = Optional.presentIfNotNull(requiresShipping()),
        taxable = Optional.Present(item.taxable),
        title = Optional.presentIfNotNull(title()),
        variantId = Optional.presentIfNotNull(variantId()?.let { GidType.PRODUCT_VARIANT.toGid(it) }),
        originalUnitPrice = Optional.presentIfNotNull(originalUnitPrice()),
        saleAttribution = Optional.presentIfNotNull(saleAttribution())
    )
}

@Throws(CheckoutException::class)
private fun CheckoutLineItem.appliedDiscount(): DraftOrderAppliedDiscountInput? {
    // A draft order line item holds at most one applied discount, so extra discounts fail
    // serialization instead of being silently dropped.
    if (discounts.size > 1) {
        throw CheckoutException(
            CheckoutError.Serialization("Unable to serialize multiple discounts in a draft order line item")
        )
    }

    // An empty discount list means no appliedDiscount field is sent for this line.
    val discount = discounts.firstOrNull() ?: return null

    val type = when (discount) {
        is CheckoutLineItemDiscount.FixedAmount -> DraftOrderAppliedDiscountType.FIXED_AMOUNT
        is CheckoutLineItemDiscount.Percentage -> DraftOrderAppliedDiscountType.PERCENTAGE
    }

    // Uses the same conversion as the cart discount: the amount as a decimal string, the value
    // parsed to a Double, and the type taken from the discount subclass.
    return DraftOrderAppliedDiscountInput(
        amount = Optional.Present(discount.amount.amount.toString()),
        title = Optional.Present(discount.title),
        value = discount.value.toString().toDouble(),
        valueType = type
    )
}

/**
 * Only QuickSale items state whether they need shipping; for every other item the field is
 * omitted.
 */
private fun CheckoutLineItem.requiresShipping(): Boolean? {
    return if (item is CheckoutLineItem.Item.QuickSale) item.requiresShipping else null
}

/**
 * Custom items carry their own title. Variant-backed items get null, so the title is omitted for
 * them.
 */
private fun CheckoutLineItem.title(): String? {
    return when (item) {
        is CheckoutLineItem.Item.QuickSale -> item.title
        is CheckoutLineItem.Item.CustomVirtualGiftCard -> item.title
        is CheckoutLineItem.Item.CustomPhysicalGiftCard -> item.title
        else -> null
    }
}

/**
 * Items not backed by a variant, such as QuickSale, return null, so no variant GID is sent for
 * them.
 */
private fun CheckoutLineItem.variantId(): Long? {
    return when (item) {
        is CheckoutLineItem.Item.Product -> item.variantId
        is CheckoutLineItem.Item.VirtualGiftCard -> item.variantId
        is CheckoutLineItem.Item.PhysicalGiftCard -> item.variantId
        else -> null
    }
}

// Only custom items carry their own price; product prices come from the variant
private fun CheckoutLineItem.originalUnitPrice(): String? {
    // Product is named explicitly, but any kind not listed also falls to else and sends no price.
    return when (item) {
        is CheckoutLineItem.Item.Product -> null
        is CheckoutLineItem.Item.CustomVirtualGiftCard -> price.amount.toString()
        is CheckoutLineItem.Item.CustomPhysicalGiftCard -> price.amount.toString()
        is CheckoutLineItem.Item.QuickSale -> price.amount.toString()
        else -> null
    }
}

/**
 * When attributedUserId is present it becomes a staff member GID that credits the sale; otherwise
 * no sale attribution is sent.
 */
private fun CheckoutLineItem.saleAttribution(): DraftOrderSaleAttributionInput? {
    return attributedUserId?.let {
        DraftOrderSaleAttributionInput(GidType.STAFF_MEMBER.toGid(it))
    }
}
