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
 * Sends every group with its own strategy, and prices shipping lines from the group's price.
 */
internal fun Checkout.toDeliveryTermsWithGroupingInput(): Optional<DeliveryTermsInput> {
    val deliveryTermsInput =
        getDeliveryTerms(deliveryGroups = deliveryGroups, locationId = locationId, selectedGroupId = null, usePrice = true)
    return Optional.presentIfNotNull(deliveryTermsInput)
}

internal fun DraftCheckout.toDeliveryTermsWithGroupingInput(
    selectedGroupId: String?,
): Optional<DeliveryTermsInput> {
    val deliveryTermsInput = if (selectedGroupId != null) {
        // An id that matches no group throws UnknownDeliveryGroup instead of falling back to every
        // group.
        val selectedGroup = deliveryGroups.firstOrNull { it.id == selectedGroupId } ?: throw CheckoutException(
            error = CheckoutError.DraftCheckoutFlow.UnknownDeliveryGroup,
        )
        // Only the selected group becomes a delivery line, and it asks for shipping rates instead
        // of its own strategy.
        getDeliveryTerms(
            deliveryGroups = listOf(selectedGroup),
            locationId = locationId,
            selectedGroupId = selectedGroupId,
            usePrice = false,
        )
    } else {
        // With no selected group, every group keeps its own strategy and no line is priced.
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
 * Produces one delivery line per group in list order and always sends an empty groupType.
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
    groupType = emptyList()
)

private fun getDeliveryLineInput(
    deliveryGroup: DeliveryGroup,
    locationId: Long,
    selectedGroupId: String?,
    usePrice: Boolean,
): DeliveryLineInput {
    val deliveryMethodTypes = listOf(deliveryGroup.getDeliveryMethodType())
    val expectedTotalPrice = deliveryGroup.getExpectedTotalPrice(usePrice)

    // A selected group asks for shipping rates instead of using the group's own strategy
    val deliveryStrategy = if (selectedGroupId != null) {
        getRequestShippingRatesDeliveryStrategyInput()
    } else {
        deliveryGroup.getDeliveryStrategyInput(locationId)
    }

    // Retail lines never carry a destination. A shipping group without a destination also sends
    // none, because presentIfNotNull leaves the field absent.
    val deliveryAddress = when (deliveryGroup) {
        is DeliveryGroup.Retail -> null
        is DeliveryGroup.Shipping -> deliveryGroup.destination?.toDeliveryAddressInput()
    }
    return DeliveryLineInput(
        expectedTotalPrice = expectedTotalPrice,
        deliveryStrategy = deliveryStrategy,
        targets = MerchandiseLineTargetCollectionInput(
            targets = Optional.Present(
                deliveryGroup.lineItemIds.map {
                    // One target is made per line item id, in the group's order. A group with no
                    // ids sends an empty but present list.
                    MerchandiseLineTargetInput(
                        lineItemId = Optional.Present(it)
                    )
                }
            ),
        ),
        destinationAddress = Optional.presentIfNotNull(deliveryAddress),
        deliveryMethodTypes = deliveryMethodTypes,
    )
}

private fun DeliveryGroup.getDeliveryStrategyInput(locationId: Long): DeliveryStrategyInput = when (this) {
    is DeliveryGroup.Shipping -> {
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
 * that allows partial payment.
 */
private fun DeliveryGroup.getExpectedTotalPrice(useGroupPrice: Boolean): MoneyConstraintInput = when (this) {
    is DeliveryGroup.Shipping -> {
        if (useGroupPrice) {
            // Only the Checkout path passes true. A shipping group without a price falls back to
            // the open partial-payment constraint.
            price?.toMoneyConstraintInput() ?: MoneyConstraintInput(allowsPartialPayment = Optional.Present(true))
        } else {
            MoneyConstraintInput(allowsPartialPayment = Optional.Present(true))
        }
    }
    is DeliveryGroup.Retail -> {
        MoneyConstraintInput(allowsPartialPayment = Optional.Present(true))
    }
}

private fun DeliveryGroup.Shipping.customShippingDeliveryStrategyInput(locationId: Long): DeliveryStrategyInput {
    // Both title and price are needed to build a custom strategy; a missing one throws rather than
    // sending a partial input.
    if (this.title == null || this.price == null) {
        throw CheckoutException(
            error = CheckoutError.DraftCheckoutFlow.CustomShippingDeliveryStrategyMissingPriceOrTitle
        )
    }
    return DeliveryStrategyInput(
        customDeliveryStrategyInput = Optional.Present(
            CustomDeliveryStrategyInput(
                title = this.title,
                price = this.price.toMoneyConstraintInput()
            )
        ),
        location = Optional.Present(GidType.LOCATION.toGid(locationId)),
        useReferenceRates = Optional.Present(false)
    )
}

private fun DeliveryGroup.shippingDeliveryStrategyInput(): DeliveryStrategyInput {
    val handle = handle
    // A known handle selects the strategy directly; without one, matching conditions are sent
    // instead. Either way reference rates are off.
    return if (handle != null) {
        DeliveryStrategyInput(
            deliveryStrategyByHandle = Optional.presentIfNotNull(handle.toDeliveryStrategyByHandleInput()),
            useReferenceRates = Optional.Present(false)
        )
    } else {
        DeliveryStrategyInput(
            deliveryStrategyMatchingConditions = Optional.presentIfNotNull(
                DeliveryStrategyMatchingConditionsInput(
                    estimatedTimeInTransit = IntConstraintInput(equals = Optional.Present(true)),
                    shipments = Optional.Present(IntConstraintInput(equals = Optional.Present(true)))
                )
            ),
            useReferenceRates = Optional.Present(false)
        )
    }
}

/**
 * Retail is the only strategy built here that sets useReferenceRates to true, and it is tied to
 * the checkout's location.
 */
private fun retailDeliveryStrategyInput(locationId: Long) = DeliveryStrategyInput(
    deliveryStrategyMatchingConditions = Optional.Present(
        DeliveryStrategyMatchingConditionsInput(
            estimatedTimeInTransit = IntConstraintInput(equals = Optional.Present(true)),
            shipments = Optional.Present(IntConstraintInput(equals = Optional.Present(true))),
        )
    ),
    useReferenceRates = Optional.Present(true),
    location = Optional.Present(GidType.LOCATION.toGid(locationId)),
)

private fun String.toDeliveryStrategyByHandleInput(): DeliveryStrategyByHandleInput {
    return DeliveryStrategyByHandleInput(
        handle = this,
        false,
    )
}

/**
 * Used when a group is selected: only the transit-time condition is sent, with no location,
 * identifier condition or useReferenceRates flag.
 */
private fun getRequestShippingRatesDeliveryStrategyInput() = DeliveryStrategyInput(
    deliveryStrategyMatchingConditions = Optional.Present(
        DeliveryStrategyMatchingConditionsInput(
            estimatedTimeInTransit = IntConstraintInput(
                equals = Optional.Present(true)
            )
        )
    )
)
