/*
 * Checks TaxCalculator on its own and through DraftCheckout.recalculateTaxes, using two rates: a
 * normal 5% GST and a 10% PST that compounds on it. The taxed helper wraps the calculator's result
 * in a success, and recalculation then fills in the cart's tax lines, line item taxes and totals.
 */
package com.shopify.pos.checkout

import com.shopify.pos.checkout.domain.CheckoutLineItem
import com.shopify.pos.checkout.domain.DeliveryGroup
import com.shopify.pos.checkout.domain.DraftCheckout
import com.shopify.pos.checkout.domain.Money
import com.shopify.pos.checkout.domain.TaxLine
import com.shopify.pos.checkout.domain.recalculateTaxes
import com.shopify.pos.checkout.taxengine.domain.models.Currency
import com.shopify.pos.checkout.taxengine.domain.models.TaxableItem
import com.shopify.pos.checkout.taxengine.internal.calculation.TaxCalculator
import com.shopify.pos.checkout.taxengine.internal.models.TaxConfiguration
import com.shopify.pos.checkout.taxengine.internal.models.TaxRate
import com.shopify.pos.checkout.taxengine.internal.models.TaxZone
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Test
import com.shopify.pos.kmmshared.models.Currency as ShopCurrency

/** The tax engine computes a cart's taxes locally: rates, compounding, disabled taxes, included taxes. */
class TaxEngineRulesTest {
    private val usd = ShopCurrency("USD")
    private val rates = listOf(
        TaxRate(name = "GST", rate = BigDecimal("0.05"), type = TaxRate.ApplicationType.Normal, zone = TaxZone.Country),
        TaxRate(name = "PST", rate = BigDecimal("0.10"), type = TaxRate.ApplicationType.Compound, zone = TaxZone.Province),
    )
    /**
     * Two decimal places, so amounts come out in cents, as in 1.00 and 2.10.
     */
    private val config = TaxConfiguration(currency = Currency("USD", 2), taxRates = rates)

    private fun item(quantity: Int, price: String, taxable: Boolean = true, taxLines: List<TaxLine> = emptyList()) = CheckoutLineItem(
        quantity = quantity,
        price = Money(BigDecimal(price), usd),
        item = CheckoutLineItem.Item.Product(variantId = 1, productId = 2, taxable = taxable),
        taxLines = taxLines,
    )

    private fun draft(vararg items: CheckoutLineItem) =
        DraftCheckout(currency = usd, deviceId = null, globalDeviceId = null, locationId = 1, userId = 1, lineItems = items.toList())

    /**
     * The calculator's result is always wrapped as a success, so recalculation never sees a
     * failure here; a test may pass another configuration.
     */
    private fun DraftCheckout.taxed(configuration: TaxConfiguration = config) =
        recalculateTaxes { items -> Result.success(TaxCalculator.calculate(configuration, items)) }

    @Test
    fun cartTaxesCompoundOnEarlierRatesAndSkipUntaxableItems() {
        val draft = draft(item(2, "10.00"), item(1, "5.00", taxable = false)).taxed()

        // GST 5% of 20.00 = 1.00; PST compounds on 21.00 = 2.10; the untaxable 5.00 adds no tax.
        assertEquals(listOf("GST" to "1.00", "PST" to "2.10"), draft.taxLines.map { it.title to it.price.amount.toPlainString() })
        // 3.10 is the 1.00 GST plus the 2.10 PST; the total is 20.00 + 5.00 of goods plus 3.10 tax
        // = 28.10, compared by value so scale does not matter.
        assertEquals(BigDecimal("3.10"), draft.totalTax.amount)
        assertEquals(0, BigDecimal("28.10").compareTo(draft.totalPrice.amount))
    }

    @Test
    fun disabledTaxOnALineItemChargesNothingForThatTax() {
        // The line turns PST off by title, so only GST's 0.50 on 10.00 is charged, and the line
        // keeps the disabled PST with a zero price.
        val draft = draft(item(1, "10.00", taxLines = listOf(TaxLine(title = "PST", enabled = false)))).taxed()

        val pst = draft.lineItems.single().taxLines.single { it.title == "PST" }
        assertEquals(false, pst.enabled)
        // compareTo rather than equals, so zero matches at any scale.
        assertEquals(0, BigDecimal.ZERO.compareTo(pst.price.amount))
        assertEquals(0, BigDecimal("0.50").compareTo(draft.totalTax.amount))
    }

    @Test
    fun includedTaxesAreTakenOutOfThePrice() {
        // Only GST applies here, with prices treated as including tax.
        val included = config.copy(taxIncluded = true, taxRates = rates.take(1))
        // A bare TaxableItem feeds the calculator directly: one unit of 10.50, with no tax turned
        // off.
        val item = object : TaxableItem {
            override val id = "a"
            override val productId: Long? = null
            override val taxableAmount = BigDecimal("10.50")
            override val quantity = 1
            override val disabledTaxTitles = emptySet<String>()
        }

        // 10.50 includes 5%: the tax is 10.50 - 10.50 / 1.05 = 0.50.
        assertEquals(0, BigDecimal("0.50").compareTo(TaxCalculator.calculate(included, listOf(item)).total))
    }

    @Test
    fun aShippingDeliveryGroupIsTaxedOnACartWithNoTaxableItems() {
        val shipping = DeliveryGroup.Shipping(isCustomShippingMethod = false, price = Money(BigDecimal("10.00"), usd), lineItemIds = emptyList())
        // The only line item is untaxable, so every tax here comes from the 10.00 shipping group
        // once delivery grouping is on.
        val draft = draft(item(1, "20.00", taxable = false)).copy(isDeliveryGroupingEnabled = true, deliveryGroups = listOf(shipping)).taxed()

        // GST 5% of the 10.00 delivery = 0.50; PST compounds on 10.50 = 1.05.
        assertEquals(listOf("GST" to "0.50", "PST" to "1.05"), draft.taxLines.map { it.title to it.price.amount.toPlainString() })
    }
}
