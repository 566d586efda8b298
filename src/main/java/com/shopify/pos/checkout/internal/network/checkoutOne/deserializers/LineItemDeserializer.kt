/*
 * Turns checkoutOne merchandise terms into domain CheckoutLineItem lists.
 * MerchandiseTerms.toLineItems picks a staff attribution for each merchandise line and hands it to
 * MerchandiseLine.toLineItems. That function matches the line to a local line item and emits one
 * CheckoutLineItem per line allocation, using the item converters, property value conversion and
 * the discount and tax mappers further down. The matched local item supplies compareAtPrice and
 * the tax lines used as fallbacks for rate and cached price. Missing filled terms yield null
 * rather than a list, while malformed merchandise throws CheckoutException with a
 * Network.Deserialization error.
 */
package com.shopify.pos.checkout.internal.network.checkoutOne.deserializers

import com.garvatro.fragment.Discount
import com.garvatro.fragment.LineAllocationInformation
import com.garvatro.fragment.MerchandiseLine
import com.garvatro.fragment.MerchandisePropertyValue
import com.garvatro.fragment.MerchandiseTerms
import com.garvatro.fragment.SaleAttributions
import com.garvatro.type.DiscountPresentationLevel
import com.shopify.pos.checkout.domain.CheckoutLineComponent
import com.shopify.pos.checkout.domain.CheckoutLineItem
import com.shopify.pos.checkout.domain.CheckoutLineItemDiscount
import com.shopify.pos.checkout.domain.DiscountAllocation
import com.shopify.pos.checkout.domain.Money
import com.shopify.pos.checkout.domain.TaxLine
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException
import com.shopify.pos.kmmshared.models.Currency
import com.shopify.pos.kmmshared.models.ZERO
import com.shopify.pos.kmmshared.models.eq
import com.shopify.pos.kmmshared.models.extractId
import com.shopify.pos.kmmshared.models.toBigDecimal

/**
 * Converts the MerchandiseLine object with the ContextualizedProductVariantMerchandise fragment from
 * the checkoutOne api to our CheckoutLineItem.Item.Product domain object.
 */
fun MerchandiseLine.AsContextualizedProductVariantMerchandise.toItem(): CheckoutLineItem.Item =
    CheckoutLineItem.Item.Product(
        productId = extractId(
            input = product.id
                ?: throw CheckoutException(CheckoutError.Network.Deserialization("Missing productId"))
        ),
        variantId = extractId(input = variantId),
        requiresShipping = requiresShipping,
        taxable = taxable
    )

/**
 * Converts the MerchandiseLine object with the GiftCardMerchandise fragment from
 * the checkoutOne api to our CheckoutLineItem.Item[VirtualGiftCard | CustomVirtualGiftCard | PhysicalGiftCard | CustomPhysicalGiftCard] domain object.
 */
fun MerchandiseLine.AsGiftCardMerchandise.toItem(): CheckoutLineItem.Item {
    // productId is nullable here because only the non gift card branch requires it; the gift card
    // branches fall back to custom variants when either id is missing.
    val productId = product.id?.let { extractId(input = it) }
    val variantId = giftCardVariantId

    // Two flags pick the variant: the presence of codes decides virtual or physical, and the
    // presence of both ids decides catalog or custom. For example, giftCard true, codes ["X"] and
    // a null variantId produce CustomPhysicalGiftCard with cardCode X.
    return if (giftCard) {
        // No codes attached means the card has not been issued a physical code, so it is built as
        // a virtual card.
        if (giftCardCodes.isEmpty()) {
            if (variantId != null && productId != null) {
                CheckoutLineItem.Item.VirtualGiftCard(
                    variantId = extractId(input = variantId),
                    productId = productId
                )
            } else {
                CheckoutLineItem.Item.CustomVirtualGiftCard(
                    title = title
                )
            }
        } else {
            // Only the first code is carried into the domain item; any further codes in the list
            // are not used.
            if (variantId != null && productId != null) {
                CheckoutLineItem.Item.PhysicalGiftCard(
                    variantId = extractId(input = variantId),
                    productId = productId,
                    cardCode = giftCardCodes.first()
                )
            } else {
                CheckoutLineItem.Item.CustomPhysicalGiftCard(
                    title = title,
                    cardCode = giftCardCodes.first()
                )
            }
        }
    } else {
        // Not a gift card: treated as a regular product
        CheckoutLineItem.Item.Product(
            variantId = extractId(
                input = variantId
                    ?: throw CheckoutException(CheckoutError.Network.Deserialization("Missing variantId"))
            ),
            productId = productId
                ?: throw CheckoutException(CheckoutError.Network.Deserialization("Missing productId")),
            requiresShipping = requiresShipping,
            taxable = taxable
        )
    }
}

/**
 * Converts the MerchandiseTerms from the checkoutOne api to our list of domain CheckoutLineItems,
 * attributing each merchandise line to the staff member found in the sale attributions.
 */
fun MerchandiseTerms.toLineItems(
    lineItems: List<CheckoutLineItem>,
    saleAttributions: SaleAttributions,
    isPrimary: Boolean = false
) = asFilledMerchandiseTerms?.merchandiseLines?.flatMap { lineItem ->
    val recipientId = saleAttributions.attributions.firstOrNull { attribution ->
        attribution.targetMerchandiseLines.asFilledMerchandiseLineTargetCollection?.linesV2?.any { lineItemV2 ->
            when {
                // Source-provided lines are matched to an attribution target by title and raw
                // price amount, because they have no variant id to compare.
                lineItemV2?.asMerchandiseLine?.merchandise?.asSourceProvidedMerchandise !== null -> {
                    lineItemV2.asMerchandiseLine?.merchandise?.asSourceProvidedMerchandise?.title ==
                        lineItem.fragments.merchandiseLine.merchandise
                            .asSourceProvidedMerchandise?.title &&
                        lineItemV2.asMerchandiseLine?.merchandise?.asSourceProvidedMerchandise?.price?.amount ==
                        lineItem.fragments.merchandiseLine.merchandise.asSourceProvidedMerchandise?.price?.fragments?.money?.amount
                }

                // Variant lines compare the raw variantId values as given by the api, without
                // extractId, on both sides.
                lineItemV2?.asMerchandiseLine?.merchandise?.asProductVariantMerchandise !== null -> {
                    lineItemV2.asMerchandiseLine?.merchandise?.asProductVariantMerchandise?.variantId ==
                        lineItem.fragments.merchandiseLine.merchandise
                            .asContextualizedProductVariantMerchandise?.variantId
                }

                else -> false
            }
        } == true
    }

    // The first attribution with any matching target wins; when none matches, staffId is null and
    // the items carry no attributed user.
    lineItem.toLineItems(
        localLineItems = lineItems,
        staffId = recipientId?.recipient?.asStaffMember?.id,
        isPrimary = isPrimary
    )
}

/**
 * Checks run in the order code, custom, automatic, so a discount exposing more than one of these
 * is classified by the first. UNKNOWN covers any other discount kind.
 */
private fun toApplicationType(discount: Discount): DiscountAllocation.ApplicationType {
    return if (discount.asCodeDiscount != null) {
        DiscountAllocation.ApplicationType.DISCOUNT_CODE
    } else if (discount.asCustomDiscount != null) {
        DiscountAllocation.ApplicationType.MANUAL
    } else if (discount.asAutomaticDiscount != null) {
        DiscountAllocation.ApplicationType.AUTOMATIC
    } else {
        DiscountAllocation.ApplicationType.UNKNOWN
    }
}

/**
 * CART presentation maps to ORDER and LINE maps to PRODUCT. CART is tested on all three kinds
 * before LINE is tested at all, and null is returned when no presentation level matches.
 */
private fun toDiscountClass(discount: Discount): DiscountAllocation.DiscountClass? {
    return if ((discount.asCodeDiscount?.presentationLevel == DiscountPresentationLevel.CART) ||
        (discount.asCustomDiscount?.presentationLevel == DiscountPresentationLevel.CART) ||
        (discount.asAutomaticDiscount?.presentationLevel == DiscountPresentationLevel.CART)
    ) {
        // Cart-level discounts are order discounts in the domain model.
        DiscountAllocation.DiscountClass.ORDER
    } else if ((discount.asCodeDiscount?.presentationLevel == DiscountPresentationLevel.LINE) ||
        (discount.asCustomDiscount?.presentationLevel == DiscountPresentationLevel.LINE) ||
        (discount.asAutomaticDiscount?.presentationLevel == DiscountPresentationLevel.LINE)
    ) {
        // Line-level discounts apply to a single product.
        DiscountAllocation.DiscountClass.PRODUCT
    } else {
        // Null also covers discounts that are none of the three known kinds.
        null
    }
}

/**
 * Code discounts are described by their code text, while custom and automatic discounts use their
 * title.
 */
private fun Discount.toDescription(): String? = when {
    asCodeDiscount != null -> asCodeDiscount?.code
    asCustomDiscount != null -> asCustomDiscount?.title
    asAutomaticDiscount != null -> asAutomaticDiscount?.title
    else -> null
}

/**
 * Returns the configured discount value as a string. Fixed amounts yield the money amount and
 * percentages yield the percentage's toString, with custom checked before code and code before
 * automatic. Null when the discount exposes no fixed or percentage value.
 */
private fun toValue(discount: Discount): String? = when {
    discount.customDiscountToFixedValue() != null -> {
        discount.customDiscountToFixedValue()?.fixedAmount?.asMoneyValueConstraint?.value?.amount
    } // The amount of discount being applied if the discount is a fixed amount.
    discount.customDiscountToPercentageValue() != null -> {
        discount.customDiscountToPercentageValue()?.percentage?.toString()
    } // A fixed percentage value corresponding to the amount of discount being applied.
    discount.codeDiscountToFixedValue() != null -> {
        discount.codeDiscountToFixedValue()?.fixedAmount?.asMoneyValueConstraint?.value?.amount
    } // The amount of discount being applied if the discount is a fixed amount.
    discount.codeDiscountToPercentageValue() != null -> {
        discount.codeDiscountToPercentageValue()?.percentage?.toString()
    } // A fixed percentage value corresponding to the amount of discount being applied.
    // Automatic discounts follow the same fixed-then-percentage rule as the other kinds.
    discount.automaticToFixedAmountValue() != null -> {
        discount.automaticToFixedAmountValue()?.fixedAmount?.asMoneyValueConstraint?.value?.amount
    }
    discount.automaticToPercentageValue() != null -> {
        discount.automaticToPercentageValue()?.percentage?.toString()
    }
    else -> null
}

/**
 * Fixed values are tested for all three kinds before any percentage value, so the type comes from
 * the first non-null accessor in this order.
 */
private fun toDiscountType(discount: Discount): DiscountAllocation.DiscountType? {
    return when {
        discount.codeDiscountToFixedValue() != null -> DiscountAllocation.DiscountType.FIXED
        discount.customDiscountToFixedValue() != null -> DiscountAllocation.DiscountType.FIXED
        discount.automaticToFixedAmountValue() != null -> DiscountAllocation.DiscountType.FIXED
        discount.codeDiscountToPercentageValue() != null -> DiscountAllocation.DiscountType.PERCENTAGE
        discount.customDiscountToPercentageValue() != null -> DiscountAllocation.DiscountType.PERCENTAGE
        discount.automaticToPercentageValue() != null -> DiscountAllocation.DiscountType.PERCENTAGE
        else -> null
    }
}

/**
 * Matches the GraphQL line item to our local CheckoutLineItems by variantId or quicksale
 * details and builds one CheckoutLineItem for each of its line allocations.
 */
fun MerchandiseTerms.MerchandiseLine.toLineItems(
    localLineItems: List<CheckoutLineItem>,
    staffId: String?,
    isPrimary: Boolean = false
): List<CheckoutLineItem> {
    // The fragment holds the allocations, stable id and line components used below.
    val lineItem =
        fragments.merchandiseLine
    val merchandiseLine = lineItem.merchandise
    // Products match on the extracted variantId. Quick sales match on title plus a numeric price
    // equality through eq, so differing scale such as 5.0 and 5.00 still matches. Any other local
    // item type never matches, and the first matching local item is used.
    val localLineItem = localLineItems.find { localLineItem ->
        when {
            localLineItem.item is CheckoutLineItem.Item.Product -> {
                (localLineItem.item as? CheckoutLineItem.Item.Product)?.variantId == merchandiseLine
                    .asContextualizedProductVariantMerchandise?.variantId?.extractId()
            }
            // Quick sales have no variant id, so title and price are the only identity available.
            localLineItem.item is CheckoutLineItem.Item.QuickSale -> {
                when {
                    // A quick sale local item can only match a source-provided server line.
                    merchandiseLine.asSourceProvidedMerchandise !== null -> {
                        merchandiseLine.asSourceProvidedMerchandise?.title == (localLineItem.item as? CheckoutLineItem.Item.QuickSale)?.title &&
                            merchandiseLine.asSourceProvidedMerchandise?.price?.fragments?.money?.amount?.toBigDecimal()
                                ?.eq(localLineItem.price.amount) == true
                    }
                    else -> false
                }
            }
            else -> false
        }
    }

    // With no local match the tax lines fall back to an empty list, so toTaxLines relies only on
    // what each allocation supplies.
    val taxLines = localLineItem?.taxLines ?: listOf()
    // A line split across more than one allocation produces one CheckoutLineItem per allocation,
    // each flagged isSplitItem so they can be related back to the single server line.
    val hasMultipleAllocations = lineItem.lineAllocations.size > 1
    // One output item per allocation, each with that allocation's quantity, discounts and taxes,
    // while price and item identity are shared by all of them.
    return lineItem.lineAllocations.mapNotNull { allocation ->
        when {
            // For variant merchandise, property values are converted to strings, with an empty
            // string when a value is missing. associate keeps the last entry when two properties
            // share a name.
            merchandiseLine.asContextualizedProductVariantMerchandise !== null -> {
                merchandiseLine.asContextualizedProductVariantMerchandise?.let { value ->
                    CheckoutLineItem(
                        quantity = allocation.fragments.lineAllocationInformation.quantity,
                        price = value.price.fragments.money.toMoney(),
                        compareAtPrice = localLineItem?.compareAtPrice,
                        item = value.toItem(),
                        properties = value.properties.associate { property ->
                            Pair(
                                first = property.name,
                                second = property
                                    .value
                                    ?.fragments
                                    ?.merchandisePropertyValue
                                    ?.let { getMerchandisePropertyValue(it) } ?: ""
                            )
                        },
                        discounts = allocation.fragments.lineAllocationInformation.toLineItemDiscounts(),
                        discountAllocations = allocation.fragments.lineAllocationInformation.toDiscountAllocations(),
                        taxLines = allocation.fragments.lineAllocationInformation.toTaxLines(taxLines),
                        attributedUserId = staffId?.extractId(),
                        isSplitItem = hasMultipleAllocations,
                        stableId = lineItem.stableId,
                        lineAllocationStableId = allocation.fragments.lineAllocationInformation.stableId,
                        lineComponents = lineItem.extractLineComponents(taxLines)
                    )
                }
            }
            // Gift cards carry no properties, and unlike products they set neither
            // lineAllocationStableId nor lineComponents.
            merchandiseLine.asGiftCardMerchandise !== null -> {
                merchandiseLine.asGiftCardMerchandise?.let { value ->
                    CheckoutLineItem(
                        quantity = allocation.fragments.lineAllocationInformation.quantity,
                        price = value.price.fragments.money.toMoney(),
                        compareAtPrice = localLineItem?.compareAtPrice,
                        item = value.toItem(),
                        properties = emptyMap(),
                        discountAllocations = allocation.fragments.lineAllocationInformation.toDiscountAllocations(),
                        discounts = allocation.fragments.lineAllocationInformation.toLineItemDiscounts(),
                        taxLines = allocation.fragments.lineAllocationInformation.toTaxLines(taxLines),
                        attributedUserId = staffId?.extractId(),
                        isSplitItem = hasMultipleAllocations,
                        stableId = lineItem.stableId
                    )
                }
            }
            // Quick sale items are always built with isSplitItem false, even when the line
            // has several allocations.
            merchandiseLine.asSourceProvidedMerchandise !== null -> {
                // Quick sale items get no compareAtPrice, and their item is rebuilt from the
                // server fields rather than taken from the local match.
                merchandiseLine.asSourceProvidedMerchandise?.let { value ->
                    CheckoutLineItem(
                        quantity = allocation.fragments.lineAllocationInformation.quantity,
                        price = value.price.fragments.money.toMoney(),
                        item = CheckoutLineItem.Item.QuickSale(
                            title = value.title,
                            taxable = value.taxable,
                            requiresShipping = value.requiresShipping
                        ),
                        properties = value.properties.associate { property ->
                            Pair(
                                first = property.name,
                                second = property
                                    .value
                                    ?.fragments
                                    ?.merchandisePropertyValue
                                    ?.let { getMerchandisePropertyValue(it) } ?: ""
                            )
                        },
                        discounts = allocation.fragments.lineAllocationInformation.toLineItemDiscounts(),
                        discountAllocations = allocation.fragments.lineAllocationInformation.toDiscountAllocations(),
                        taxLines = allocation.fragments.lineAllocationInformation.toTaxLines(taxLines),
                        attributedUserId = staffId?.extractId(),
                        isSplitItem = false,
                        stableId = fragments.merchandiseLine.stableId
                    )
                }
            }
            else -> {
                // Any merchandise kind other than the three handled above aborts the whole
                // conversion.
                throw CheckoutException(
                    error = CheckoutError.Network.Deserialization("Failed to deserialize merchandise line")
                )
            }
        }
    }
}

/**
 * Renders each typed property value as a string. Int, boolean, float and JSON values use toString,
 * while string values pass through unchanged. An unrecognised value type throws.
 */
fun getMerchandisePropertyValue(property: MerchandisePropertyValue): String = when {
    property.asMerchandisePropertyValueInt != null -> {
        property.asMerchandisePropertyValueInt?.intValue.toString()
    }
    property.asMerchandisePropertyValueBoolean != null -> {
        property.asMerchandisePropertyValueBoolean?.boolValue.toString()
    }
    property.asMerchandisePropertyValueString != null -> {
        // The string variant needs no conversion.
        property.asMerchandisePropertyValueString.stringValue
    }
    property.asMerchandisePropertyValueFloat != null -> {
        property.asMerchandisePropertyValueFloat?.floatValue.toString()
    }
    property.asMerchandisePropertyValueJson != null -> {
        // JSON values use their toString, whatever form the generated JSON type gives it.
        property.asMerchandisePropertyValueJson?.jsonValue.toString()
    }
    else -> throw CheckoutException(
        error = CheckoutError.Network.Deserialization(message = "Unsupported line item property type")
    )
}

/**
 * Builds a domain discount for custom and automatic discounts only; code discounts and any other
 * kind yield null. Custom is checked before automatic, and fixed before percentage within each.
 * The value falls back to ZERO when absent, and the allocated amount is passed through unchanged.
 */
fun Discount.toCheckoutLineItemDiscount(amount: Money): CheckoutLineItemDiscount? {
    val customDiscount = asCustomDiscount
    val automaticDiscount = asAutomaticDiscount

    return when {
        // The fixed custom value is read through customDiscountToValue, while the fixed automatic
        // value below reads fixedAmount directly.
        customDiscount != null &&
            customDiscountToFixedValue() != null -> CheckoutLineItemDiscount.FixedAmount(
            title = customDiscount.title,
            value = customDiscountToValue()?.amount?.toBigDecimal() ?: ZERO,
            amount = amount
        )
        customDiscount != null &&
            customDiscountToPercentageValue() != null -> CheckoutLineItemDiscount.Percentage(
            title = customDiscount.title,
            value = customDiscountToPercentageValue()?.percentage?.toBigDecimal() ?: ZERO,
            amount = amount
        )
        // Automatic discounts are flagged isAutomatic so the domain can tell them from manually
        // applied ones.
        automaticDiscount != null &&
            automaticToFixedAmountValue() != null -> CheckoutLineItemDiscount.FixedAmount(
            title = automaticDiscount.title,
            value = automaticToFixedAmountValue()?.fixedAmount?.asMoneyValueConstraint?.value?.amount?.toBigDecimal() ?: ZERO,
            amount = amount,
            isAutomatic = true
        )
        automaticDiscount != null &&
            automaticToPercentageValue() != null -> CheckoutLineItemDiscount.Percentage(
            title = automaticDiscount.title,
            value = automaticToPercentageValue()?.percentage?.toBigDecimal() ?: ZERO,
            isAutomatic = true,
            amount = amount
        )
        else -> null
    }
}

/**
 * Extracts the bundle components of the merchandise line, with their tax lines matched
 * against the local tax lines.
 */
fun MerchandiseLine.extractLineComponents(localTaxLines: List<TaxLine>): List<CheckoutLineComponent> {
    // A bundle component is dropped when its quantity, total amount or variant merchandise is
    // missing, because mapNotNull discards each null from the nested let chain.
    return lineComponents.mapNotNull { lineComponent ->
        lineComponent.fragments.merchandiseBundleLineComponent?.let { component ->
            component.quantity.asProposalMerchandiseQuantityByItem?.items?.asIntValueConstraint?.value?.let { quantity ->
                component.totalAmount.asMoneyValueConstraint?.value?.let { totalAmount ->
                    component.merchandise.asContextualizedProductVariantMerchandise?.let { merchandise ->
                        CheckoutLineComponent(
                            stableId = component.stableId,
                            quantity = quantity,
                            totalAmount = Money(
                                amount = totalAmount.amount.toBigDecimal(),
                                currency = Currency(totalAmount.currencyCode.rawValue)
                            ),
                            variantId = extractId(input = merchandise.variantId),
                            title = merchandise.title,
                            imageUrl = merchandise.image?.url,
                            subtitle = merchandise.subtitle,
                            taxable = merchandise.taxable,
                            taxLines = component.lineAllocations.map {
                                // Tax lines from every allocation of the component are flattened
                                // into one list, each matched against the same local tax lines.
                                it.fragments.lineAllocationInformation.toTaxLines(
                                    localTaxLines
                                )
                            }.flatten()
                        )
                    }
                }
            }
        }
    }
}

/**
 * Uses the discount fragment to extract the relevant information.
 */
private fun LineAllocationInformation.toDiscountAllocations() = allocations.mapNotNull { allocation ->
    allocation.asLineComponentDiscountAllocation
}.map {
    // Only discount allocations reach here because the earlier mapNotNull removes tax and other
    // allocation kinds. Every descriptive field is derived from the same discount fragment by the
    // private helpers above.
    DiscountAllocation(
        amount = it.amount.discountAmount,
        currencyCode = Currency(it.amount.currencyCode.rawValue),
        value = toValue(discount = it.discount.fragments.discount),
        description = it.discount.fragments.discount.toDescription(),
        discountClass = toDiscountClass(discount = it.discount.fragments.discount),
        discountType = toDiscountType(discount = it.discount.fragments.discount),
        applicationType = toApplicationType(discount = it.discount.fragments.discount)
    )
}

/**
 * Two passes: the first drops cart-level discounts so only line-level ones remain, and the second
 * converts them, skipping any that toCheckoutLineItemDiscount cannot map, such as code discounts.
 * A null receiver or null allocations give an empty list.
 */
fun LineAllocationInformation?.toLineItemDiscounts(): List<CheckoutLineItemDiscount> =
    this?.allocations?.asSequence()?.mapNotNull { allocation ->
        allocation.asLineComponentDiscountAllocation?.let {
            if (!it.discount.fragments.discount.isCartLevelDiscount()) {
                allocation
            } else {
                null
            }
        }
    }?.toList()?.mapNotNull { allocation ->
        allocation.asLineComponentDiscountAllocation?.let { discount ->
            discount.discount.fragments?.discount?.let { discountValue ->
                discountValue.toCheckoutLineItemDiscount(amount = discount.amount.toMoney())
            }
        }
    } ?: emptyList()

/**
 * Converts the allocated discount amount to domain Money with its currency code.
 */
private fun LineAllocationInformation.Amount.toMoney(): Money = Money(
    amount = discountAmount.toBigDecimal(),
    currency = Currency(currencyCode.rawValue)
)

/**
 * Builds a TaxLine from the tax allocation, falling back to the matching local tax line
 * for the rate and the cached price when the allocation does not provide them.
 */
fun LineAllocationInformation.AsLineComponentTaxAllocation.toTaxLine(localTaxLine: TaxLine? = null): TaxLine {
    // The title is the tax code, or an empty string when the tax is not a tax code.
    val title = taxLine.tax.asTaxCode?.code ?: ""
    val price = Money(
        amount = amount.fragments.money.amount.toBigDecimal(),
        currency = Currency(amount.fragments.money.currencyCode.rawValue)
    )
    // Rate precedence is the server tax code rate, then the local tax line rate, then ZERO.
    val rate = taxLine.tax.asTaxCode?.rate?.toBigDecimal() ?: localTaxLine?.rate ?: ZERO
    // A zero allocated amount keeps the cached price of the local tax line
    val cachedPrice = amount.fragments.money.amount.toBigDecimal()
        .takeUnless { it.eq(ZERO) }
        ?.let { Money(amount = it, currency = Currency(amount.fragments.money.currencyCode.rawValue)) }
        ?: localTaxLine?.cachedPrice
    // Every tax line built here is enabled.
    return TaxLine(
        cachedPrice = cachedPrice,
        price = price,
        rate = rate,
        title = title,
        enabled = true
    )
}

/**
 * Collects one TaxLine per tax allocation, passing each its matching local tax line as a fallback.
 */
fun LineAllocationInformation?.toTaxLines(localTaxLines: List<TaxLine>): List<TaxLine> {
    // A local tax line matches when its title equals the allocation's tax code, and the first such
    // line is used.
    val taxLines = this?.allocations?.mapNotNull { allocation ->
        allocation.asLineComponentTaxAllocation?.let { taxAllocation ->
            val localTaxLine = taxAllocation.let { localTaxLines.find { taxAllocation.taxLine.tax.asTaxCode?.code == it.title } }
            taxAllocation.toTaxLine(localTaxLine)
        }
    }
    // Covers both a null receiver and allocations that contain no tax entries.
    return if (taxLines.isNullOrEmpty()) {
        emptyList()
    } else {
        taxLines
    }
}
