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
     * Read on each access, so the transaction and creation times are the moment the order is
     * built.
     */
    private val testDate: Date
        get() = DateUtils.currentTime()

    /**
     * Preview-only order; the IMAGE format uses tax-included pricing with a 13% tax line, while
     * other formats use a 22% tax line plus a 0.22 order discount entry on each line item.
     */
    private fun receiptPreviewOrder(outputFormat: ReceiptPreviewOutputFormat) = Order(
        id = 1,
        name = "#00000001-1-0001",
        subtotalPrice = BigDecimal(43.0),
        currentShippingPrice = BigDecimal(1.99),
        currentTotalPrice = BigDecimal(34.99),
        currentTotalTax = BigDecimal(0.0),
        taxLines = when (outputFormat) {
            ReceiptPreviewOutputFormat.IMAGE -> listOf(TaxLine(title = "Tax", rate = 0.13, amount = BigDecimal(4.29)))
            else -> listOf(TaxLine(title = "Tax", rate = 0.22, amount = BigDecimal(9.68)))
        },
        taxesIncluded = outputFormat == ReceiptPreviewOutputFormat.IMAGE,
        transactions = listOf(
            Transaction(
                id = 1,
                processedAt = testDate,
                gateway = "cash",
                kind = Transaction.Kind.SALE,
                status = Transaction.Status.SUCCESS,
                amount = BigDecimal(34.99),
                amountRounding = BigDecimal(40.0),
                totalRounding = BigDecimal(-5.01),
                paymentType = Transaction.PaymentType.CASH,
            )
        ),
        orderAdjustments = emptyList(),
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
        appliedDiscounts = listOf(
            AppliedDiscount(
                title = "Discount name",
                amount = BigDecimal(10.0),
            )
        ),
        note = "Order note",
        createdAt = testDate,
    lineItems = listOf(
        LineItem(
            id = 1,
            quantity = 1,
            originalUnitPrice = BigDecimal(12.0),
            displayTitle = "Product name",
            isGiftCard = false,
            promotionPrice = BigDecimal(15.0),
            requiresShipping = false,
            appliedOrderDiscount = when (outputFormat) {
                // IMAGE previews carry no per-line order discount; other formats carry the single
                // 0.22 entry also used by the other two line items.
                ReceiptPreviewOutputFormat.IMAGE -> emptyList()
                else -> listOf(0.22)
            },
            sku = "SKU-PRODUCT",
            vendorName = "Harry Cover",
        ),
        LineItem(
            id = 2,
            quantity = 2,
            originalUnitPrice = BigDecimal(8.0),
            displayTitle = "Another product name",
            isGiftCard = false,
            requiresShipping = false,
            appliedOrderDiscount = when (outputFormat) {
                ReceiptPreviewOutputFormat.IMAGE -> emptyList()
                else -> listOf(0.22)
            },
            sku = "SKU-ANOTHER",
            vendorName = "John Doe",
        ),
        LineItem(
            id = 3,
            quantity = 2,
            originalUnitPrice = BigDecimal(8.0),
            displayTitle = "Discounted product",
            isGiftCard = false,
            requiresShipping = false,
            appliedOrderDiscount =  when (outputFormat) {
                ReceiptPreviewOutputFormat.IMAGE -> emptyList()
                else -> listOf(0.22)
            },
            sku = "SKU-DISCOUNT",
            appliedDiscounts = listOf(
                AppliedDiscount(
                    title = "A Discount",
                    amount = BigDecimal(1.0),
                )
            ),
        ),
    ),
    isTest = false
    )

    /**
     * Builds fresh data on every call from the given shop, location and user; customer, invoice,
     * gift cards, logo and print options are left empty or null so only the sample order fills the
     * receipt.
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
            currentCustomer = null,
            printLogoAndName = emptyList(),
            currentLocation = location,
            currentUser = user,
            giftCards = PurchasedGiftCards(cardIDs = emptyList()),
            paymentGiftCards = PaymentGiftCards(cardIDs = emptyList()),
            isGiftReceipt = isGiftReceiptPrintEnabled,
            associatedInvoice = null,
            lineItemCustomerName = null,
            printOptions = emptyList()
        )
    }
}
