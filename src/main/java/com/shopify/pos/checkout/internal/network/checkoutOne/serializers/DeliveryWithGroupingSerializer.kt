/*
 * Builds the optional delivery terms input for a checkout mutation from a checkout's delivery
 * groups. Both entry points call getDeliveryTerms, which turns each group into a delivery line
 * with its method type, price constraint, strategy, destination and merchandise line ids. The
 * Checkout path sends every group with its own strategy and, for shipping groups, its price. The
 * DraftCheckout path sends either all groups or only the selected one, and the selected one asks
 * for shipping rates. The strategy depends on the group kind, a custom-method flag and whether a
 * handle exists, and missing data is raised as a CheckoutException instead of building a partial
 * input.
 */
package com.shopify.pos.checkout.internal.network.checkoutOne.serializers

import com.apollographql.apollo3.api.Optional
import com.garvatro.type.CustomDeliveryStrategyInput
import com.garvatro.type.DeliveryLineInput
import com.garvatro.type.DeliveryMethodType
import com.garvatro.type.DeliveryStrategyByHandleInput
import com.garvatro.type.DeliveryStrategyInput
import com.garvatro.type.DeliveryStrategyMatchingConditionsInput
import com.garvatro.type.DeliveryTermsInput
import com.garvatro.type.IntConstraintInput
import com.garvatro.type.MerchandiseLineTargetCollectionInput
import com.garvatro.type.MerchandiseLineTargetInput
import com.garvatro.type.MoneyConstraintInput
import com.shopify.pos.checkout.domain.Checkout
import com.shopify.pos.checkout.domain.DeliveryGroup
import com.shopify.pos.checkout.domain.DraftCheckout
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException
import com.shopify.pos.kmmshared.models.GidType
import com.shopify.pos.kmmshared.models.toGid

/**
 * Sends all groups with no selection and usePrice true, so shipping groups carry their own price
 * constraint and keep their own strategies.
 */
internal fun Checkout.toDeliveryTermsWithGroupingInput(): Optional<DeliveryTermsInput> {
    val deliveryTermsInput =
        getDeliveryTerms(deliveryGroups = deliveryGroups, locationId = locationId, selectedGroupId = null, usePrice = true)
    // getDeliveryTerms always builds a non-null input, so this Optional is always present, even
    // when there are no groups and the delivery lines list is empty.
    return Optional.presentIfNotNull(deliveryTermsInput)
}

internal fun DraftCheckout.toDeliveryTermsWithGroupingInput(
    selectedGroupId: String?,
): Optional<DeliveryTermsInput> {
    val deliveryTermsInput = if (selectedGroupId != null) {
        // A non-null id that matches no group throws UnknownDeliveryGroup rather than falling back
        // to sending all groups. If ids repeat, the first matching group wins.
        val selectedGroup = deliveryGroups.firstOrNull { it.id == selectedGroupId } ?: throw CheckoutException(
            error = CheckoutError.DraftCheckoutFlow.UnknownDeliveryGroup,
        )
        // Only the selected group is sent, so the terms hold exactly one delivery line, and the
        // non-null id switches that line to the shipping-rates strategy.
        getDeliveryTerms(
            deliveryGroups = listOf(selectedGroup),
            locationId = locationId,
            selectedGroupId = selectedGroupId,
            usePrice = false,
        )
    } else {
        // With no selection every group keeps its own strategy. Prices are never used on the draft
        // path, so every line accepts any total.
        getDeliveryTerms(
            deliveryGroups = deliveryGroups,
            locationId = locationId,
            selectedGroupId = null,
            usePrice = false,
        )
    }
    return Optional.presentIfNotNull(deliveryTermsInput)
}

/**
 * Produces one delivery line per group in list order and always sends an empty noDeliveryRequired.
 */
private fun getDeliveryTerms(
    deliveryGroups: List<DeliveryGroup>,
    locationId: Long,
    selectedGroupId: String?,
    usePrice: Boolean,
) = DeliveryTermsInput(
    deliveryLines = deliveryGroups.map { deliveryGroup ->
        getDeliveryLineInput(deliveryGroup, locationId, selectedGroupId, usePrice)
    },
    noDeliveryRequired = emptyList()
)

private fun getDeliveryLineInput(
    deliveryGroup: DeliveryGroup,
    locationId: Long,
    selectedGroupId: String?,
    usePrice: Boolean,
): DeliveryLineInput {
    val deliveryMethodTypes = listOf(deliveryGroup.getDeliveryMethodType())
    // For example, a Shipping group priced 10.00 gets a 10.00 constraint on the Checkout path but
    // the open any-amount constraint on the draft path.
    val expectedTotalPrice = deliveryGroup.getExpectedTotalPrice(usePrice)

    // A selected group asks for shipping rates instead of using the group's own strategy
    val deliveryStrategy = if (selectedGroupId != null) {
        getRequestShippingRatesDeliveryStrategyInput()
    } else {
        deliveryGroup.getDeliveryStrategyInput(locationId)
    }

    // Retail groups never carry a destination. A shipping group with a null destination also
    // leaves the field absent instead of sending an empty address.
    val deliveryAddress = when (deliveryGroup) {
        is DeliveryGroup.Retail -> null
        is DeliveryGroup.Shipping -> deliveryGroup.destination?.toDeliveryAddressInput()
    }
    return DeliveryLineInput(
        expectedTotalPrice = expectedTotalPrice,
        selectedDeliveryStrategy = deliveryStrategy,
        targetMerchandiseLines = MerchandiseLineTargetCollectionInput(
            lines = Optional.Present(
                deliveryGroup.lineItemIds.map {
                    // Each line item id becomes a stable-id target, in list order. An empty
                    // lineItemIds list still sends a present but empty list.
                    MerchandiseLineTargetInput(
                        stableId = Optional.Present(it)
                    )
                }
            ),
        ),
        destination = Optional.presentIfNotNull(deliveryAddress),
        deliveryMethodTypes = deliveryMethodTypes,
    )
}

private fun DeliveryGroup.getDeliveryStrategyInput(locationId: Long): DeliveryStrategyInput = when (this) {
    is DeliveryGroup.Shipping -> {
        // The custom branch needs both a title and a price and throws without them. The other
        // branch reads only the group's handle.
        if (isCustomShippingMethod) {
            customShippingDeliveryStrategyInput(locationId)
        } else {
            shippingDeliveryStrategyInput()
        }
    }
    is DeliveryGroup.Retail -> retailDeliveryStrategyInput(locationId)
}

private fun DeliveryGroup.getDeliveryMethodType(): DeliveryMethodType = when (this) {
    is DeliveryGroup.Shipping -> DeliveryMethodType.SHIPPING
    is DeliveryGroup.Retail -> DeliveryMethodType.RETAIL
}

/**
 * Every case except a priced Shipping group with useGroupPrice true returns the same constraint
 * that accepts any amount.
 */
private fun DeliveryGroup.getExpectedTotalPrice(useGroupPrice: Boolean): MoneyConstraintInput = when (this) {
    is DeliveryGroup.Shipping -> {
        if (useGroupPrice) {
            // Only the Checkout path passes true. A shipping group without a price falls back to
            // the open any-amount constraint.
            price?.toMoneyConstraintInput() ?: MoneyConstraintInput(any = Optional.Present(true))
        } else {
            // The draft paths reach this branch because they pass false, so their shipping lines
            // never constrain the total.
            MoneyConstraintInput(any = Optional.Present(true))
        }
    }
    is DeliveryGroup.Retail -> {
        MoneyConstraintInput(any = Optional.Present(true))
    }
}

private fun DeliveryGroup.Shipping.customShippingDeliveryStrategyInput(locationId: Long): DeliveryStrategyInput {
    // This check runs before the input is built, so the reads below can use title and price as
    // non-null. For example, a custom group with a title but no price throws here.
    if (this.title == null || this.price == null) {
        throw CheckoutException(
            error = CheckoutError.DraftCheckoutFlow.CustomShippingDeliveryStrategyMissingPriceOrTitle
        )
    }
    // Unlike handle-based shipping, a custom strategy carries the checkout location as a LOCATION
    // gid.
    return DeliveryStrategyInput(
        customDeliveryStrategy = Optional.Present(
            CustomDeliveryStrategyInput(
                title = this.title,
                price = this.price.toMoneyConstraintInput()
            )
        ),
        originLocationId = Optional.Present(GidType.LOCATION.toGid(locationId))
    )
}

private fun DeliveryGroup.shippingDeliveryStrategyInput(): DeliveryStrategyInput {
    // The handle is copied to a local so that the null check lets the call below use it as
    // non-null.
    val handle = handle
    // A known handle selects the strategy directly; without one, matching conditions are sent
    // instead.
    return if (handle != null) {
        DeliveryStrategyInput(
            deliveryStrategyByHandle = Optional.presentIfNotNull(handle.toDeliveryStrategyByHandleInput())
        )
    } else {
        DeliveryStrategyInput(
            deliveryStrategyMatchingConditions = Optional.presentIfNotNull(
                DeliveryStrategyMatchingConditionsInput(
                    estimatedTimeInTransit = Optional.Present(IntConstraintInput(any = Optional.Present(true))),
                    shipments = IntConstraintInput(any = Optional.Present(true))
                )
            )
        )
    }
}

/**
 * Retail is tied to the checkout's location.
 */
private fun retailDeliveryStrategyInput(locationId: Long) = DeliveryStrategyInput(
    deliveryStrategyMatchingConditions = Optional.Present(
        DeliveryStrategyMatchingConditionsInput(
            estimatedTimeInTransit = Optional.Present(IntConstraintInput(any = Optional.Present(true))),
            shipments = IntConstraintInput(any = Optional.Present(true)),
        )
    ),
    originLocationId = Optional.Present(GidType.LOCATION.toGid(locationId)),
)

private fun String.toDeliveryStrategyByHandleInput(): DeliveryStrategyByHandleInput {
    // The handle is passed as is, and the second constructor argument is always false.
    return DeliveryStrategyByHandleInput(
        handle = this,
        false,
    )
}

/**
 * Used when a group is selected: only the open transit-time and shipment conditions are sent,
 * with no location or handle.
 */
private fun getRequestShippingRatesDeliveryStrategyInput() = DeliveryStrategyInput(
    deliveryStrategyMatchingConditions = Optional.Present(
        DeliveryStrategyMatchingConditionsInput(
            estimatedTimeInTransit = Optional.Present(IntConstraintInput(
                any = Optional.Present(true)
            )),
            shipments = IntConstraintInput(any = Optional.Present(true))
        )
    )
)
