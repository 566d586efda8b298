/*
 * Checks two model rules directly, with no flow around them: validation on construction, and card
 * masking.
 */
package com.shopify.pos.checkout

import com.shopify.pos.checkout.domain.CheckoutLineItem
import com.shopify.pos.checkout.domain.Tender
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException
import com.shopify.pos.checkout.domain.mask
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/** Domain rules the cart jobs rest on: input the code refuses and card data it hides. */
class CheckoutDomainRulesTest {
    @Test
    fun giftCardWithBlankTitleIsRefused() {
        // Validation runs while the item is built, so a whitespace-only title throws before the
        // item exists.
        val refused = assertThrows(CheckoutException::class.java) { CheckoutLineItem.Item.CustomVirtualGiftCard(title = "  ") }
        assertEquals(CheckoutError.GiftCard.TitleIsEmpty, refused.error)
    }

    @Test
    fun maskingAManualCardKeepsOnlyTheLastFourDigits() {
        val masked = Tender.CreditCard.Manual("4242424242424242", "12", "30", "123", "K1A0B1").mask()

        // For a 16-digit number that is 12 asterisks plus the last four; month, year, verification
        // value and postal code are all emptied.
        assertEquals("************4242", masked.number)
        assertEquals(listOf("", "", "", ""), listOf(masked.month, masked.year, masked.verificationValue, masked.zip))
    }
}
