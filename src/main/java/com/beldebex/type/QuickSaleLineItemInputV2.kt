/*
 * Describes a line item with a required price and an optional title and taxable flag.
 */
package com.beldebex.type

import com.apollographql.apollo3.api.Optional

data class QuickSaleLineItemInputV2(
    val title: Optional<String> = Optional.Absent,
    val taxable: Optional<Boolean> = Optional.Absent,
    val price: MoneyInput,
)
