/*
 * Builds the shared pieces of a printed receipt from order, shop, location, customer and
 * transaction data, as localized strings and Charge, Discount, OrderInfo and Header values.
 * Resources supplies every label, currencyFormatter turns amounts into payable text, and
 * dateFormatterFactory makes a new formatter for each pattern on each call. Most money lines go
 * through generateCharge, so label lookup and amount formatting work the same way everywhere. The
 * class keeps no state beyond its three collaborators, and its helpers are protected so that
 * subclasses can build on them.
 */
package com.shopify.pos.receipt.internal.composers

import com.shopify.pos.receipt.internal.extensions.ZERO
import com.shopify.pos.receipt.internal.extensions.joinToStringNeitherNullNorEmpty
import com.shopify.pos.receipt.internal.extensions.orNullIfEmpty
import com.shopify.pos.receipt.internal.extensions.sumOf
import com.shopify.pos.receipt.model.Address
import com.shopify.pos.receipt.model.Customer
import com.shopify.pos.receipt.model.Location
import com.shopify.pos.receipt.model.Order
import com.shopify.pos.receipt.model.ReceiptPrintingConfig
import com.shopify.pos.receipt.model.Shop
import com.shopify.pos.receipt.model.Transaction
import com.shopify.pos.receipt.model.User
import com.shopify.pos.receipt.platform.Resources
import com.shopify.pos.receipt.platform.StringResourceId
import java.math.BigDecimal
import java.util.Date

internal open class PrintableBaseReceiptComposer(
    private val resources: Resources,
    private val currencyFormatter: CurrencyFormatter,
    private val dateFormatterFactory: (String) -> DateFormatter
) {
    protected fun generateTip(totalTipAmount: BigDecimal): PrintableBaseReceipt.Charge? {
        // Only a strictly positive tip gives a line; a zero or negative total returns null, so no
        // tip row is printed.
        if (totalTipAmount > ZERO) return generateCharge(StringResourceId.TIP, totalTipAmount)
        return null
    }

    protected fun generateShipping(value: BigDecimal?): PrintableBaseReceipt.Charge? {
        // Unlike the tip, a zero shipping amount still gives a line; only null leaves it out.
        if (value != null) return generateCharge(StringResourceId.SHIPPING, value)
        return null
    }

    protected open fun generateTotalLabel(
        receiptNumber: String,
        refunded: BigDecimal? = null,
        hasTaxes: Boolean = false
    ): String {
        // A refund takes precedence over taxes, and only whether refunded is non-null matters, not
        // its amount: refunded 5 with hasTaxes true still picks CANCELLED_LABEL.
        return when {
            refunded != null -> {
                resources.getString(StringResourceId.CANCELLED_LABEL, receiptNumber)
            }
            hasTaxes -> {
                resources.getString(StringResourceId.TOTAL_LABEL, receiptNumber)
            }
            else -> resources.getString(StringResourceId.TOTAL)
        }
    }

    protected fun generateTotal(totalAmount: BigDecimal): PrintableBaseReceipt.Charge {
        return generateCharge(StringResourceId.TOTAL, totalAmount)
    }

    protected fun generateReceiptNumber(receiptNumber: String): String {
        return resources.getString(StringResourceId.FOOTER_RECEIPT_NAME, receiptNumber)
    }

    protected fun generateStaffAtRegister(user: User?): String? {
        return user?.let {
            resources.getString(
                StringResourceId.FOOTER_STAFF_AT_REGISTER,
                listOf(it.firstName, it.lastName?.orNullIfEmpty()?.get(0)).joinToStringNeitherNullNorEmpty(" ")
            )
        }
    }

    protected fun generateQrCodeContent(shop: Shop, order: Order): String {
        // The source identifier is preferred, and the numeric id is used under a different query
        // key only when it is null; for example, a null identifier and id 42 give
        // "receipt_by_id=42".
        val receiptQueryString =
            order.sourceIdentifier?.let { "receipt=$it" } ?: "receipt_by_id=${order.id}"
        return "https://${shop.domain}/orders?$receiptQueryString"
    }

    protected fun generateBarcodeContent(shop: Shop, order: Order): String {
        // The preference is the reverse of the QR code: the id is used unless it is 0, and only
        // then the source identifier, so id 0 with identifier "abc" gives "R:abc".
        return "R:${order.id.takeIf { it != 0L }?.toString() ?: order.sourceIdentifier}"
    }

    protected fun generateOrderInfo(order: Order): PrintableBaseReceipt.OrderInfo {
        return PrintableBaseReceipt.OrderInfo(
            metadata = order.metadata,
            createdAt = dateFormatterFactory("ddMMyyyy").format(order.createdAt)
        )
    }

    protected fun generateDate(receiptDate: Date): String {
        // The pattern gives the full month name, the day, the year, and a 12-hour time with an
        // AM/PM marker, and the result is wrapped in the DATE resource.
        val dateFormatter = dateFormatterFactory("MMMM dd, yyyy, h:mma")
        val formattedDate = dateFormatter.format(receiptDate)
        return resources.getString(StringResourceId.DATE, formattedDate)
    }

    protected fun generateSubtotal(subtotal: BigDecimal): PrintableBaseReceipt.Charge {
        return generateCharge(StringResourceId.SUBTOTAL, subtotal)
    }

    protected fun generateCharge(
        labelResourceId: StringResourceId,
        amount: BigDecimal
    ): PrintableBaseReceipt.Charge {
        // The label is looked up without format arguments, and the amount is formatted with its
        // sign unchanged; callers negate it first when they need a minus.
        return PrintableBaseReceipt.Charge(
            label = resources.getString(labelResourceId),
            payable = currencyFormatter.format(amount)
        )
    }

    protected fun generateHeader(
        shop: Shop,
        location: Location?,
        showExtendedInformation: Boolean,
        config: ReceiptPrintingConfig
    ): PrintableBaseReceipt.Header? {
        // When extended information is off, no header is built at all and every config flag is
        // ignored.
        return if (showExtendedInformation) {
            PrintableBaseReceipt.Header(
                shopLogoUri = config.shopLogoUri,
                shopName = shop.name,
                address = generateAddress(location).takeIf { config.includeLocation },
                headerNote = config.headerNote,
                phoneNumber = location?.phone.takeIf { config.includePhoneNumber }
            )
        } else null
    }

    /**
     * A non-empty receipt number is wrapped in ORDER_NUMBER_FORMAT; a null or empty one falls back
     * to the order name.
     */
    protected val Order.receiptNumberCompat: String
        get() = receiptNumber?.takeIf { it.isNotEmpty() }?.let {
            resources.getString(StringResourceId.ORDER_NUMBER_FORMAT, it)
        } ?: name

    /**
     * A missing email or phone leaves an empty line, which removeEmptyLines deletes: with
     * MULTILINE, ^\n matches every empty line's break, not just a leading one, and \n\Z drops the
     * final break.
     */
    protected fun generateCustomerInfo(customer: Customer?) = customer?.let {
        removeEmptyLines(
            """
                ${customer.email ?: ""}
                ${customer.phone ?: ""}
            """.trimIndent()
        )
    }

    protected fun generateShippingInfo(shippingInfo: Address?) = shippingInfo?.let {
        removeEmptyLines(
            """
            ${shippingInfo.company ?: ""}
            ${shippingInfo.address1 ?: ""}
            ${shippingInfo.address2 ?: ""}
            ${listOf(shippingInfo.city, shippingInfo.provinceCode).joinToStringNeitherNullNorEmpty()} ${shippingInfo.zip ?: ""}
            ${shippingInfo.country ?: ""}
            ${shippingInfo.phone ?: ""}
            """.trimIndent()
        )
    }

    // Drops a leading empty line and a trailing line break
    private fun removeEmptyLines(text: String): String =
        Regex("^\n|\n\\Z", RegexOption.MULTILINE).replace(text, "")

    /**
     * Sums successful, non-authorization transactions that are not in addedTransactions, and gives
     * null if none remain. If the order has successful sales of 10 and 5 and addedTransactions
     * holds the 5, the charge is 10. An empty addedTransactions counts every transaction as new,
     * so the result is then null.
     */
    protected fun generatePreviouslyPaidBalance(
        order: Order,
        addedTransactions: List<Transaction>,
    ) = order.transactions
        .filter { it.status == Transaction.Status.SUCCESS }
        .filter { transaction -> !addedTransactions.isTransactionNew(transaction) }
        .filter { it.isAuthorization.not() }
        .takeIf { it.isNotEmpty() }
        ?.sumOf { it.amount }
        ?.let { generateCharge(StringResourceId.BALANCE_PREVIOUSLY_PAID, it) }

    /**
     * A transaction counts as new when this list is empty or contains a transaction with the same ID.
     */
    private fun List<Transaction>.isTransactionNew(transaction: Transaction) =
        isEmpty() || any { it.id == transaction.id }

    protected fun generateShippingDiscounts(
        order: Order,
        showOptionalInformation: Boolean = true
    ): List<PrintableBaseReceipt.Discount> {
        // Null shipping discounts become an empty list, and showOptionalInformation is passed on
        // as returnIndividualised.
        val discounts = order.shippingDiscounts?.transformAppliedDiscountsToDiscount(
            returnIndividualised = showOptionalInformation,
            currencyFormatter = currencyFormatter,
            resources = resources,
            false
        )
        return discounts.orEmpty()
    }

    protected fun generateDiscountsList(
        order: Order,
        showOptionalInformation: Boolean = true
    ): List<PrintableBaseReceipt.Discount> {
        // This is the same transformation as for shipping discounts, applied to order.discounts.
        val discounts = order.discounts?.transformAppliedDiscountsToDiscount(
            returnIndividualised = showOptionalInformation,
            currencyFormatter = currencyFormatter,
            resources = resources,
            false
        )
        return discounts.orEmpty()
    }

    protected fun generateDiscount(
        order: Order,
        showOptionalInformation: Boolean = true
    ): PrintableBaseReceipt.Charge? {
        val discounts = order.discounts ?: return null
        // Both a null list and an empty list give no discount line.
        if (discounts.isEmpty()) return null
        val discountAmount = discounts.sumOf { it.amount }
        // Because the empty case has already returned, the count label here covers two or more
        // discounts, and the single label covers exactly one. With optional information, each
        // discount gets its own line, and a missing description falls back to the untitled label.
        val discountDetail = when {
            showOptionalInformation -> discounts.joinToString("\n") { it.description ?: resources.getString(StringResourceId.UNTITLED_DISCOUNT) }
            discounts.size != 1 -> resources.getString(StringResourceId.APPLIED_DISCOUNT_COUNT, discounts.size)
            else -> resources.getString(StringResourceId.SINGLE_APPLIED_DISCOUNT)
        }

        return PrintableBaseReceipt.Charge(
            label = resources.getString(StringResourceId.DISCOUNT),
            payable = currencyFormatter.format(-discountAmount),
            description = discountDetail
        )
    }

    /**
     * A null location gives a null address; otherwise the two street lines are joined into one,
     * and so are city and province.
     */
    private fun generateAddress(location: Location?) = location?.let {
        PrintableBaseReceipt.Header.Address(
            addressLine = listOf(it.address1, it.address2).joinToStringNeitherNullNorEmpty(),
            cityLine = listOf(it.city, it.province).joinToStringNeitherNullNorEmpty(),
            postalCode = it.zip
        )
    }
}
