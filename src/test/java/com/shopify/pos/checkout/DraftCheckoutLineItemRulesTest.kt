/*
 * Runs DraftCheckoutFlowImpl entirely in memory: its repositories and most hooks throw on use, the
 * reducer returns the current checkout unchanged, and taxes come from a local TaxEngine. Each flow
 * call reports through a callback that appends to results, so a test reads outcomes by index in
 * call order. Unconfined dispatchers start the flow's work on the test thread, and the asserts
 * right after each call rely on that.
 */
package com.shopify.pos.checkout

import org.robolectric.RuntimeEnvironment
import com.shopify.pos.checkout.domain.CheckoutLineItem
import com.shopify.pos.checkout.domain.CheckoutLineItemDiscount
import com.shopify.pos.checkout.domain.DraftCheckout
import com.shopify.pos.checkout.domain.Money
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.internal.DraftCheckoutFlowImpl
import com.shopify.pos.checkout.internal.FileSystem
import com.shopify.pos.checkout.internal.repository.classic.DraftCheckoutRepository
import com.shopify.pos.checkout.taxengine.domain.TaxEngine
import com.shopify.pos.checkout.taxengine.domain.models.Currency
import com.shopify.pos.checkout.taxengine.domain.models.Location
import java.lang.reflect.Proxy
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.shopify.pos.kmmshared.models.Currency as ShopCurrency

/**
 * The draft checkout's line item rules: a gift card code sells once, an update needs the item in the cart, removing
 * all discounts keeps the automatic ones unless asked, and the totals follow each change.
 */
@RunWith(RobolectricTestRunner::class)
class DraftCheckoutLineItemRulesTest {
    /**
     * Any call on the returned proxy throws with the method's name, so a test fails loudly if the
     * flow reaches a collaborator these rules should not need.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> error("unexpected ${m.name}") } as T

    private val flow = DraftCheckoutFlowImpl(
        DraftCheckout(currency = ShopCurrency("USD"), deviceId = null, globalDeviceId = null, locationId = 1, userId = 1),
        unused<DraftCheckoutRepository>(), unused<DraftCheckoutRepository>(), { current, _ -> current },
        TaxEngine(Currency("USD", 2), Location(1, "CA", "ON", "K1A0B1"), unused(),
            FileSystem(RuntimeEnvironment.getApplication()), Dispatchers.Unconfined, Dispatchers.Unconfined),
        null, { error("unused") }, { error("unused") }, { error("unused") }, unused(), { error("unused") },
        { true }, { false }, { false }, { false }, null, Dispatchers.Unconfined,
    )
    /**
     * Shared by every call in one test; JUnit's fresh instance per test keeps tests apart.
     */
    private val results = mutableListOf<Result<Unit, CheckoutError>>()

    /**
     * Every item costs 10.00 each; a code makes it a physical gift card, and without one it is a
     * taxable product.
     */
    private fun item(quantity: Int, giftCardCode: String? = null) = CheckoutLineItem(
        quantity = quantity,
        price = Money(BigDecimal("10.00"), ShopCurrency("USD")),
        item = giftCardCode?.let { CheckoutLineItem.Item.CustomPhysicalGiftCard(title = "Card", cardCode = it) }
            ?: CheckoutLineItem.Item.Product(variantId = 1, productId = 2, taxable = true),
    )

    @Test
    fun aGiftCardCodeAlreadyInTheCartIsRefused() {
        flow.addLineItem(item(1, "GIFT-0001"), null) { results += it }
        // This uses the same code as the line just added, so the second add is refused and the
        // cart keeps one line.
        flow.addLineItem(item(1, "GIFT-0001"), null) { results += it }

        assertEquals(listOf(Result.Success<Unit, CheckoutError>(Unit), Result.Error(CheckoutError.GiftCard.CodeInvalid)), results)
        assertEquals(1, flow.currentCheckout.lineItems.size)
    }

    @Test
    fun anUpdateChangesTheItemInTheCartAndRefusesOneThatIsNotThere() {
        val added = item(1)
        flow.addLineItem(added, null) { results += it }
        // copy keeps the uuid, so this update matches the added line; stranger gets its own uuid,
        // which the not-found error carries as text.
        flow.updateLineItem(added.copy(quantity = 3)) { results += it }
        val stranger = item(2)
        flow.updateLineItem(stranger) { results += it }

        assertEquals(Result.Success<Unit, CheckoutError>(Unit), results[1])
        assertEquals(Result.Error<Unit, CheckoutError>(CheckoutError.DraftCheckoutFlow.LineItemNotFound(stranger.uuid.toString())), results[2])
        assertEquals(listOf(3), flow.currentCheckout.lineItems.map { it.quantity })
    }

    @Test
    fun removingAllDiscountsKeepsTheAutomaticOnesUnlessAskedAndTheTotalsFollow() {
        fun off(title: String, amount: String, automatic: Boolean) =
            CheckoutLineItemDiscount.FixedAmount(title, BigDecimal(amount), Money(BigDecimal(amount), ShopCurrency("USD")), automatic)
        val totals = mutableListOf<Double>()
        // 3 × 10.00 = 30.00, less the 1.00 automatic and 2.00 manual discounts, gives 27.00; the
        // fixed amounts apply once to the line, not per unit.
        flow.addLineItem(item(3).copy(discounts = listOf(off("Auto", "1.00", true), off("Manual", "2.00", false))), null) { results += it }
        totals += flow.currentCheckout.subtotalPrice.amount.toDouble()
        // false drops only the manual 2.00, so the subtotal rises to 29.00; true then drops the
        // automatic 1.00 too, back to 30.00.
        flow.removeAllDiscounts(false) { results += it }
        totals += flow.currentCheckout.subtotalPrice.amount.toDouble()
        flow.removeAllDiscounts(true) { results += it }
        totals += flow.currentCheckout.subtotalPrice.amount.toDouble()

        assertEquals(listOf(27.0, 29.0, 30.0), totals)
        assertEquals(emptyList<Any>(), flow.currentCheckout.lineItems.single().discounts)
    }
}
