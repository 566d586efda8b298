/*
 * Builds fixed sample receipt data for previews by wrapping a hard-coded order together with the
 * caller's shop, location and user. The output format changes the tax setup: `IMAGE` gets one 13%
 * tax line, taxes marked as included and no per-item rates, while every other format gets a 22%
 * line, taxes not included and a 0.22 rate on each line item. Gift cards, child orders, refunds,
 * exchange and created refund are always empty or null. Timestamps come from
 * `DateUtils.currentTime` when the order is built, so each call is stamped with the current time.
 */
package com.shopify.pos.receipt

import com.shopify.pos.receipt.enum_.ReceiptPreviewOutputFormat
import com.shopify.pos.receipt.internal.composers.PaymentGiftCards
import com.shopify.pos.receipt.internal.composers.PurchasedGiftCards
import com.shopify.pos.receipt.model.Address
import com.shopify.pos.receipt.model.AppliedDiscount
import com.shopify.pos.receipt.model.Customer
import com.shopify.pos.receipt.model.LineItem
import com.shopify.pos.receipt.model.Location
import com.shopify.pos.receipt.model.Order
import com.shopify.pos.receipt.model.ReceiptData
import com.shopify.pos.receipt.model.Shop
import com.shopify.pos.receipt.model.TaxLine
import com.shopify.pos.receipt.model.Transaction
import com.shopify.pos.receipt.model.User
import com.shopify.pos.receipt.platform.DateUtils
import java.math.BigDecimal
import java.util.Date

class ReceiptPreviewDataProvider {

    /**
     * A getter, not a stored value, so each read calls `currentTime` again. The transaction and
     * the order read it separately.
     */
    private val testDate: Date
        get() = DateUtils.currentTime()

    /**
     * The amounts add up: the line items are 12 + 2×8 + 2×8 = 44, and the 1 line discount gives
     * the 43 subtotal. Adding 1.99 shipping and taking off the 10 order discount gives the 34.99
     * total. `BigDecimal(Double)` keeps the double's exact binary value, so an amount such as 1.99
     * is not exactly 1.99.
     */
    private fun receiptPreviewOrder(outputFormat: ReceiptPreviewOutputFormat) = Order(
        id = 1,
        name = "#00000001-1-0001",
        subtotalPrice = BigDecimal(43.0),
        shippingPrice = BigDecimal(1.99),
        totalPrice = BigDecimal(34.99),
        totalTipReceived = BigDecimal(0.0),
        taxLines = when (outputFormat) {
            // The price 4.29 is 13% of 33, which is the subtotal after the 10 order discount. In
            // the other branch, 9.68 is 22% of the 44 line-item sum.
            ReceiptPreviewOutputFormat.IMAGE -> listOf(TaxLine(title = "Tax", rate = 0.13, price = BigDecimal(4.29)))
            else -> listOf(TaxLine(title = "Tax", rate = 0.22, price = BigDecimal(9.68)))
        },
        taxesIncluded = outputFormat == ReceiptPreviewOutputFormat.IMAGE,
        transactions = listOf(
            Transaction(
                id = 1,
                createdAt = testDate,
                gateway = "cash",
                kind = Transaction.Kind.SALE,
                status = Transaction.Status.SUCCESS,
                amount = BigDecimal(34.99),
                amountIn = BigDecimal(40.0),
                amountOut = BigDecimal(-5.01),
                paymentType = Transaction.PaymentType.CASH,
            )
        ),
        refunds = emptyList(),
        isExchangeChildOrder = false,
        shippingAddress = Address(
            name = "Sam Taylor",
            address1 = "100 Example Ave",
            address2 = "2nd floor",
            city = "Springfield",
            province = "ON",
            zip = "A1A 1A1",
            country = "Canada",
            phone = "+15555550100",
        ),
        customer = Customer(
            displayName = "Sam Taylor",
            defaultAddress = Address(address1 = "+1 555-555-0101", address2 = "samtaylor@mail.example"),
            email = "samtaylor@email.example",
            id = "+15555550102"
        ),
        discounts = listOf(
            AppliedDiscount(
                description = "Discount name",
                amount = BigDecimal(10.0),
            )
        ),
        note = "Order note",
        createdAt = testDate,
    lineItems = listOf(
        LineItem(
            id = 1,
            quantity = 1,
            price = BigDecimal(12.0),
            name = "Product name",
            isGiftCard = false,
            variantCompareAtPrice = BigDecimal(15.0),
            isTip = false,
            taxRates = when (outputFormat) {
                // The `IMAGE` items carry no rates because that format uses the order-level
                // included tax. Other formats tag each item at 0.22, matching the order tax line.
                ReceiptPreviewOutputFormat.IMAGE -> emptyList()
                else -> listOf(0.22)
            },
            sku = "SKU-PRODUCT",
        ),
        LineItem(
            id = 2,
            quantity = 2,
            price = BigDecimal(8.0),
            name = "Another product name",
            isGiftCard = false,
            isTip = false,
            taxRates = when (outputFormat) {
                ReceiptPreviewOutputFormat.IMAGE -> emptyList()
                else -> listOf(0.22)
            },
            sku = "SKU-ANOTHER",
        ),
        LineItem(
            id = 3,
            quantity = 2,
            price = BigDecimal(8.0),
            name = "Discounted product",
            isGiftCard = false,
            isTip = false,
            taxRates =  when (outputFormat) {
                ReceiptPreviewOutputFormat.IMAGE -> emptyList()
                else -> listOf(0.22)
            },
            sku = "SKU-DISCOUNT",
            discounts = listOf(
                AppliedDiscount(
                    description = "A Discount",
                    amount = BigDecimal(1.0),
                )
            ),
        ),
    ),
    )

    /**
     * Each call builds a new sample order. By default the result is a non-gift receipt in `IMAGE`
     * format.
     */
    fun createReceiptData(
        shop: Shop,
        location: Location,
        user: User,
        isGiftReceiptPrintEnabled: Boolean = false,
        outputFormat: ReceiptPreviewOutputFormat = ReceiptPreviewOutputFormat.IMAGE,
    ): ReceiptData {
        return ReceiptData(
            shop = shop,
            order = receiptPreviewOrder(outputFormat),
            childrenOrders = emptyList(),
            location = location,
            user = user,
            purchasedGiftCards = PurchasedGiftCards(giftCards = emptyList()),
            paymentGiftCards = PaymentGiftCards(giftCards = emptyList()),
            isGiftReceipt = isGiftReceiptPrintEnabled,
            exchangeV2 = null,
            createdRefund = null,
        )
    }
}
