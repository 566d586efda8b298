/*
 * Records a locally computed tax amount next to the remote one as an analytics event, with flags
 * for code discount, customer and shipping.
 */
package com.shopify.pos.checkout

import com.shopify.pos.checkout.domain.CheckoutToken
import com.shopify.pos.kmmshared.models.UUID
import java.math.BigDecimal
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("LocalTaxDiscrepancy")
class LocalTaxDiscrepancy(
    @Contextual val localTaxAmount: BigDecimal,
    @Contextual val remoteTaxAmount: BigDecimal,
    @Contextual val checkoutToken: CheckoutToken? = null,
    val hasCodeDiscount: Boolean,
    val hasCustomer: Boolean,
    val hasShipping: Boolean,
    @Contextual val checkoutSessionIdentifier: UUID? = null
) : AnalyticsEvent()
