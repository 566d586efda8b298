/*
 * Describes requested delivery terms as GraphQL input: two required line lists, plus optional
 * flags that are left out unless set.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.Optional

/**
 * Either list may be empty; nothing here checks them.
 */
data class DeliveryTermsInput(
    val deliveryLines: List<DeliveryLineInput>,
    val noDeliveryRequired: List<MerchandiseLineTargetInput>,
    val useProgressiveRates: Optional<Boolean?> = Optional.Absent,
    val prefetchShippingRatesStrategy: Optional<PrefetchShippingRatesStrategy?> =
        Optional.Absent,
    val useHighThroughput: Optional<Boolean?> = Optional.Absent,
    val interfaceFlow: Optional<InterfaceFlow?> = Optional.Absent,
    val supportsSplitShipping: Optional<Boolean?> = Optional.Absent,
)
