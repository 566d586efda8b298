/*
 * Merges a locally held checkout, draft checkout, draft order or order with a freshly fetched
 * remote copy of the same object. Each top-level reducer starts from the remote value and copies
 * back selected fields from the local one. Examples are local ids and uuids, client-side flags,
 * tax-line enabled states, tip amounts and signature state. Lists are driven by the remote list:
 * remote entries without a local match are taken whole, and local entries with no remote
 * counterpart are dropped. Nested entities pass down through line item, tax line, discount,
 * payment and transaction reducers, and each step writes a debug log of local, remote and reduced
 * values.
 */
package com.shopify.pos.checkout.internal

import com.shopify.pos.checkout.domain.Checkout
import com.shopify.pos.checkout.domain.CheckoutLineItem
import com.shopify.pos.checkout.domain.CheckoutLineItemDiscount
import com.shopify.pos.checkout.domain.CustomerInfo
import com.shopify.pos.checkout.domain.DraftCheckout
import com.shopify.pos.checkout.domain.DraftOrder
import com.shopify.pos.checkout.domain.MailingAddress
import com.shopify.pos.checkout.domain.Order
import com.shopify.pos.checkout.domain.ProcessedPayment
import com.shopify.pos.checkout.domain.RetailAttribution
import com.shopify.pos.checkout.domain.ShippingLine
import com.shopify.pos.checkout.domain.TaxLine
import com.shopify.pos.checkout.domain.Transaction
import com.shopify.pos.checkout.domain.TransactionDetails
import com.shopify.pos.checkout.domain.recalculateCheckoutTaxesEnabled
import com.shopify.pos.kmmshared.models.ZERO
import com.shopify.pos.kmmshared.models.eq

/**
 * Holds no state; every function computes its result only from its arguments, with debug logging
 * as its one side effect.
 */
object DefaultReducer {

    // The remote value wins when there is one, through the reducer if given.
    private fun <T : Any> T.reduce(remote: T?, reducer: (T, T) -> T = { _, r -> r }): T = remote?.let { reducer(this, it) } ?: this

    /**
     * Keeps an updated tax line if its price is non-zero, or if the first matching original line
     * exists and is disabled; every other line is dropped, and order is preserved. For example, a
     * zero-priced line whose local match is enabled is removed, a zero-priced line whose local
     * match is disabled is kept, and a line priced 1.50 is always kept.
     */
    private fun filterExemptTaxLines(
        updatedTaxLines: List<TaxLine>,
        originalTaxLines: List<TaxLine>
    ): List<TaxLine> {
        val filteredTaxLines = mutableListOf<TaxLine>()
        updatedTaxLines.forEach { updatedTaxLine ->
            val originalTaxLine = originalTaxLines.firstOrNull { it.isMatching(updatedTaxLine) }
            // A zero-priced line with no original match fails both tests and is dropped.
            if ((originalTaxLine != null && !originalTaxLine.enabled) || !updatedTaxLine.price.amount.eq(ZERO)) {
                filteredTaxLines.add(updatedTaxLine)
            }
        }
        return filteredTaxLines
    }

    /**
     * Only when both sides exist does the result take the remote attribution with user, device and
     * location ids from local; a null remote yields null even if a local value exists.
     */
    private fun reduceRetailAttribution(
        local: RetailAttribution?,
        remote: RetailAttribution?
    ): RetailAttribution? {
        val reduced = if (local != null && remote != null) {
            remote.copy(
                userId = local.userId,
                deviceId = local.deviceId,
                locationId = local.locationId
            )
        } else {
            remote
        }
        val logMessage = "Reducing RetailAttribution: \n" +
            "local = $local \n" +
            "remote = $remote \n" +
            "reduced = $reduced"
        Logger.debug("ReducerProvider", logMessage)
        return reduced
    }

    /**
     * The output has the remote list's length and order, and transactions are paired by id, so
     * local-only transactions vanish.
     */
    private fun reduceTransactions(localTransactions: List<Transaction>, remoteTransactions: List<Transaction>): List<Transaction> {
        return remoteTransactions.map { remoteTransaction ->
            val localTransaction = localTransactions.firstOrNull { it.id == remoteTransaction.id }
            val transactionDetails = remoteTransaction.details
            val localDetails = localTransaction?.details
            // A non-null localDetails means localTransaction was found, so signatureUploadState
            // here is the local value even when that value is null.
            if (transactionDetails is TransactionDetails.GiftCard && localDetails is TransactionDetails.GiftCard) {
                return@map remoteTransaction.copy(
                    details = transactionDetails.copy(
                        balance = localDetails.balance
                    ),
                    signatureUploadState = localTransaction?.signatureUploadState
                )
            }
            // For credit cards the remote details are kept except isSignatureRequired, which comes
            // from local.
            if (transactionDetails is TransactionDetails.CreditCard && localDetails is TransactionDetails.CreditCard) {
                return@map remoteTransaction.copy(
                    details = transactionDetails.copy(
                        isSignatureRequired = localDetails.isSignatureRequired,
                    ),
                    signatureUploadState = localTransaction?.signatureUploadState
                )
            }

            // In this fallback branch the remote signature state is used only when there is no
            // local transaction or its state is null.
            remoteTransaction.copy(signatureUploadState = localTransaction?.signatureUploadState ?: remoteTransaction.signatureUploadState)
        }
    }

    /**
     * Fields not listed in the copy come from the remote checkout. The ids, flags and token listed
     * from local are taken unconditionally, so a null local value overwrites a remote one.
     */
    fun reduceCheckout(localCheckout: Checkout, remoteCheckout: Checkout): Checkout {
        Logger.debug("ReducerProvider", "Reducing local and remote Checkouts...")
        // Line items are reduced first because the reduced list feeds the tax enabled
        // recalculation below.
        val lineItems = reduceLineItems(localCheckout.lineItems, remoteCheckout.lineItems)
        // Checkout tax lines are recalculated against the remote shipping line as-is, unlike
        // reduceDraftCheckout, which reduces the shipping line first.
        return remoteCheckout.copy(
            lineItems = lineItems,
            taxLines = reduceTaxLines(localCheckout.taxLines, remoteCheckout.taxLines).recalculateCheckoutTaxesEnabled(
                lineItems,
                remoteCheckout.shippingLine,
                remoteCheckout.deliveryGroups,
            ),
            note = reduceNote(localCheckout.note, remoteCheckout.note),
            customerInfo = reduceCustomerInfo(localCheckout.customerInfo, remoteCheckout.customerInfo),
            shippingAddress = reduceShippingAddress(localCheckout.shippingAddress, remoteCheckout.shippingAddress),
            payments = reduceProcessedPayments(localCheckout.payments, remoteCheckout.payments),
            globalDeviceId = localCheckout.globalDeviceId,
            retailAttribution = reduceRetailAttribution(localCheckout.retailAttribution, remoteCheckout.retailAttribution),
            draftCheckoutId = localCheckout.draftCheckoutId,
            draftOrderId = localCheckout.draftOrderId,
            poNumber = localCheckout.poNumber,
            autoFulfill = localCheckout.autoFulfill,
            originalAutoFulfill = localCheckout.originalAutoFulfill,
            isShippingAsDeliveryMethodEnabled = localCheckout.isShippingAsDeliveryMethodEnabled,
            clientToken = localCheckout.clientToken,
            allowAutomaticDiscounts = localCheckout.allowAutomaticDiscounts,
        )
    }

    /**
     * Only when both sides are the Customer variant is the local taxExempt flag carried over; any
     * other remote variant, or null, is returned unchanged, so a null remote clears a local
     * customer.
     */
    fun reduceCustomerInfo(local: CustomerInfo?, remote: CustomerInfo?): CustomerInfo? {
        val reduced = when (remote) {
            is CustomerInfo.Customer -> {
                if (local is CustomerInfo.Customer) {
                    remote.copy(
                        taxExempt = local.taxExempt,
                    )
                } else {
                    remote
                }
            }
            else -> remote
        }
        val logMessage = "Reducing customer: \n" +
            "local = $local \n" +
            "remote = $remote \n" +
            "reduced = $reduced"
        Logger.debug("ReducerProvider", logMessage)
        return reduced
    }

    /**
     * Discounts are paired by list position, not by identity. The local discount is kept whole
     * only when both amount and title match, and extra local entries beyond the remote size are
     * dropped. Example: local [A 5, B 3] and remote [A 5, C 2] give [local A, remote C].
     */
    fun reduceDiscounts(
        localDiscounts: List<CheckoutLineItemDiscount>,
        remoteDiscounts: List<CheckoutLineItemDiscount>
    ): List<CheckoutLineItemDiscount> {
        return remoteDiscounts.mapIndexed { index, remoteDiscount ->
            val localDiscount = localDiscounts.getOrNull(index)
            val finalDiscount = if (localDiscount != null) {
                if (localDiscount.amount == remoteDiscount.amount && localDiscount.title == remoteDiscount.title) {
                    localDiscount
                } else {
                    remoteDiscount
                }
            } else {
                remoteDiscount
            }

            Logger.debug(
                "ReducerProvider",
                "Reducing discount ${finalDiscount.title}: \n" +
                    "local = $localDiscount \n" +
                    "remote = $remoteDiscount \n" +
                    "reduced = $finalDiscount"
            )

            finalDiscount
        }
    }

    /**
     * Follows the same pattern as reduceCheckout, but it also keeps the local uuid,
     * syncRequestedAtNanos and fulfillmentType, and it does not merge payments.
     */
    fun reduceDraftCheckout(localDraftCheckout: DraftCheckout, remoteDraftCheckout: DraftCheckout): DraftCheckout {
        Logger.debug("ReducerProvider", "Reducing local and remote DraftCheckouts...")
        val lineItems = reduceLineItems(localDraftCheckout.lineItems, remoteDraftCheckout.lineItems)
        // The reduced shipping line is computed before the copy so that the same value is both
        // stored and used for the tax recalculation.
        val shippingLine = reduceShippingLine(localDraftCheckout.shippingLine, remoteDraftCheckout.shippingLine)
        return remoteDraftCheckout.copy(
            uuid = localDraftCheckout.uuid,
            lineItems = lineItems,
            shippingLine = shippingLine,
            taxLines = reduceTaxLines(localDraftCheckout.taxLines, remoteDraftCheckout.taxLines).recalculateCheckoutTaxesEnabled(
                lineItems,
                shippingLine,
                remoteDraftCheckout.deliveryGroups,
            ),
            note = reduceNote(localDraftCheckout.note, remoteDraftCheckout.note),
            customerInfo = reduceCustomerInfo(localDraftCheckout.customerInfo, remoteDraftCheckout.customerInfo),
            shippingAddress = reduceShippingAddress(localDraftCheckout.shippingAddress, remoteDraftCheckout.shippingAddress),
            retailAttribution = reduceRetailAttribution(localDraftCheckout.retailAttribution, remoteDraftCheckout.retailAttribution),
            globalDeviceId = localDraftCheckout.globalDeviceId,
            isShippingAsDeliveryMethodEnabled = localDraftCheckout.isShippingAsDeliveryMethodEnabled,
            poNumber = localDraftCheckout.poNumber,
            autoFulfill = localDraftCheckout.autoFulfill,
            allowAutomaticDiscounts = localDraftCheckout.allowAutomaticDiscounts,
            syncRequestedAtNanos = localDraftCheckout.syncRequestedAtNanos,
            draftOrderId = localDraftCheckout.draftOrderId,
            originalAutoFulfill = localDraftCheckout.originalAutoFulfill,
            fulfillmentType = localDraftCheckout.fulfillmentType
        )
    }

    /**
     * The id always comes from local. invoiceUrl follows reduceString, and status is the remote
     * value when non-null, otherwise the local one. For order, both present goes through
     * reduceOrder, a null local takes the remote order, and a null remote keeps the local order.
     */
    fun reduceDraftOrderReducer(localDraftOrder: DraftOrder, remoteDraftOrder: DraftOrder): DraftOrder {
        return remoteDraftOrder.copy(
            id = localDraftOrder.id,
            invoiceUrl = reduceString(localDraftOrder.invoiceUrl, remoteDraftOrder.invoiceUrl),
            status = localDraftOrder.status.reduce(remoteDraftOrder.status),
            order = localDraftOrder.order?.reduce(remoteDraftOrder.order, reducer = ::reduceOrder) ?: remoteDraftOrder.order
        )
    }

    /**
     * Each remote item is paired with the first local item for which isMatching holds. A matched
     * item keeps the local uuid, merges discounts, and has its tax lines reduced and then filtered
     * against the local originals; unmatched remote items pass through untouched.
     */
    fun reduceLineItems(
        localLineItems: List<CheckoutLineItem>,
        remoteLineItems: List<CheckoutLineItem>
    ): List<CheckoutLineItem> {
        return remoteLineItems.map { remoteLineItem ->
            val localLineItem = localLineItems.firstOrNull { localLineItem ->
                localLineItem.isMatching(remoteLineItem)
            }
            val finalLineItem = if (localLineItem != null) {
                remoteLineItem.copy(
                    uuid = localLineItem.uuid,
                    discounts = reduceDiscounts(localLineItem.discounts, remoteLineItem.discounts),
                    taxLines = filterExemptTaxLines(
                        reduceTaxLines(localLineItem.taxLines, remoteLineItem.taxLines, isSplitItem = remoteLineItem.isSplitItem),
                        originalTaxLines = localLineItem.taxLines
                    )
                )
            } else {
                remoteLineItem
            }

            Logger.debug(
                "ReducerProvider",
                "Reducing Line Item ${finalLineItem.uuid}: \n" +
                    "local = $localLineItem \n" +
                    "remote = $remoteLineItem \n" +
                    "reduced = $finalLineItem"
            )

            finalLineItem
        }
    }

    /**
     * Only a null local note with an empty remote note gives null; otherwise the remote note wins,
     * including a remote null that clears a local "gift" note, and a local "" with a remote ""
     * stays "".
     */
    fun reduceNote(localNote: String?, remoteNote: String?): String? {
        val reduced = if (localNote == null && remoteNote == "") {
            // Keep a missing local note null instead of taking the remote empty string
            null
        } else {
            remoteNote
        }
        val valuesExplanation = "Local Note = '${localNote}', Remote Note = '${remoteNote}', Reduced Note = '${reduced}'"
        Logger.debug(
            "ReducerProvider",
            valuesExplanation
        )
        return reduced
    }

    /**
     * Only payments are merged; every other order field comes from the remote order.
     */
    fun reduceOrder(localOrder: Order, remoteOrder: Order): Order {
        Logger.debug("ReducerProvider", "Reducing local and remote Orders...")
        return remoteOrder.copy(
            payments = reduceProcessedPayments(localOrder.payments, remoteOrder.payments),
        )
    }

    /**
     * Payments are paired by requestToken. A matched payment keeps the local tipAmount and gets
     * merged transactions; unmatched remote payments pass through, and local-only payments are
     * dropped.
     */
    fun reduceProcessedPayments(
        localPayments: List<ProcessedPayment>,
        remotePayments: List<ProcessedPayment>
    ): List<ProcessedPayment> {
        return remotePayments.map { remotePayment ->
            val localPayment = localPayments.firstOrNull { localPayment -> localPayment.requestToken == remotePayment.requestToken }
            // run returns null when no local payment exists, which makes the elvis fall back to
            // the remote payment.
            val finalPayment = localPayment?.run {
                val transactions = reduceTransactions(this.transactions, remotePayment.transactions)
                remotePayment.copy(
                    tipAmount = this.tipAmount,
                    transactions = transactions
                )
            } ?: remotePayment

            Logger.debug(
                "ReducerProvider",
                "Reducing processed payment: \n" +
                    "local = $localPayment \n" +
                    "remote = $remotePayment \n" +
                    "reduced = $finalPayment"
            )

            finalPayment
        }
    }

    /**
     * A null remote address always gives null. When both exist, the result keeps the local uuid
     * and uses the remote id unless that id is null, in which case the local id fills in; for
     * example, a remote id of null with a local id of 7 gives 7.
     */
    fun reduceShippingAddress(localAddress: MailingAddress?, remoteAddress: MailingAddress?): MailingAddress? {
        val reduced = remoteAddress?.run {
            localAddress?.let { local ->
                remoteAddress.copy(
                    uuid = local.uuid,
                    id = remoteAddress.id ?: local.id
                )
            } ?: remoteAddress
        }

        val logMessage = "Reducing shipping address: \n" +
            "local = $localAddress \n" +
            "remote = $remoteAddress \n" +
            "reduced = $reduced"
        Logger.debug("ReducerProvider", logMessage)
        return reduced
    }

    /**
     * Merging happens only when both lines exist: the result keeps the local uuid, and its tax
     * lines are reduced and then filtered against the local ones. If either side is null the
     * result is the remote line, so a null remote yields null.
     */
    fun reduceShippingLine(localShippingLine: ShippingLine?, remoteShippingLine: ShippingLine?): ShippingLine? {
        val reduced = localShippingLine?.let { local ->
            remoteShippingLine?.let { remote ->
                remote.copy(
                    uuid = local.uuid,
                    taxLines = filterExemptTaxLines(
                        reduceTaxLines(local.taxLines, remote.taxLines),
                        originalTaxLines = local.taxLines
                    )
                )
            }
        } ?: remoteShippingLine
        Logger.debug(
            "ReducerProvider",
            "Reducing ShippingLine: \n" +
                "local = $localShippingLine \n" +
                "remote = $remoteShippingLine \n" +
                "reduced = $reduced"
        )
        return reduced
    }

    /**
     * Same rule as reduceNote; reduceDraftOrderReducer uses it for invoiceUrl.
     */
    fun reduceString(localString: String?, remoteString: String?): String? {
        val reduced = if (localString == null && remoteString == "") {
            // Keep a missing local string null instead of taking the remote empty string
            null
        } else {
            remoteString
        }
        val valuesExplanation = "Local String = '${localString}', Remote String = '${remoteString}', Reduced String = '${reduced}'"
        Logger.debug(
            "ReducerProvider",
            valuesExplanation
        )
        return reduced
    }

    /**
     * Remote tax lines drive the result, and zero tax lines are skipped entirely, so they never
     * reach the output even if a local match exists. Unmatched remote lines are added unchanged.
     */
    fun reduceTaxLines(
        localTaxLines: List<TaxLine>,
        remoteTaxLines: List<TaxLine>,
        isSplitItem: Boolean = false,
    ): List<TaxLine> {
        val taxLines = mutableListOf<TaxLine>()
        remoteTaxLines.forEach { remoteTaxLine ->
            if (remoteTaxLine.isZeroTaxLine()) {
                // Do not include zero tax lines from the remote.
                return@forEach
            }

            val localTaxLine = localTaxLines.firstOrNull { localTaxLine ->
                localTaxLine.isMatching(remoteTaxLine)
            }
            val finalTaxLine = localTaxLine?.run {
                // The price is the remote cachedPrice when it is present and non-zero, otherwise
                // the local price, never the remote price. For example, a cachedPrice of 2.40
                // gives 2.40, while 0.00 or null keeps the local price.
                remoteTaxLine.copy(
                    uuid = localTaxLine.uuid,
                    price = remoteTaxLine.cachedPrice?.takeIf { !it.amount.eq(ZERO) } ?: localTaxLine.price,
                    enabled = if (isSplitItem) true else localTaxLine.enabled
                )
            } ?: remoteTaxLine
            Logger.debug(
                "ReducerProvider",
                "Reducing Tax Line ${finalTaxLine.title}: \n" +
                    "local = $localTaxLine \n" +
                    "remote = $remoteTaxLine \n" +
                    "reduced = $finalTaxLine"
            )
            // Results keep the remote order, minus the skipped zero lines.
            taxLines.add(finalTaxLine)
        }
        return taxLines
    }
}
