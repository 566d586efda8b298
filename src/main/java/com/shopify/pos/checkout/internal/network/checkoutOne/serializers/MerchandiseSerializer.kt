/*
 * Converts a list of checkout line items into the GraphQL merchandise term input, choosing one
 * builder per item kind: product variants, gift cards with or without a variant, and
 * source-provided quick sales. The public entry point passes the list through
 * mergeAutomaticSplitLineItems first and then maps each resulting item in order. The
 * isAutomaticSplitLineItem flag is threaded into every top-level builder and picks the expected
 * price constraint: the item's own totalPrice when true, otherwise a constraint that accepts any
 * amount. Line properties become name and string-value pairs through one shared helper.
 */
package com.shopify.pos.checkout.internal.network.checkoutOne.serializers

import com.apollographql.apollo3.api.Optional
import com.garvatro.type.GiftCardMerchandiseCustomAttributesInput
import com.garvatro.type.GiftCardMerchandiseInput
import com.garvatro.type.IntConstraintInput
import com.garvatro.type.MerchandiseInput
import com.garvatro.type.MerchandiseLineComponentInput
import com.garvatro.type.MerchandiseLineInput
import com.garvatro.type.MerchandisePropertyInput
import com.garvatro.type.MerchandisePropertyValueInput
import com.garvatro.type.MerchandiseTermInput
import com.garvatro.type.MoneyConstraintInput
import com.garvatro.type.MoneyInput
import com.garvatro.type.ProductVariantReferenceInput
import com.garvatro.type.ProposalMerchandiseQuantityInput
import com.garvatro.type.SourceProvidedMerchandiseInput
import com.shopify.pos.checkout.domain.CheckoutLineComponent
import com.shopify.pos.checkout.domain.CheckoutLineItem
import com.shopify.pos.checkout.domain.mergeAutomaticSplitLineItems
import com.shopify.pos.kmmshared.models.GidType
import com.shopify.pos.kmmshared.models.toGid

internal fun List<CheckoutLineItem>.toMerchandiseInput(isAutomaticSplitLineItem: Boolean): Optional<MerchandiseTermInput> {
    // The mapping below runs over the merged list rather than the receiver, so the output lines
    // follow whatever mergeAutomaticSplitLineItems returns.
    val mergedLineItems = this.mergeAutomaticSplitLineItems()
    return Optional.Present(MerchandiseTermInput(
        mergedLineItems.map {
            // The when covers every item kind shown here; gift cards differ by whether a variantId
            // is passed (catalog variant form) and whether a cardCode is passed (the two physical
            // kinds).
            when (it.item) {
                is CheckoutLineItem.Item.Product -> {
                    toMerchandiseLineInput(it, isAutomaticSplitLineItem)
                }
                is CheckoutLineItem.Item.VirtualGiftCard -> {
                    it.toMerchandiseGiftCardInput(variantId = it.item.variantId, isAutomaticSplitLineItem = isAutomaticSplitLineItem)
                }
                is CheckoutLineItem.Item.CustomVirtualGiftCard -> {
                    it.toMerchandiseGiftCardInput(isAutomaticSplitLineItem = isAutomaticSplitLineItem)
                }
                is CheckoutLineItem.Item.PhysicalGiftCard -> {
                    it.toMerchandiseGiftCardInput(variantId = it.item.variantId, isAutomaticSplitLineItem = isAutomaticSplitLineItem, cardCode = it.item.cardCode)
                }
                is CheckoutLineItem.Item.CustomPhysicalGiftCard -> {
                    it.toMerchandiseGiftCardInput(isAutomaticSplitLineItem = isAutomaticSplitLineItem, cardCode = it.item.cardCode)
                }
                is CheckoutLineItem.Item.QuickSale -> toMerchandiseSourceProvidedLineInput(it, isAutomaticSplitLineItem)
            }
        },
    ))
}

/**
 * Builds a product-variant line; the cast to Product means only Product items may be passed, which
 * the when above ensures, and any other kind would throw ClassCastException. Bundle components are
 * nested under lineComponents.
 */
private fun toMerchandiseLineInput(it: CheckoutLineItem, isAutomaticSplitLineItem: Boolean): MerchandiseLineInput {
    return MerchandiseLineInput(
        merchandise = MerchandiseInput(
            productVariantReference = Optional.present(
                ProductVariantReferenceInput(
                    id = GidType.PRODUCT_VARIANT_MERCHANDISE.toGid((it.item as CheckoutLineItem.Item.Product).variantId),
                    properties = it.properties.toMerchandisePropertyInputs(),
                ),
            ),
        ),
        stableId = Optional.present(it.stableId),
        quantity = ProposalMerchandiseQuantityInput(
            items = Optional.Present(IntConstraintInput(
                Optional.Present(it.quantity),
            )),
        ),
        expectedTotalPrice = if (isAutomaticSplitLineItem) {
            // When the flag is true the line pins its expected total to totalPrice, while false
            // sends any = true so no specific total is fixed.
            it.totalPrice.toMoneyConstraintInput()
        } else {
            MoneyConstraintInput(any = Optional.Present(true))
        },
        lineComponents = Optional.Present(it.lineComponents.map { component -> component.toLineComponentInput() }),
    )
}

/**
 * Components always get no properties and an any-price constraint whatever the split flag is,
 * since this helper does not receive it.
 */
private fun CheckoutLineComponent.toLineComponentInput(): MerchandiseLineComponentInput {
    return MerchandiseLineComponentInput(
        merchandise = MerchandiseInput(
            productVariantReference = Optional.present(
                ProductVariantReferenceInput(
                    id = GidType.PRODUCT_VARIANT_MERCHANDISE.toGid(this.variantId),
                    properties = emptyList(),
                ),
            ),
        ),
        stableId = Optional.present(this.stableId),
        quantity = ProposalMerchandiseQuantityInput(
            items = Optional.Present(IntConstraintInput(
                Optional.Present(this.quantity),
            )),
        ),
        expectedTotalPrice = MoneyConstraintInput(any = Optional.present(true)),
    )
}

/**
 * Builds a gift-card line. A non-null variantId selects the catalog-variant form; otherwise the
 * card is described by custom attributes made from this line's unit price and title. A given card
 * code is lowercased and sent as a one-element list, so ABC123 becomes [abc123], while a null code
 * is sent as a present null list.
 */
private fun CheckoutLineItem.toMerchandiseGiftCardInput(
    variantId: Long? = null,
    isAutomaticSplitLineItem: Boolean,
    cardCode: String? = null,
): MerchandiseLineInput {
    val merchandise = if (variantId != null) {
        MerchandiseInput(
            giftCardMerchandise = Optional.present(GiftCardMerchandiseInput(
                variantId = Optional.present(GidType.PRODUCT_VARIANT_MERCHANDISE.toGid(variantId)),
                giftCardCodes = Optional.Present(cardCode?.lowercase()?.let { listOf(it) }),
            )),
        )
    } else {
        // The title is taken from whichever custom gift-card kind the item is; for any other kind
        // it falls back to an empty string.
        MerchandiseInput(
            giftCardMerchandise = Optional.present(
                GiftCardMerchandiseInput(
                    customAttributes = Optional.present(
                        GiftCardMerchandiseCustomAttributesInput(
                            price = MoneyInput(
                                amount = this.price.amount.toString(),
                                currencyCode = this.price.currency.toCurrencyCode(),
                            ),
                            title = (this.item as? CheckoutLineItem.Item.CustomPhysicalGiftCard)?.title ?: (this.item as? CheckoutLineItem.Item.CustomVirtualGiftCard)?.title ?: ""
                        ),
                    ),
                    giftCardCodes = Optional.Present(cardCode?.lowercase()?.let { listOf(it) }),
                )
            )
        )
    }
    return MerchandiseLineInput(
        merchandise = merchandise,
        stableId = Optional.present(this.stableId),
        quantity = ProposalMerchandiseQuantityInput(
            items = Optional.presentIfNotNull(IntConstraintInput(
                Optional.Present(this.quantity),
            )),
        ),
        expectedTotalPrice = if (isAutomaticSplitLineItem) {
            this.totalPrice.toMoneyConstraintInput()
        } else {
            MoneyConstraintInput(any = Optional.presentIfNotNull(true))
        },
    )
}

/**
 * Builds a quick-sale line as source-provided merchandise from the item's unit price, title,
 * taxable flag and properties. The cast to QuickSale means only QuickSale items may be passed;
 * after it, product.item is smart-cast, so taxable is read without a second cast.
 */
private fun toMerchandiseSourceProvidedLineInput(
    product: CheckoutLineItem,
    isAutomaticSplitLineItem: Boolean,
): MerchandiseLineInput {
    return MerchandiseLineInput(
        merchandise = MerchandiseInput(
            sourceProvidedMerchandise = Optional.Present(
                SourceProvidedMerchandiseInput(
                    price = product.price.toMoneyConstraintInput(),
                    title = (product.item as CheckoutLineItem.Item.QuickSale).title,
                    requiresShipping = true,
                    taxable = product.item.taxable,
                    giftCard = false,
                    properties = product.properties.toMerchandisePropertyInputs(),
                ),
            ),
        ),
        stableId = Optional.present(product.stableId),
        quantity = ProposalMerchandiseQuantityInput(
            items = Optional.presentIfNotNull(IntConstraintInput(
                Optional.Present(product.quantity),
            )),
        ),
        expectedTotalPrice = if (isAutomaticSplitLineItem) {
            product.totalPrice.toMoneyConstraintInput()
        } else {
            MoneyConstraintInput(
                any = Optional.presentIfNotNull(true),
            )
        },
    )
}

/**
 * Each map entry becomes one property with its value sent as a string, in the map's iteration
 * order; an empty map gives an empty list.
 */
private fun Map<String, String>.toMerchandisePropertyInputs() =
    entries.map { (key, value) ->
        MerchandisePropertyInput(
            name = key,
            value = Optional.present(
                MerchandisePropertyValueInput(
                    string = Optional.present(value),
                ),
            ),
        )
    }
