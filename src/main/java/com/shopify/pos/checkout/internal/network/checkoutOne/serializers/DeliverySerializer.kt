/*
 * Builds the delivery terms of a checkout request from the shipping address, shipping line,
 * auto-fulfil flag and location. The Checkout and DraftCheckout entry points both send Absent when
 * there are no line items. Otherwise they delegate to getDeliveryTerms and differ only in whether
 * the shipping line's price constrains the expected total. getDeliveryTerms chooses a retail line
 * or a shipping line. The shipping line uses getShippingDeliveryStrategyInput for its strategy and
 * toDeliveryAddressInput for its destination, and a null strategy makes the whole result null.
 */
package com.shopify.pos.checkout.internal.network.checkoutOne.serializers

import com.apollographql.apollo3.api.Optional
import com.garvatro.type.CountryCode
import com.garvatro.type.CustomDeliveryStrategyInput
import com.garvatro.type.DeliveryAddressInput
import com.garvatro.type.DeliveryLineInput
import com.garvatro.type.DeliveryMethodType
import com.garvatro.type.DeliveryStrategyByHandleInput
import com.garvatro.type.DeliveryStrategyInput
import com.garvatro.type.DeliveryStrategyMatchingConditionsInput
import com.garvatro.type.DeliveryStreetAddressInput
import com.garvatro.type.DeliveryTermsInput
import com.garvatro.type.IntConstraintInput
import com.garvatro.type.MerchandiseLineTargetCollectionInput
import com.garvatro.type.MoneyConstraintInput
import com.shopify.pos.checkout.domain.Checkout
import com.shopify.pos.checkout.domain.DraftCheckout
import com.shopify.pos.checkout.domain.MailingAddress
import com.shopify.pos.checkout.domain.ShippingLine
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException
import com.shopify.pos.checkout.domain.error.DataValidationError
import com.shopify.pos.kmmshared.models.GidType
import com.shopify.pos.kmmshared.models.toGid

internal fun DraftCheckout.toDeliveryTermsInput(
    ignoreShippingConditionsMax: Boolean = false
): Optional<DeliveryTermsInput> {
    // With no line items no delivery terms are built, so the field is sent as Absent.
    val deliveryTerms = if (lineItems.isNotEmpty()) {
        toDeliveryTerms(ignoreShippingConditionsMax)
    } else {
        null
    }
    return Optional.presentIfNotNull(value = deliveryTerms)
}

/**
 * Drafts pass useShippingLinePrice = false, so their expected total price is never constrained.
 */
private fun DraftCheckout.toDeliveryTerms(
    ignoreShippingConditionsMax: Boolean = false
): DeliveryTermsInput? = getDeliveryTerms(
    shippingAddress = shippingAddress,
    shippingLine = shippingLine,
    autoFulfill = autoFulfill,
    locationId = locationId,
    useShippingLinePrice = false,
    ignoreShippingConditionsMax = ignoreShippingConditionsMax
)

/**
 * Same empty-line-item rule as the draft variant, with the return type inferred from
 * presentIfNotNull.
 */
internal fun Checkout.toDeliveryTermsInput(
    ignoreShippingConditionsMax: Boolean = false
) = Optional.presentIfNotNull(value = if (lineItems.isNotEmpty()) {
    this.toDeliveryTerms(ignoreShippingConditionsMax)
} else {
    null
})

/**
 * Checkouts pass useShippingLinePrice = true, so a known shipping price becomes the expected
 * total.
 */
private fun Checkout.toDeliveryTerms(
    ignoreShippingConditionsMax: Boolean = false
): DeliveryTermsInput? = getDeliveryTerms(
    shippingAddress = shippingAddress,
    shippingLine = shippingLine,
    autoFulfill = autoFulfill,
    locationId = locationId,
    useShippingLinePrice = true,
    ignoreShippingConditionsMax = ignoreShippingConditionsMax
)

/**
 * The retail branch is taken when there is no address, or when the line is Calculated with method
 * type RETAIL. A Custom line with no address is therefore treated as retail. Any other case
 * becomes a shipping line, and if no shipping strategy can be built the function returns null.
 */
internal fun getDeliveryTerms(
    shippingAddress: MailingAddress?,
    shippingLine: ShippingLine?,
    autoFulfill: Boolean,
    locationId: Long,
    useShippingLinePrice: Boolean,
    ignoreShippingConditionsMax: Boolean = false
): DeliveryTermsInput? = if (shippingAddress == null || (shippingLine as? ShippingLine.Calculated)?.methodType == DeliveryMethodType.RETAIL) {
    // Only the retail branch fills the matching conditions here; the shipping branch relies on the
    // strategy built by getShippingDeliveryStrategyInput.
    DeliveryTermsInput(
        deliveryLines = listOf(
            DeliveryLineInput(
                selectedDeliveryStrategy = DeliveryStrategyInput(
                    deliveryStrategyMatchingConditions = Optional.Present(
                        DeliveryStrategyMatchingConditionsInput(
                            shipments = IntConstraintInput(
                                any = Optional.Present(
                                    true
                                )
                            )
                        )
                    ),
                    autoFulfill = Optional.Present(autoFulfill),
                    originLocationId = Optional.Present(
                        value = toGid(
                            GidType.LOCATION,
                            id = locationId
                        )
                    )
                ),
                targetMerchandiseLines = MerchandiseLineTargetCollectionInput(
                    any = Optional.Present(value = true),
                ),
                deliveryMethodTypes = listOf(DeliveryMethodType.RETAIL),
                expectedTotalPrice = MoneyConstraintInput(
                    any = Optional.Present(value = true)
                )
            )
        ),
        emptyList()
    )
} else {
    // Send Checkout One a shipping delivery line
    getShippingDeliveryStrategyInput(
        shippingAddress = shippingAddress,
        shippingLine = shippingLine,
        autoFulfill = autoFulfill,
        locationId = locationId,
        ignoreShippingConditionsMax = ignoreShippingConditionsMax
    )?.let { shippingDeliveryStrategyInput ->
        DeliveryTermsInput(
            deliveryLines = listOf(
                DeliveryLineInput(
                    selectedDeliveryStrategy = shippingDeliveryStrategyInput,
                    targetMerchandiseLines = MerchandiseLineTargetCollectionInput(
                        any = Optional.Present(value = true),
                    ),
                    destination = Optional.Present(
                        shippingAddress.toDeliveryAddressInput()
                    ),
                    deliveryMethodTypes = listOf(DeliveryMethodType.SHIPPING),
                    expectedTotalPrice = if (useShippingLinePrice) {
                        // A missing shipping line or price falls back to accepting any total.
                        shippingLine?.price?.toMoneyConstraintInput() ?: MoneyConstraintInput(
                            any = Optional.Present(true)
                        )
                    } else {
                        MoneyConstraintInput(
                            any = Optional.Present(true)
                        )
                    }
                )
            ),
            emptyList()
        )
    }
}

/**
 * A Custom line sends its title and price with the origin location. A Calculated line is selected
 * by its handle and carries no origin location. A null line only gets the matching-conditions
 * fallback when an address exists and ignoreShippingConditionsMax is true.
 */
internal fun getShippingDeliveryStrategyInput(
    shippingAddress: MailingAddress?,
    shippingLine: ShippingLine?,
    autoFulfill: Boolean,
    locationId: Long,
    ignoreShippingConditionsMax: Boolean = false
): DeliveryStrategyInput? = when (shippingLine) {
    is ShippingLine.Custom -> DeliveryStrategyInput(
        customDeliveryStrategy = Optional.Present(
            CustomDeliveryStrategyInput(
                title = shippingLine.title, price = shippingLine.price.toMoneyConstraintInput()
            )
        ),
        autoFulfill = Optional.Present(autoFulfill),
        originLocationId = Optional.Present(
            value = toGid(
                GidType.LOCATION, id = locationId
            )
        )
    )

    is ShippingLine.Calculated -> DeliveryStrategyInput(
        autoFulfill = Optional.Present(autoFulfill),
        deliveryStrategyByHandle = Optional.Present(
            value = DeliveryStrategyByHandleInput(
                shippingLine.handle,
                false
            )
        )
    )

    else -> if (shippingAddress != null && ignoreShippingConditionsMax) {
        // This fallback only drops the max-weight limit and sets neither origin location nor
        // autoFulfill.
        DeliveryStrategyInput(
            deliveryStrategyMatchingConditions = Optional.Present(
                DeliveryStrategyMatchingConditionsInput(
                    shipments = IntConstraintInput(
                        any = Optional.Present(
                            true
                        )
                    )
                )
            )
        )
    } else {
        // For example, an address with no shipping line and the flag false reaches this null, and
        // toDeliveryTermsInput then sends Absent.
        null
    }
}

/**
 * A null countryCode throws a CheckoutException carrying a data-validation error. A non-null code
 * that matches no CountryCode constant makes the enum valueOf throw IllegalArgumentException
 * instead.
 */
internal fun MailingAddress.toDeliveryAddressInput(): DeliveryAddressInput {
    val deliveryStreetAddressInput = DeliveryStreetAddressInput(
        lastName = lastName,
        firstName = Optional.presentIfNotNull(value = firstName),
        countryCode = countryCode?.let { CountryCode.valueOf(it) }
            ?: throw CheckoutException(
                CheckoutError.DataValidation(listOf(DataValidationError.InvalidLocationId("Country Code is Required")))
            ),
        city = city,
        address1 = address1,
        address2 = Optional.presentIfNotNull(value = address2),
        company = Optional.presentIfNotNull(value = company),
        postalCode = Optional.presentIfNotNull(value = zip),
        phone = Optional.presentIfNotNull(value = phone),
        zoneCode = Optional.presentIfNotNull(value = provinceCode)
    )
    // Only the street-address form is filled; the other address forms are left at their defaults.
    return DeliveryAddressInput(
        streetAddress = Optional.Present(
            value = deliveryStreetAddressInput
        )
    )
}
