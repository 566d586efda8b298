/*
 * A singleton of the item-to-taxes function type whose result never depends on its input.
 */
package com.shopify.pos.checkout.internal

import com.shopify.pos.checkout.Result
import com.shopify.pos.checkout.taxengine.domain.models.Error
import com.shopify.pos.checkout.taxengine.domain.models.TaxableItem
import com.shopify.pos.checkout.taxengine.domain.models.Taxes

internal object RecalculateTaxesEmptyTaxes : (List<TaxableItem>) -> Result<Taxes, Error> {
    override fun invoke(items: List<TaxableItem>): Result<Taxes, Error> {
        // Never errors; any list maps to Taxes with an empty list.
        return Result.success(Taxes(emptyList()))
    }
}
