/*
 * Turns a cash tracking session into a PrintableCashTrackingReceipt whose fields are all
 * preformatted strings. compose is the public entry; it delegates to createPrintableReceipt, which
 * fills the header, payment rows, optional VAT rates, optional cash activity table and totals
 * through the private generate helpers. Money goes through the injected currencyFormatter, labels
 * through resources, and dates through formatters that dateFormatterFactory builds from a pattern
 * string. The composer keeps no state between calls.
 */
package com.shopify.pos.receipt.internal.composers

import com.shopify.pos.receipt.internal.extensions.ZERO
import com.shopify.pos.receipt.internal.extensions.joinToStringNeitherNullNorEmpty
import com.shopify.pos.receipt.internal.extensions.minus
import com.shopify.pos.receipt.model.CashTrackingActivity
import com.shopify.pos.receipt.model.CashTrackingActivityType
import com.shopify.pos.receipt.model.CashTrackingSession
import com.shopify.pos.receipt.model.Location
import com.shopify.pos.receipt.model.PaymentSummary
import com.shopify.pos.receipt.model.VatRate
import com.shopify.pos.receipt.platform.Resources
import com.shopify.pos.receipt.platform.StringResourceId
import java.math.BigDecimal
import java.util.Date

internal class CashTrackingReceiptComposer(
    val resources: Resources,
    val currencyFormatter: CurrencyFormatter,
    val dateFormatterFactory: (String) -> DateFormatter
) {

    private fun createPrintableReceipt(
        session: CashTrackingSession
    ): PrintableCashTrackingReceipt {
        return PrintableCashTrackingReceipt(
            header = generateHeader(
                registerName = session.registerId,
                shiftReference = session.closingCounter,
                shopName = session.shopName,
                address = session.location,
                startTime = session.openingTime,
                endTime = session.closingTime
            ),
            payments = generatePayments(
                summary = session.totals
            ),
            vatRates = session.vatRates?.let {
                // VAT rates are optional: a null list leaves vatRates null, while an empty list
                // yields an empty table.
                generateVatRates(it)
            },
            cashActivities = if (session.cashTrackingEnabled) {
                generateCashActivities(session.activities)
            } else {
                null // Hide the table if cash tracking is disabled
            },
            totalSales = currencyFormatter.format(session.totalSales.value),
            totalRefunds = currencyFormatter.format(session.totalRefunds.value),
            totalNet = currencyFormatter.format(session.netSales.value)
        )
    }

    /**
     * Joins address1 with address2, and city with province, skipping parts that are null or empty;
     * the zip is passed through as is.
     */
    private fun createShopAddress(location: Location): PrintableCashTrackingReceipt.Address {
        return PrintableCashTrackingReceipt.Address(
            addressLine = listOf(location.address1, location.address2).joinToStringNeitherNullNorEmpty(),
            cityLine = listOf(location.city, location.province).joinToStringNeitherNullNorEmpty(),
            postalCode = location.zip
        )
    }

    private fun generateCashActivities(
        paymentActivity: List<CashTrackingActivity>
    ): List<PrintableCashTrackingReceipt.CashActivity> {
        // One formatter is built for the whole list and reused for every row.
        val dateFormatter = dateFormatterFactory("MMM dd, yyyy, h:mma")
        return paymentActivity.map { activity ->
            PrintableCashTrackingReceipt.CashActivity(
                date = dateFormatter.format(activity.time),
                title = getTitle(activity),
                staff = activity.staffMemberName,
                note = activity.note,
                total = if (activity.type == CashTrackingActivityType.BALANCE) {
                    // For a balance count with a closing balance, the printed total is
                    // closingBalance minus amount, so closing 120 and amount 20 print 100; without
                    // a closing balance the amount itself is printed.
                    if (activity.closingBalance != null) {
                        currencyFormatter.format(activity.closingBalance.value - activity.amount.value)
                    } else {
                        currencyFormatter.format(activity.amount.value)
                    }
                } else {
                    currencyFormatter.format(activity.amount.value)
                },
                discrepancy = calculateDiscrepancy(
                    activity.expectedBalance?.value,
                    activity.closingBalance?.value
                )?.let { discrepancy -> currencyFormatter.format(discrepancy) }
            )
        }
    }

    private fun generateHeader(
        registerName: String?,
        shiftReference: String?,
        shopName: String?,
        address: Location,
        startTime: Date,
        endTime: Date?
    ): PrintableCashTrackingReceipt.Header {
        val dateFormatter = dateFormatterFactory("MMM dd, yyyy, h:mma")
        // endTime is null for a session that has not closed, and the header then shows an empty
        // string.
        return PrintableCashTrackingReceipt.Header(
            registerId = registerName,
            closingCounter = shiftReference,
            shopName = shopName,
            shopAddress = createShopAddress(address),
            startTime = dateFormatter.format(startTime),
            endTime = endTime?.let { dateFormatter.format(it) } ?: ""
        )
    }

    /**
     * Maps known payment type keys to localized labels; any other key is printed verbatim, so an
     * unlisted type still appears under its raw name.
     */
    private fun generatePaymentTypeName(paymentType: String): String {
        return when (paymentType) {
            "cash" -> resources.getString(StringResourceId.TRANSACTION_CASH)
            "exchange-credit" -> resources.getString(StringResourceId.TRANSACTION_EXCHANGE_CREDIT)
            "gift_card" -> resources.getString(StringResourceId.TRANSACTION_GIFT_CARD)
            "shopify_payments" -> resources.getString(StringResourceId.TRANSACTION_SHOPIFY_PAYMENTS)
            else -> paymentType
        }
    }

    /**
     * Produces one row per summary entry, in the given order, with sales, refunds and net each
     * formatted as currency.
     */
    private fun generatePayments(summary: List<PaymentSummary>): List<PrintableCashTrackingReceipt.Payment> {
        return summary.map { sum ->
            PrintableCashTrackingReceipt.Payment(
                title = generatePaymentTypeName(sum.paymentType),
                sales = currencyFormatter.format(sum.totalSales.value),
                refunds = currencyFormatter.format(sum.totalRefunds.value),
                net = currencyFormatter.format(sum.totalNet.value)
            )
        }
    }

    private fun generateVatRates(vatRates: List<VatRate>): List<PrintableCashTrackingReceipt.VatRate> {
        // The rate passes through its string form into BigDecimal so trailing zeros can be
        // stripped, so 20.0 prints as "20" and 12.5 stays "12.5"; toPlainString keeps 20 from
        // showing as 2E+1.
        return vatRates.map { vatRate ->
            PrintableCashTrackingReceipt.VatRate(
                ratePercentage = BigDecimal(vatRate.ratePercentage.toString()).stripTrailingZeros().toPlainString(),
                total = currencyFormatter.format(vatRate.money.value)
            )
        }
    }

    private fun getTitle(activity: CashTrackingActivity): String {
        // The when has no else branch, so adding a CashTrackingActivityType value stops this
        // compiling until a title is given for it.
        return when (activity.type) {
            CashTrackingActivityType.START_SESSION -> resources.getString(StringResourceId.START_SESSION)
            CashTrackingActivityType.END_SESSION -> resources.getString(StringResourceId.END_SESSION)
            CashTrackingActivityType.BALANCE -> resources.getString(StringResourceId.COUNTED_CASH)
            // Adjustments are titled by sign: a negative amount reads as removed cash, and zero or
            // positive as added cash.
            CashTrackingActivityType.ADJUSTMENT -> {
                when {
                    activity.amount.value < ZERO -> resources.getString(StringResourceId.REMOVED_CASH)
                    else -> resources.getString(StringResourceId.ADDED_CASH)
                }
            }
        }
    }

    // Returns null when either balance is missing or there is no difference
    private fun calculateDiscrepancy(
        expectedBalance: BigDecimal?,
        closingBalance: BigDecimal?
    ): BigDecimal? = if (expectedBalance == null || closingBalance == null) {
        // Otherwise the result is closing minus expected, so closing 95 against expected 100 gives
        // -5, a shortfall.
        null
    } else {
        (closingBalance - expectedBalance).takeIf { it != ZERO }
    }

    fun compose(
        session: CashTrackingSession,
    ): PrintableCashTrackingReceipt {
        return createPrintableReceipt(session)
    }

}
