/*
 * Builds an immutable, serializable snapshot of a checkout being edited, and recomputes its money
 * fields by returning new copies. recalculateAmounts runs recalculateDiscounts and then
 * recalculateTaxes. The discount step refreshes line-item discount allocations and discount
 * amounts. The tax step passes taxableItems to an injected tax function, writes the returned tax
 * lines back onto line items, the shipping line and delivery groups, merges them into
 * checkout-level tax lines, and rebuilds the totals. Sync state is kept as transient nanosecond
 * timestamps, from which requiresSync is derived when an instance is built.
 */
package com.shopify.pos.checkout.domain

import com.shopify.pos.checkout.System
import com.shopify.pos.kmmshared.models.Currency
import com.shopify.pos.kmmshared.models.UUID
import com.shopify.pos.kmmshared.models.ZERO
import com.shopify.pos.kmmshared.models.plus
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import com.shopify.pos.checkout.Result
import com.shopify.pos.checkout.domain.Money.Companion.toMoney
import com.shopify.pos.checkout.taxengine.domain.models.TaxableItem
import com.shopify.pos.checkout.taxengine.domain.models.Taxes
import com.shopify.pos.kmmshared.models.RoundingMode
import com.shopify.pos.kmmshared.models.divide
import com.shopify.pos.kmmshared.models.eq
import com.shopify.pos.kmmshared.models.max
import com.shopify.pos.kmmshared.models.minus
import java.math.BigDecimal

@Serializable
data class DraftCheckout(
    val isClassicCheckout: Boolean = true,
    val isDiscountCombinationsEnabled: Boolean = false,
    val isDeliveryGroupingEnabled: Boolean = false,
    val isShippingAsDeliveryMethodEnabled: Boolean = false,
    @Contextual val uuid: UUID = UUID.randomUUID(),
    @Contextual val currency: Currency,
    @Contextual val checkoutToken: CheckoutToken? = null,
    @Contextual val sessionIdentifier: UUID? = null,
    val sessionToken: String? = null,
    val lineItems: List<CheckoutLineItem> = listOf(),
    @Transient internal val modifiedAtNanos: Long = System.nanoTime(),
    @Transient internal val syncRequestedAtNanos: Long = 0L,
    @Transient internal val syncedAtNanos: Long = 0L,
    val reductionCode: String? = null,
    val cartCustomDiscount: CheckoutDiscount? = null,
    @Suppress("DEPRECATION")
    val discount: CheckoutDiscount? = null,
    val discounts: List<CheckoutDiscount> = listOf(),
    val discountViolations: List<DiscountViolation> = listOf(),
    val taxLines: List<TaxLine> = listOf(),
    val shippingAddress: MailingAddress? = null,
    val billingAddress: MailingAddress? = null,
    val noteAttributes: Map<String, String?> = mapOf(),
    val shippingLine: ShippingLine? = null,
    val note: String? = null,
    val totalPrice: Money,
    val subtotalPrice: Money,
    val totalTax: Money,
    val requiresShipping: Boolean = false,
    val locationId: Long,
    val userId: Long,
    val deviceId: Long? = null,
    val globalDeviceId: Long? = null,
    val sourceIdentifier: String? = null,
    internal val paymentUrl: String? = null,
    val paymentTypes: Map<PaymentMethod, List<PaymentMethodIdentifier>> = mapOf(),
    val autoFulfill: Boolean = true,
    val originalAutoFulfill: Boolean = true,
    val taxesIncluded: Boolean = false,
    val allowOversell: Boolean = true,
    val allowAutomaticDiscounts: Boolean = false,
    val transformerFingerprintV2: String? = null,
    val installmentsEligible: Boolean = false,
    val customerInfo: CustomerInfo? = null,
    val poNumber: String? = null,
    val draftOrderId: Long? = null,
    val fulfillmentType: FulfillmentType = FulfillmentType.INSTORE,
    val retailAttribution: RetailAttribution? = null,

    @Deprecated(
        "For migration test only use customerInfo instead",
        level = DeprecationLevel.ERROR
    )
    internal val customer: Customer? = null,
    @Deprecated(
        "For migration test only use customerInfo instead",
        level = DeprecationLevel.ERROR
    )
    internal val email: String? = null,
    @Deprecated(
        "For migration test only use customerInfo instead",
        level = DeprecationLevel.ERROR
    )
    internal val phone: String? = null,
    val deliveryGroups: List<DeliveryGroup> = listOf(),
) {

    // Set only in the init block, so it reflects the timestamps an instance was built with. A
    // copy() that does not change modifiedAtNanos or syncedAtNanos gives the same result.
    var requiresSync: Boolean
        private set

    // Evaluated once at construction. With discount combinations it looks only at the discounts
    // list. Otherwise it checks the single legacy discount and the line items' own automatic
    // discounts.
    val hasAutomaticDiscount: Boolean = if (isDiscountCombinationsEnabled) {
        discounts.any{ it.isAutomatic }
    } else {
        @Suppress("DEPRECATION")
        discount?.isAutomatic == true ||
                lineItems.any { it.hasAutomaticDiscount }
    }

    // Unlike hasAutomaticDiscount, the legacy branch here ignores line items and checks only the
    // single discount's type.
    val hasDiscountCode: Boolean = if (isDiscountCombinationsEnabled) {
        discounts.any { it is CheckoutDiscount.Code }
    } else {
        @Suppress("DEPRECATION")
        discount is CheckoutDiscount.Code
    }

    // Sums the amounts of ORDER-class discounts, so order discounts of 5.00 and 2.50 give 7.50. It
    // stays zero when combinations are off, and recalculateTaxes then takes the legacy discount
    // amount instead.
    @Contextual
    val totalOrderDiscount: Money = if (isDiscountCombinationsEnabled) {
        Money.toMoney(
            discounts
                .filter { it.discountClass == CheckoutDiscount.DiscountClass.ORDER }
                .let { filtered ->
                    filtered.fold(
                        initial = ZERO,
                        operation = { acc, discount -> acc + discount.amount.amount })
                },
            currency
        )
    } else {
        Money.toMoney(ZERO, currency)
    }

    // Starts a new checkout with zero totals in the given currency. A null autoFulfill becomes
    // true and is also stored as originalAutoFulfill. A null allowAutomaticDiscounts becomes
    // false.
    @Suppress("LongParameterList", "DEPRECATION")
    constructor(
        currency: Currency,
        deviceId: Long?,
        globalDeviceId: Long?,
        locationId: Long,
        userId: Long,
        taxesIncluded: Boolean = false,
        autoFulfill: Boolean? = null,
        sourceIdentifier: String? = null,
        allowAutomaticDiscounts: Boolean? = null,
        installmentsEligible: Boolean = false,
        isClassicCheckout: Boolean = true,
        isDiscountCombinationsEnabled: Boolean = false,
        isDeliveryGroupingEnabled: Boolean = false,
        isShippingAsDeliveryMethodEnabled: Boolean = false,
        lineItems: List<CheckoutLineItem> = listOf(),
        note: String? = null,
        discount: CheckoutDiscount? = null,
        customerInfo: CustomerInfo? = null,
        poNumber: String? = null,
        draftOrderId: Long? = null,
        retailAttribution: RetailAttribution? = null,
        fulfillmentType: FulfillmentType = FulfillmentType.INSTORE,
        deliveryGroups: List<DeliveryGroup> = listOf()
    ) : this(
        isClassicCheckout = isClassicCheckout,
        isDiscountCombinationsEnabled = isDiscountCombinationsEnabled,
        isDeliveryGroupingEnabled = isDeliveryGroupingEnabled,
        isShippingAsDeliveryMethodEnabled = isShippingAsDeliveryMethodEnabled,
        currency = currency,
        lineItems = lineItems,
        discount = discount,
        note = note,
        totalPrice = Money(ZERO, currency),
        subtotalPrice = Money(ZERO, currency),
        totalTax = Money(ZERO, currency),
        requiresShipping = false,
        locationId = locationId,
        userId = userId,
        deviceId = deviceId,
        globalDeviceId = globalDeviceId,
        sourceIdentifier = sourceIdentifier,
        autoFulfill = autoFulfill ?: true,
        originalAutoFulfill = autoFulfill ?: true,
        taxesIncluded = taxesIncluded,
        allowAutomaticDiscounts = allowAutomaticDiscounts ?: false,
        installmentsEligible = installmentsEligible,
        customerInfo = customerInfo,
        poNumber = poNumber,
        draftOrderId = draftOrderId,
        fulfillmentType = if (!isShippingAsDeliveryMethodEnabled) {
            // Any requested fulfillment type is overridden to INSTORE unless shipping as a
            // delivery method is enabled.
            FulfillmentType.INSTORE
        } else {
            fulfillmentType
        },
        retailAttribution = retailAttribution,
        deliveryGroups = deliveryGroups
    )

    // Each line item is copied with copy(). Parameters not passed here take their defaults, such
    // as uuid, checkoutToken, sessionToken and isShippingAsDeliveryMethodEnabled. The shipping
    // line is kept only for classic checkouts.
    constructor(checkout: Checkout) : this(
        isClassicCheckout = checkout.isClassicCheckout,
        isDiscountCombinationsEnabled = checkout.isDiscountCombinationsEnabled,
        isDeliveryGroupingEnabled = checkout.isDeliveryGroupingEnabled,
        currency = checkout.currency,
        lineItems = checkout.lineItems.map { it.copy() },
        discount = @Suppress("DEPRECATION") checkout.discount,
        discounts = checkout.discounts,
        taxLines = checkout.taxLines,
        shippingAddress = checkout.shippingAddress,
        billingAddress = checkout.billingAddress,
        noteAttributes = checkout.noteAttributes,
        shippingLine = if (checkout.isClassicCheckout) checkout.shippingLine else null,
        note = checkout.note,
        totalPrice = checkout.totalPrice,
        subtotalPrice = checkout.subtotalPrice,
        totalTax = checkout.totalTax,
        requiresShipping = checkout.requiresShipping,
        locationId = checkout.locationId,
        userId = checkout.userId,
        deviceId = checkout.deviceId,
        globalDeviceId = checkout.globalDeviceId,
        sourceIdentifier = checkout.sourceIdentifier,
        paymentUrl = checkout.paymentUrl,
        autoFulfill = checkout.autoFulfill,
        originalAutoFulfill = checkout.originalAutoFulfill,
        taxesIncluded = checkout.taxesIncluded,
        allowAutomaticDiscounts = checkout.allowAutomaticDiscounts,
        installmentsEligible = checkout.installmentsEligible,
        customerInfo = checkout.customerInfo,
        poNumber = checkout.poNumber,
        draftOrderId = checkout.draftOrderId,
        fulfillmentType = checkout.fulfillmentType,
        retailAttribution = checkout.retailAttribution,
        deliveryGroups = checkout.deliveryGroups
    )

    // For example, modifiedAtNanos 500 and syncedAtNanos 0 give true. A sync stamp at or after the
    // modification stamp gives zero or a negative difference, which gives false.
    init {
        requiresSync = (modifiedAtNanos - syncedAtNanos) > 0
    }

    val isCheckoutOne: Boolean
        get() = !isClassicCheckout
}

val DraftCheckout.containsGiftCards: Boolean
    get() = lineItems.containsGiftCards

/**
 * True as soon as one item is a gift card. An empty list gives false.
 */
val List<CheckoutLineItem>.containsGiftCards: Boolean
    get() = any { it.isGiftCard }

/**
 * Replaces each item's tax lines with the engine lines whose taxableItemId equals the item's uuid
 * as a string. Items with no match end up with an empty list, so their earlier tax lines are
 * dropped.
 */
fun DraftCheckout.applyTaxEngineTaxLinesToCheckoutLineItems(
    taxEngineTaxLines: List<com.shopify.pos.checkout.taxengine.domain.models.TaxLine>
): List<CheckoutLineItem> {
    return lineItems.map { lineItem ->
        lineItem.copy(
            taxLines = taxEngineTaxLines.filter {
                it.taxableItemId == lineItem.uuid.toString()
            }.map {
                it.toCheckoutTaxLineItem(currency)
            }
        )
    }
}

/**
 * Delivery groups are matched on their id as-is, while line items and the shipping line are
 * matched on uuid.toString().
 */
fun DraftCheckout.applyTaxEngineTaxLinesToDeliveryGroups(
    taxEngineTaxLines: List<com.shopify.pos.checkout.taxengine.domain.models.TaxLine>
): List<DeliveryGroup> {
    return deliveryGroups.map { deliveryGroup ->
        deliveryGroup.copy(
            taxLines = taxEngineTaxLines.filter {
                it.taxableItemId == deliveryGroup.id
            }.map {
                it.toCheckoutTaxLineItem(currency)
            }
        )
    }
}

/**
 * Returns null when there is no shipping line. Otherwise its tax lines are replaced by the
 * matching engine lines in the same way as for line items.
 */
fun DraftCheckout.applyTaxEngineTaxLinesToShippingLine(
    taxEngineTaxLines: List<com.shopify.pos.checkout.taxengine.domain.models.TaxLine>
): ShippingLine? {
    return shippingLine?.let { shippingLine ->
        shippingLine.copy(
            taxLines = taxEngineTaxLines.filter {
                it.taxableItemId == shippingLine.uuid.toString()
            }.map {
                it.toCheckoutTaxLineItem(currency)
            }
        )
    }
}

/**
 * With combinations, the first manual order discount is used; otherwise the legacy discount. The
 * result is zero when there is no discount, its amount is zero, or the discounted line total is
 * zero, which also avoids dividing by zero.
 */
val DraftCheckout.discountPercentage: BigDecimal
    get() {
        val discount: CheckoutDiscount? =
            if (isDiscountCombinationsEnabled) discounts.firstOrNull { it.isManualOrderDiscount } else discount
        return (discount?.let {
            if (it.amount.amount eq ZERO || lineItems.totalDiscountedPrice() eq ZERO) {
                ZERO
            } else {
                // A percentage discount returns its own value. Any other type derives a percentage
                // from its amount, for example 10 over a 40 total gives 0.25 × 100 = 25.
                when (it) {
                    is CheckoutDiscount.Percentage -> it.value
                    else -> it.amount.amount.divide(
                        lineItems.totalDiscountedPrice(),
                        roundingMode = RoundingMode.PLAIN
                    ) * BigDecimal(100)
                }
            }
        }) ?: ZERO
    }

val DraftCheckout.hasLineItemAutomaticDiscounts: Boolean
    get() = lineItems.any { it.hasAutomaticDiscount }

val DraftCheckout.hasSplitItem: Boolean
    get() = lineItems.any { it.isSplitItem }

/**
 * Collects, item by item and in list order, each item's own tax lines followed by those of its
 * line components.
 */
val List<CheckoutLineItem>.taxLines
    get() = mutableListOf<TaxLine>().apply {
        this@taxLines.forEach { lineItem ->
            addAll(
                lineItem.taxLines + lineItem.lineComponents.flatMap {
                    it.taxLines
                }
            )
        }
    }

/**
 * Line items carry the order-level discount percentage. When delivery grouping is on, delivery
 * groups are added and the shipping line is ignored even if present. Otherwise the shipping line
 * is added when one exists. taxLines here is the checkout's current list.
 */
val DraftCheckout.taxableItems
    get() = lineItems.toTaxableItems(
        discountPercentage = discountPercentage,
        currency = currency
    ) + when {
        isDeliveryGroupingEnabled -> deliveryGroups.toTaxableItems(
            taxLines = taxLines,
        )
        shippingLine != null -> listOf(shippingLine.toTaxableItem(taxLines))
        else -> emptyList()
    }

/**
 * Discounts must be recalculated first, because taxableItems reads discountPercentage, which
 * depends on the refreshed discount amounts.
 */
fun DraftCheckout.recalculateAmounts(
    calculateTaxes: (List<TaxableItem>) -> Result<Taxes, com.shopify.pos.checkout.taxengine.domain.models.Error>,
): DraftCheckout =
    recalculateDiscounts()
        .recalculateTaxes(calculateTaxes)

/**
 * Checkout tax lines with no matching line-item, line-component, shipping or delivery-group tax
 * line are dropped. Each kept line is enabled if any matching line is enabled, so a tax enabled on
 * one item and disabled on another stays enabled.
 */
fun List<TaxLine>.recalculateCheckoutTaxesEnabled(
    lineItems: List<CheckoutLineItem>,
    shippingLine: ShippingLine?,
    deliveryGroups: List<DeliveryGroup> = emptyList(),
): List<TaxLine> {
    val taxLinesByLineItems = lineItems.taxLines
    // Delivery group tax lines count as shipping tax lines.
    val taxLinesByShipping = (shippingLine?.taxLines ?: emptyList()) + deliveryGroups.flatMap { it.taxLines }
    val taxLinesAvailable = lineItems.taxLines + taxLinesByShipping
    return filter { checkoutTaxLine ->
        // Keeps only checkout tax lines that still match an available line-item, shipping or
        // delivery group tax line.
        taxLinesAvailable.any { taxLine -> taxLine.isMatching(checkoutTaxLine) }
    }.map { taxLine ->
        val taxLineByLineItems = taxLinesByLineItems.filter { it.isMatching(taxLine) }
        val taxLineByShipping = taxLinesByShipping.filter { it.isMatching(taxLine) }
        taxLine.copy(
            enabled = taxLineByLineItems.any { it.enabled } || taxLineByShipping.any { it.enabled }
        )
    }
}

/**
 * Only non-automatic discounts become allocations, with amount and value stored as strings.
 * Existing allocations flagged isManualApplication are removed, and the rebuilt ones are appended
 * after the allocations that remain.
 */
fun List<CheckoutLineItem>.recalculateDiscountAllocations(): List<CheckoutLineItem> {
    return map { lineItem ->
        val discountAllocations: List<DiscountAllocation> = lineItem.discounts
            .filter { discount ->
                !discount.isAutomatic
            }.map { discount ->
                DiscountAllocation(
                    amount = discount.amount.amount.toString(),
                    currencyCode = discount.amount.currency,
                    value = discount.value.toString(),
                    description = discount.title,
                    discountClass = discount.discountClass,
                    discountType = discount.discountType,
                    applicationType = discount.applicationType,
                )
            }

        lineItem.copy(
            discountAllocations = lineItem.discountAllocations.filter { !it.isManualApplication } + discountAllocations
        )
    }
}

/**
 * Each line item is first copied with the checkout's combinations flag, and its allocations are
 * rebuilt. The resulting discounted total is then used to recalculate both the legacy discount and
 * every combined discount, whichever flag is set.
 */
fun DraftCheckout.recalculateDiscounts(): DraftCheckout {
    val lineItemsWithoutDiscounts = lineItems.map { lineItem ->
        lineItem.copy(
            isDiscountCombinationsEnabled = isDiscountCombinationsEnabled
        )
    }
    val lineItems = lineItemsWithoutDiscounts.recalculateDiscountAllocations()
    val totalCheckoutPrice = lineItems.totalDiscountedPrice()
    val discount = discount?.recalculateAmount(totalCheckoutPrice, currency)
    val discounts = discounts.map { discount ->
        discount.recalculateAmount(
            totalCheckoutPrice = totalCheckoutPrice,
            currency = currency
        )
    }

    return copy(
        lineItems = lineItems,
        discount = discount,
        discounts = discounts
    )
}

fun DraftCheckout.recalculateTaxes(
    calculateTaxes: (List<TaxableItem>) -> Result<Taxes, com.shopify.pos.checkout.taxengine.domain.models.Error>,
): DraftCheckout {
    // A tax engine error is treated as no tax lines. Every item then gets an empty tax list, and
    // the checkout's tax total becomes zero.
    val taxedItemsResult = calculateTaxes(taxableItems)
    val taxLinesFromTaxEngine = when (taxedItemsResult) {
        is Result.Success -> taxedItemsResult.value.taxLines
        is Result.Error -> emptyList()
    }
    val lineItems = applyTaxEngineTaxLinesToCheckoutLineItems(taxEngineTaxLines = taxLinesFromTaxEngine)
    val shippingLine = applyTaxEngineTaxLinesToShippingLine(taxEngineTaxLines = taxLinesFromTaxEngine)
    val deliveryGroups = applyTaxEngineTaxLinesToDeliveryGroups(taxEngineTaxLines = taxLinesFromTaxEngine)

    // The current checkout tax lines are held under another name because the local taxLines below
    // shadows the member. Their uuids are reused for matching lines.
    val existingTaxLines = taxLines

    // Lines from all sources are grouped by title and rate and summed. For example, two "VAT"
    // lines at rate 0.2 of 1.00 and 0.50 become one 1.50 line. Reusing the uuid of a matching
    // existing line keeps its identity across recalculations; otherwise a new random uuid is
    // assigned.
    val taxLines: List<TaxLine> = (
            lineItems.flatMap { it.taxLines } + (shippingLine?.taxLines ?: emptyList()) +
                    deliveryGroups.flatMap { it.taxLines }
            ).groupBy { "${it.title}-${it.rate}" }
        .map { (_, taxLinesFromLineItems) ->
            val firstTaxLineOfItem = taxLinesFromLineItems.first()
            TaxLine(
                uuid = existingTaxLines.find { it.isMatching(firstTaxLineOfItem) }?.uuid ?: UUID.randomUUID(),
                price = taxLinesFromLineItems.totalAmount().toMoney(currency),
                rate = firstTaxLineOfItem.rate,
                title = firstTaxLineOfItem.title,
                cachedPrice = taxLinesFromLineItems.totalCachedAmount().toMoney(currency)
            )
        }.recalculateCheckoutTaxesEnabled(lineItems = lineItems, shippingLine = shippingLine, deliveryGroups = deliveryGroups)

    // A negative discounted subtotal is clamped to zero.
    val totalCheckoutPrice = max(lineItems.totalDiscountedPrice(), ZERO)
    // Reads the shipping price from the receiver. The local shippingLine copy differs only in its
    // tax lines.
    val shippingPrice = this.shippingLine?.price?.amount ?: ZERO
    // When taxes are included in prices, tax is not added to the total. The stored totalTax below
    // still holds the summed tax lines.
    val totalTax = if (taxesIncluded) ZERO else taxLines.totalAmount()
    val discountAmount = if (isDiscountCombinationsEnabled) {
        this.totalOrderDiscount.amount
    } else {
        this.discount?.amount?.amount ?: ZERO
    }
    // For example, subtotal 100, shipping 10, tax 11 and discount 5 give 116.
    val totalPrice =
        ((totalCheckoutPrice + shippingPrice) + totalTax) - discountAmount

    return copy(
        lineItems = lineItems,
        taxLines = taxLines,
        shippingLine = shippingLine,
        totalPrice = Money(totalPrice, currency),
        subtotalPrice = Money(totalCheckoutPrice, currency),
        totalTax = Money(taxLines.totalAmount(), currency),
        deliveryGroups = deliveryGroups
    )
}
