/*
 * Singleton item-to-taxes function that reports no taxes for whatever items it gets.
 */
package com.shopify.pos.checkout.internal

import com.shopify.pos.checkout.Result
import com.shopify.pos.checkout.taxengine.domain.models.Error
import com.shopify.pos.checkout.taxengine.domain.models.TaxableItem
import com.shopify.pos.checkout.taxengine.domain.models.Taxes

internal object RecalculateWithEmptyTaxLinesEmptyTaxes : (List<TaxableItem>) -> Result<Taxes, Error> {
    override fun invoke(items: List<TaxableItem>): Result<Taxes, Error> {
        // The items are never read, so every call gives the same success.
        return Result.success(Taxes(emptyList()))
    }
}
