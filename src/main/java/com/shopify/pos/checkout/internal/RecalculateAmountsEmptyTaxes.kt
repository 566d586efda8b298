/*
 * A stateless function of the same item-to-taxes type that ignores its input.
 */
package com.shopify.pos.checkout.internal

import com.shopify.pos.checkout.Result
import com.shopify.pos.checkout.taxengine.domain.models.Error
import com.shopify.pos.checkout.taxengine.domain.models.TaxableItem
import com.shopify.pos.checkout.taxengine.domain.models.Taxes

internal object RecalculateAmountsEmptyTaxes : (List<TaxableItem>) -> Result<Taxes, Error> {
    override fun invoke(items: List<TaxableItem>): Result<Taxes, Error> {
        // Every call, even with an empty list, succeeds with a Taxes holding no entries.
        return Result.success(Taxes(emptyList()))
    }
}
