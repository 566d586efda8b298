/*
 * Turns one ReceiptData into print batches: an outer list whose first entry holds the order's
 * receipts and whose later entries each hold one gift card. compose picks a refund, exchange or
 * plain-order path and hands the layout of each to the injected composers. The plain path lays out
 * a main order plus any children, and only the first of them shows the logo. When there is no
 * order, only purchased gift cards are printed.
 */
package com.shopify.pos.receipt.internal.composers

import com.shopify.pos.receipt.internal.extensions.sum
import com.shopify.pos.receipt.internal.model.Printable
import com.shopify.pos.receipt.model.CreatedRefund
import com.shopify.pos.receipt.model.ExchangeV2
import com.shopify.pos.receipt.model.Order
import com.shopify.pos.receipt.model.ReceiptData
import com.shopify.pos.receipt.model.ReceiptPrintingConfig
import com.shopify.pos.receipt.model.Transaction
import java.math.BigDecimal

internal class FullReceiptComposer(
    private val printableReceiptComposer: PrintableReceiptComposer,
    private val printableRefundReceiptComposer: PrintableRefundReceiptComposer,
    private val printableGiftCardComposer: PrintableGiftCardComposer,
    private val printableExchangeReceiptComposer: PrintableExchangeReceiptComposer,
) {

    /**
     * Serves both as the follow-up to receipts and as the sole output when there is no order.
     */
    private fun generatePrintableGiftCardBatch(data: ReceiptData): List<PrintableGiftCard> {
        return printableGiftCardComposer.compose(
            data.shop,
            data.purchasedGiftCards,
        )
    }

    /**
     * Yields a total only when the order is fully voided, meaning every transaction is either a
     * VOID or the parent a VOID points at. Example: a 20.00 sale plus a void of it gives 2 == 1 +
     * 1, so the result is 20.00. Adding an unvoided refund makes it 3 != 2, so the result is null.
     * The result is also null when there are no voids.
     */
    private fun getCancelledTotal(transactions: List<Transaction>): BigDecimal? {
        val voidTransactions = transactions.filter { it.kind == Transaction.Kind.VOID }
        if (voidTransactions.isEmpty()) return null

        val voidTransactionParentsIds = voidTransactions.map { it.parentId }

        val parentTransactions = transactions.filter { voidTransactionParentsIds.contains(it.id) }

        // Any transaction that is neither a void nor a voided parent makes the sizes differ, so a
        // partial void reports no cancelled total.
        if (transactions.size != voidTransactions.size + parentTransactions.size) return null

        return parentTransactions.map { it.amount }.sum()
    }

    /**
     * Order matters here. The parent order, if set, comes first and so becomes the main receipt
     * with the logo, followed by the order itself and then its children.
     */
    private fun getOrdersToPrint(data: ReceiptData): List<Order> {
        val parentOrder = data.parentOrder?.let { listOf(it) } ?: listOf()
        val order = data.order?.let { listOf(it) } ?: listOf()
        val children = data.childrenOrders
        return parentOrder + order + children
    }

    private fun toPrintableExchangeReceipt(
        order: Order,
        data: ReceiptData,
        exchange: ExchangeV2,
        receiptPrintingConfig: ReceiptPrintingConfig,
    ): PrintableExchangeReceipt {
        return printableExchangeReceiptComposer.compose(
            shop = data.shop,
            order = order,
            location = data.location,
            user = data.user,
            exchange = exchange,
            purchasedGiftCards = data.purchasedGiftCards,
            paymentGiftCards = data.paymentGiftCards,
            isGiftReceipt = data.isGiftReceipt,
            receiptPrintingConfig = receiptPrintingConfig,
        )
    }

    private fun toPrintableReceipt(
        order: Order,
        data: ReceiptData,
        isMultiBaggedOrder: Boolean,
        isMainBaggedOrder: Boolean,
        receiptPrintingConfig: ReceiptPrintingConfig,
    ): PrintableReceipt {
        return printableReceiptComposer.compose(
            shop = data.shop,
            order = order,
            location = data.location,
            user = data.user,
            purchasedGiftCards = data.purchasedGiftCards,
            paymentGiftCards = data.paymentGiftCards,
            addedTransactions = data.addedTransactions,
            isGiftReceipt = data.isGiftReceipt,
            cancelledTotal = getCancelledTotal(order.transactions),
            showLogo = isMainBaggedOrder,
            printingConfig = receiptPrintingConfig,
        )
    }

    /**
     * Requires a non-empty list, since orders[0] is read unguarded. compose only calls this when
     * data.order is set, which guarantees at least one entry.
     */
    private fun toPrintableReceipts(
        orders: List<Order>,
        data: ReceiptData,
        receiptPrintingConfig: ReceiptPrintingConfig,
    ): List<PrintableReceipt> = buildList {
        val mainOrder = orders[0]
        add(
            toPrintableReceipt(
                order = mainOrder,
                data = data,
                isMultiBaggedOrder = false,
                isMainBaggedOrder = true,
                receiptPrintingConfig = receiptPrintingConfig,
            )
        )
        // Every order after the first is printed as a child receipt, without the logo.
        if (orders.size > 1) {
            val children = orders.subList(1, orders.size)
            addAll(
                children.map {
                    toPrintableReceipt(
                        order = it,
                        data = data,
                        isMultiBaggedOrder = true,
                        isMainBaggedOrder = false,
                        receiptPrintingConfig = receiptPrintingConfig,
                    )
                }
            )
        }
    }

    private fun toPrintableRefundReceipt(
        order: Order,
        data: ReceiptData,
        refund: CreatedRefund,
        isReprint: Boolean,
        receiptPrintingConfig: ReceiptPrintingConfig,
    ): PrintableRefundReceipt {
        return printableRefundReceiptComposer.compose(
            shop = data.shop,
            order = order,
            createdRefund = refund,
            location = data.location,
            user = data.user,
            config = receiptPrintingConfig,
        )
    }

    /**
     * The first batch holds all receipts for the order, and each later batch holds a single gift
     * card. A refund takes precedence over an exchange, and either one replaces the plain
     * multi-order receipts with a single receipt.
     */
    fun compose(
        receiptData: ReceiptData,
        config: ReceiptPrintingConfig,
    ): List<List<Printable>> = buildList {
        // A null order leaves receiptsToPrint empty through orEmpty, which sends control to the
        // gift-card-only branch below.
        val receiptsToPrint = receiptData.order?.let {
            if (receiptData.createdRefund != null) {
                listOf(
                    toPrintableRefundReceipt(
                        order = it,
                        data = receiptData,
                        refund = receiptData.createdRefund!!,
                        isReprint = true,
                        receiptPrintingConfig = config,
                    )
                )
            } else if (receiptData.exchangeV2 != null) {
                listOf(
                    toPrintableExchangeReceipt(
                        order = it,
                        data = receiptData,
                        exchange = receiptData.exchangeV2!!,
                        receiptPrintingConfig = config,
                    )
                )
            } else {
                val orders = getOrdersToPrint(receiptData)
                toPrintableReceipts(orders, receiptData, config)
            }
        }.orEmpty()
        if (receiptsToPrint.isNotEmpty()) {
            add(receiptsToPrint)
            // With a refund, the refund's associated gift cards are printed instead of the
            // purchased ones, and listOf(it) gives each card its own batch.
            if (receiptData.createdRefund != null) {
                addAll(
                    printableGiftCardComposer.compose(
                        receiptData.shop,
                        receiptData.createdRefund!!.associatedGiftCards,
                        true,
                    ).map { listOf(it) }
                )
            } else if (receiptData.purchasedGiftCards.isNotEmpty()) {
                addAll(
                    generatePrintableGiftCardBatch(receiptData).map { listOf(it) }
                )
            }
        } else {
            // With no receipt to print, each purchased gift card becomes its own batch. If the
            // composer returns no cards, the result is empty.
            addAll(
                generatePrintableGiftCardBatch(receiptData).map { listOf(it) }
            )
        }
    }
}
