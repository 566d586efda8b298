/*
 * Models a serializable point-of-sale checkout that can be paid against, built either from
 * explicit fields or from a DraftCheckout. Payment totals are derived once, in the init block,
 * from payments and totalPrice, and stored in body properties. Because copy() goes through the
 * primary constructor, every copied instance recomputes them. Adding a ProcessedPayment with plus
 * returns a new instance with the payment appended and its tip added into both totalPrice and
 * totalTip, so the derived totals stay consistent.
 */
package com.shopify.pos.checkout.domain

import com.garvatro.type.TargetTerm
import com.shopify.pos.kmmshared.internal.minorUnits
import com.shopify.pos.kmmshared.models.Currency
import com.shopify.pos.kmmshared.models.RoundingMode
import com.shopify.pos.kmmshared.models.UUID
import com.shopify.pos.kmmshared.models.ZERO
import com.shopify.pos.kmmshared.models.plus
import com.shopify.pos.kmmshared.models.setScale
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name "Checkout" is fixed here, so renaming the class does not change the serialized
 * type name. clientToken gets a fresh random UUID whenever it is not supplied, including on the
 * DraftCheckout path. copy() keeps the existing token.
 */
@Serializable
@SerialName("Checkout")
data class Checkout(
    @Contextual
    override val currency: Currency,
    @Contextual
    val token: CheckoutToken? = null,
    val lineItems: List<CheckoutLineItem> = emptyList(),
    val completionRequestedAt: String? = null,
    val discount: CheckoutDiscount? = null,
    val discounts: List<CheckoutDiscount> = emptyList(),
    val taxLines: List<TaxLine> = emptyList(),
    val shippingAddress: MailingAddress? = null,
    val billingAddress: MailingAddress? = null,
    val shippingLine: ShippingLine? = null,
    override val note: String? = null,
    /**
     * Arbitrary key-value pairs for the checkout.
     */
    val noteAttributes: Map<String, String?> = emptyMap(),
    override val totalPrice: Money,
    val totalTip: Money,
    val subtotalPrice: Money,
    val totalTax: Money,
    val requiresShipping: Boolean = false,
    val userId: Long = 0L,
    val locationId: Long = 0L,
    val deviceId: Long? = null,
    val globalDeviceId: Long? = null,
    val exchangeId: String? = null,
    override val paymentUrl: String = "",
    val paymentTypes: Map<PaymentMethod, List<PaymentMethodIdentifier>> = emptyMap(),
    override val payments: List<ProcessedPayment> = emptyList(),
    val state: State = State.OPEN,
    val autoFulfill: Boolean = true,
    val originalAutoFulfill: Boolean = true,
    val sourceIdentifier: String? = null,
    val taxesIncluded: Boolean = false,
    val customerInfo: CustomerInfo? = null,
    @Deprecated(
        "For migration test only use customerInfo instead",
        level = DeprecationLevel.ERROR,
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
    val localCompletedAt: String? = null,
    val clientToken: String = UUID.randomUUID().toString(),
    val orderName: String? = null,
    val allowAutomaticDiscounts: Boolean = false,
    @Contextual
    val sessionIdentifier: UUID? = null,
    val sessionToken: String? = null,
    val receiptId: Long? = null,
    val orderId: Long? = null,
    override val isClassicCheckout: Boolean = true,
    val isDiscountCombinationsEnabled: Boolean = false,
    val isShippingAsDeliveryMethodEnabled: Boolean = false,
    val signature: String? = null,
    val contentSignature: String? = null,
    val targetTerm: TargetTerm? = null,
    val transformerFingerprintV2: String? = null,
    @Contextual
    val draftCheckoutId: UUID? = null,
    val installmentsEligible: Boolean = false,
    val stagedExchangeToken: String? = null,
    val stagedExchangeId: String? = null,
    val poNumber: String? = null,
    val draftOrderId: Long? = null,
    val fulfillmentType: FulfillmentType = FulfillmentType.INSTORE,
    val retailAttribution: RetailAttribution? = null,
    val isDeliveryGroupingEnabled: Boolean = false,
    val deliveryGroups: List<DeliveryGroup> = emptyList(),
) : Payable<Payable.Target.Checkout> {

    // This and totalCollected live in the class body, not the primary constructor. They are
    // therefore left out of equals, hashCode, toString and copy parameters, and are recomputed
    // from payments and totalPrice on every construction.
    override val outstandingDue: Money
    override val totalCollected: Money

    // Identifies this checkout by its token and the string form of sessionIdentifier. Either part
    // may be null.
    override val target: Payable.Target.Checkout

    // Fields not passed here take their defaults: payments empty, state OPEN, a new clientToken,
    // no completion or order data. totalTip starts at zero in the draft's currency, and a null
    // paymentUrl becomes an empty string.
    constructor(
        draftCheckout: DraftCheckout
    ) : this(
        currency = draftCheckout.currency,
        token = draftCheckout.checkoutToken,
        lineItems = draftCheckout.lineItems,
        discount = draftCheckout.discount,
        discounts = draftCheckout.discounts,
        taxLines = draftCheckout.taxLines,
        shippingAddress = draftCheckout.shippingAddress,
        billingAddress = draftCheckout.billingAddress,
        shippingLine = draftCheckout.shippingLine,
        note = draftCheckout.note,
        noteAttributes = draftCheckout.noteAttributes,
        totalPrice = draftCheckout.totalPrice,
        totalTip = Money(amount = ZERO, currency = draftCheckout.currency),
        subtotalPrice = draftCheckout.subtotalPrice,
        totalTax = draftCheckout.totalTax,
        requiresShipping = draftCheckout.requiresShipping,
        userId = draftCheckout.userId,
        locationId = draftCheckout.locationId,
        deviceId = draftCheckout.deviceId,
        globalDeviceId = draftCheckout.globalDeviceId,
        paymentUrl = draftCheckout.paymentUrl.orEmpty(),
        paymentTypes = draftCheckout.paymentTypes,
        autoFulfill = draftCheckout.autoFulfill,
        originalAutoFulfill = draftCheckout.originalAutoFulfill,
        sourceIdentifier = draftCheckout.sourceIdentifier,
        taxesIncluded = draftCheckout.taxesIncluded,
        customerInfo = draftCheckout.customerInfo,
        allowAutomaticDiscounts = draftCheckout.allowAutomaticDiscounts,
        sessionIdentifier = draftCheckout.sessionIdentifier,
        sessionToken = draftCheckout.sessionToken,
        isClassicCheckout = draftCheckout.isClassicCheckout,
        isDiscountCombinationsEnabled = draftCheckout.isDiscountCombinationsEnabled,
        isShippingAsDeliveryMethodEnabled = draftCheckout.isShippingAsDeliveryMethodEnabled,
        transformerFingerprintV2 = draftCheckout.transformerFingerprintV2,
        draftCheckoutId = draftCheckout.uuid,
        installmentsEligible = draftCheckout.installmentsEligible,
        poNumber = draftCheckout.poNumber,
        draftOrderId = draftCheckout.draftOrderId,
        fulfillmentType = draftCheckout.fulfillmentType,
        retailAttribution = draftCheckout.retailAttribution,
        isDeliveryGroupingEnabled = draftCheckout.isDeliveryGroupingEnabled,
        deliveryGroups = draftCheckout.deliveryGroups,
    )

    init {
        target = Payable.Target.Checkout(
            token,
            sessionIdentifier?.toString(),
        )

        // All transactions from all payments are flattened into one list before summing, so a
        // payment with several transactions counts each of them.
        val totalCollectedAmount = payments.flatMap { it.transactions }.totalCollectedAmount
        // There is no clamp, so the result goes negative when collected exceeds totalPrice. For
        // example, a totalPrice of 50.00 with 30.00 collected gives 20.00 due, while 60.00
        // collected gives -10.00.
        val outstandingDueAmount = totalPrice.amount - totalCollectedAmount

        // Both derived values are expressed in the checkout's currency, whatever currency the
        // individual transactions carry.
        outstandingDue = Money(outstandingDueAmount, currency)
        totalCollected = Money(totalCollectedAmount, currency)
    }

    // The tip is added to totalPrice as well as totalTip, so outstandingDue in the returned copy
    // reflects the larger total. For example, a totalPrice of 20.00, a totalTip of 0 and a payment
    // carrying a 2.00 tip yield totalPrice 22.00 and totalTip 2.00, with the payment appended.
    override operator fun plus(processedPayment: ProcessedPayment): Checkout {
        val tipAmount = totalTip.amount + processedPayment.tipAmount

        // copy re-runs init, which recomputes target, totalCollected and outstandingDue for the
        // new instance. This instance is left unchanged.
        return this.copy(
            totalPrice = Money.toMoney(
                totalPrice.amount + processedPayment.tipAmount,
                totalPrice.currency
            ),
            totalTip = Money(
                tipAmount.setScale(currency.minorUnits, RoundingMode.PLAIN),
                totalTip.currency
            ),
            payments = payments + processedPayment
        )
    }

    // Simply the negation of isClassicCheckout.
    fun isCheckoutOne(): Boolean = !isClassicCheckout

    // A checkout starts OPEN by default, and nothing in this class moves it to another state.
    enum class State {
        OPEN, COMPLETED, ABORTED
    }
}
