/*
 * Exposes a TaxEngine as a function from taxable items to a Result of Taxes or Error.
 */
package com.shopify.pos.checkout.internal

import com.shopify.pos.checkout.Result
import com.shopify.pos.checkout.taxengine.domain.TaxEngine
import com.shopify.pos.checkout.taxengine.domain.models.Error
import com.shopify.pos.checkout.taxengine.domain.models.TaxableItem
import com.shopify.pos.checkout.taxengine.domain.models.Taxes

internal class RecalculateTaxesCalculation(
    private val taxEngine: TaxEngine,
) : (List<TaxableItem>) -> Result<Taxes, Error> {
    /**
     * Each call delegates straight to the engine and returns whatever result it gives.
     */
    override fun invoke(items: List<TaxableItem>): Result<Taxes, Error> {
        return taxEngine.calculate(items)
    }
}
