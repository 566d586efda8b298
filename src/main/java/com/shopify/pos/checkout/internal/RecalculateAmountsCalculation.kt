/*
 * Wraps a TaxEngine as a plain function from taxable items to a tax result.
 */
package com.shopify.pos.checkout.internal

import com.shopify.pos.checkout.Result
import com.shopify.pos.checkout.taxengine.domain.TaxEngine
import com.shopify.pos.checkout.taxengine.domain.models.Error
import com.shopify.pos.checkout.taxengine.domain.models.TaxableItem
import com.shopify.pos.checkout.taxengine.domain.models.Taxes

internal class RecalculateAmountsCalculation(
    private val taxEngine: TaxEngine,
) : (List<TaxableItem>) -> Result<Taxes, Error> {
    /**
     * Passes the list to the engine unchanged and returns its result as is.
     */
    override fun invoke(items: List<TaxableItem>): Result<Taxes, Error> {
        return taxEngine.calculate(items)
    }
}
