/*
 * Converts saved carts read from the database, with their line items, discounts and tax lines,
 * into serializable bridge models. mapSavedCart is the entry point: it maps each cart discount
 * through mapCartDiscount and each line item through mapLineItem. mapLineItem in turn maps that
 * item's discounts with mapDiscount and its tax lines with mapTaxLine. Every timestamp becomes
 * whole epoch seconds stored as a Double.
 */
package app.bridge

import app.database.CartDiscount
import app.database.LineItemDiscount
import app.database.LineItemTaxLine
import app.serializers.LineItemWithRelations
import app.serializers.SavedCartWithRelations

/**
 * Maps database models
 * to only bridge safe models
 */
private fun mapLineItem(lineItem: LineItemWithRelations): BridgeSafeLineItem = BridgeSafeLineItem(
    createdAt = lineItem.createdAt.epochSeconds.toDouble(),
    updatedAt = lineItem.updatedAt.epochSeconds.toDouble(),
    variantId = lineItem.variantId,
    quantity = lineItem.quantity,
    title = lineItem.title,
    price = lineItem.price,
    isGiftCard = lineItem.isGiftCard,
    code = lineItem.code,
    taxable = lineItem.taxable,
    discounts = lineItem.discounts.map { discount -> mapDiscount(discount) },
    attributedUserId = lineItem.attributedUserId,
    productId = lineItem.productId,
    taxLines = lineItem.taxLines.map { taxLine -> mapTaxLine(taxLine) },
)

/**
 * The return type is written fully qualified because the imported database CartDiscount shadows
 * the bridge class of the same name in this file, and the database field value_ becomes value. The
 * created and updated instants lose their sub-second part, so an instant 12.9 seconds after the
 * epoch maps to 12.0.
 */
fun mapCartDiscount(cartDiscount: CartDiscount): app.bridge.CartDiscount {
    return app.bridge.CartDiscount(
        createdAt = cartDiscount.createdAt.epochSeconds.toDouble(),
        updatedAt = cartDiscount.updatedAt.epochSeconds.toDouble(),
        title = cartDiscount.title,
        type = cartDiscount.type,
        value = cartDiscount.value_,
        externalId = cartDiscount.externalId,
        amount = cartDiscount.amount,
        code = cartDiscount.code,
        codeType = cartDiscount.codeType,
        applicable = cartDiscount.applicable,
        nonApplicableReason = cartDiscount.nonApplicableReason,
    )
}

/**
 * Keeps only the title and enabled flag and drops the database id and line item id.
 * BridgeSafeTaxLine.toTaxLine later takes the line item id back from its caller.
 */
fun mapTaxLine(taxLine: LineItemTaxLine): BridgeSafeTaxLine {
    return BridgeSafeTaxLine(
        title = taxLine.title,
        enabled = taxLine.enabled,
    )
}

/**
 * Does the same field-for-field copy as mapCartDiscount for a single line item's discount. The
 * return type is qualified because the imported database LineItemDiscount shadows the bridge type.
 */
fun mapDiscount(discount: LineItemDiscount): app.bridge.LineItemDiscount {
    return app.bridge.LineItemDiscount(
        createdAt = discount.createdAt.epochSeconds.toDouble(),
        updatedAt = discount.updatedAt.epochSeconds.toDouble(),
        title = discount.title,
        type = discount.type,
        value = discount.value_,
        externalId = discount.externalId,
        amount = discount.amount,
        code = discount.code,
        codeType = discount.codeType,
        applicable = discount.applicable,
        nonApplicableReason = discount.nonApplicableReason,
    )
}

/**
 * Cart discounts and line items keep their order and are copied into
 * new mutable lists, so adding to or removing from them leaves the saved cart's own lists
 * unchanged. Empty lists map to empty lists.
 */
fun mapSavedCart(savedCart: SavedCartWithRelations): BridgeSafeSavedCart {
    return BridgeSafeSavedCart(
        id = savedCart.id,
        legacyLocalNumber = savedCart.legacyLocalNumber,
        updatedAt = savedCart.updatedAt.epochSeconds.toDouble(),
        createdAt = savedCart.createdAt.epochSeconds.toDouble(),
        customerId = savedCart.customerId,
        customerName = savedCart.customerName,
        customerPhone = savedCart.customerPhone,
        customerEmail = savedCart.customerEmail,
        customerTaxExempt = savedCart.customerTaxExempt,
        note = savedCart.note,
        autoFulfill = savedCart.autoFulfill,
        totalPrice = savedCart.totalPrice,
        allowAutomaticDiscounts = savedCart.allowAutomaticDiscounts,
        cartDiscounts = savedCart.cartDiscounts.map { cartDiscount -> mapCartDiscount(cartDiscount) }.toMutableList(),
        noteAttributes = savedCart.noteAttributes,
        lineItems = savedCart.lineItems.map { lineItem -> mapLineItem(lineItem) }.toMutableList(),
    )
}
