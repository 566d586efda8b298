/*
 * Turns a list of payment transactions into printable receipt transaction entries. compose first
 * indexes the transactions by id and by authorization code. For each capture it finds the
 * authorization it completes and removes that authorization from both the output and the parent
 * lookup, so the capture is printed on its own. Every remaining transaction then goes through
 * composeTransaction, which picks the payment type, status and a description specific to that
 * type. Descriptions are built line by line from localized resource strings, and a line is left
 * out when one of its values is missing.
 */
package com.shopify.pos.receipt.internal.composers

import bridge.shopify.pos.instrumentation.BugsnagLogHandlerOptions
import bridge.shopify.pos.instrumentation.LogHandlerOptions
import com.shopify.pos.receipt.internal.Logger
import com.shopify.pos.receipt.internal.extensions.appendln
import com.shopify.pos.receipt.model.GiftCard
import com.shopify.pos.receipt.model.Metadata
import com.shopify.pos.receipt.model.Shop
import com.shopify.pos.receipt.model.Transaction
import com.shopify.pos.receipt.platform.Resources
import com.shopify.pos.receipt.platform.StringResourceId

internal class PrintableBaseReceiptTransactionsComposer(
    private val resources: Resources,
    private val currencyFormatter: CurrencyFormatter,
    private val dateFormatterFactory: (String) -> DateFormatter
) {
    /**
     * Built on first use from the injected factory, so a composer that never prints a credit card
     * or cash description never creates this formatter.
     */
    private val dateFormatter: DateFormatter by lazy {
        dateFormatterFactory("MMM dd, yyyy, h:mma")
    }

    private val dateFormatterForSeconds: DateFormatter by lazy {
        dateFormatterFactory("dd-MM-yyyy HH:mm:ss")
    }

    /**
     * Returns whether text was appended. Any null argument skips the whole resource rather than
     * printing "null" inside it. For example, a null auth code drops the entire auth line. An
     * empty argument list passes the all check, so resources without arguments are always
     * appended.
     */
    private fun StringBuilder.appendResource(resourceId: StringResourceId, vararg args: Any?): Boolean =
        if (args.all { it != null }) {
            append(resources.getString(resourceId, *args))
            true
        } else {
            false
        }

    /**
     * The newline is added only when the resource was appended, so skipped values leave no blank
     * lines in the description.
     */
    private fun StringBuilder.appendResourceLine(resourceId: StringResourceId, vararg args: Any?): Boolean =
        if (appendResource(resourceId, *args)) {
            appendln()
            true
        } else {
            false
        }

    /**
     * A label of "L" with terminalAid "A" gives "L (A)". When terminalAid is null, the label is
     * returned unchanged.
     */
    private fun applicationLabelDescription(applicationLabel: String, terminalAid: String?): String =
        terminalAid?.let {
            StringBuilder()
                .append("$applicationLabel ($it)")
                .toString()
        } ?: applicationLabel

    private fun composeTransaction(
        shop: Shop,
        useChargeTax: Boolean,
        transaction: Transaction,
        parent: Transaction?,
        giftCard: GiftCard?
    ): PrintableBaseReceipt.Transaction {
        // A child transaction, one that has a parent, is shown with its parent's payment type.
        // Exchange credit is the exception and keeps its own type. Without a parent, the
        // transaction always uses its own type.
        val paymentType =
            if (transaction.paymentType == Transaction.PaymentType.EXCHANGE_CREDIT || parent == null) {
                transaction.paymentType
            } else {
                parent.paymentType
            }
        val transactionType = generateTransactionType(paymentType)
        // Null when there is no parent. Otherwise it is the parent's amountIn, falling back to its
        // amount, negated before formatting. A parent amount of 10 is formatted from -10.
        val refundDescription = parent?.let {
            val amount = it.amountIn ?: it.amount
            currencyFormatter.format(amount.negate())
        }
        // amountPaid and amountPaidNet differ only in showNet.
        return PrintableBaseReceipt.Transaction(
            id = transaction.id,
            header = generateTransactionHeader(resources, paymentType),
            name = generateTransactionName(resources, transaction, paymentType, useChargeTax),
            amountPaid = generateAmountPaid(
                currencyFormatter,
                transaction,
                paymentType,
                useChargeTax,
                refundDescription
            ),
            amountPaidNet = generateAmountPaid(
                currencyFormatter,
                transaction,
                paymentType,
                useChargeTax,
                refundDescription,
                showNet = true
            ),
            type = transactionType,
            createdAt = dateFormatterForSeconds.format(transaction.createdAt),
            status = generateTransactionStatus(transaction, transactionType),
            description = generateTransactionDescription(
                shop,
                transaction,
                transactionType,
                parent,
                giftCard
            ),
            signatureUrl = transaction.signatureUrl,
            refund = transaction.kind == Transaction.Kind.REFUND,
            success = transaction.status == Transaction.Status.SUCCESS,
        )
    }

    /**
     * Returns null for any type other than credit card. Otherwise it returns the lines joined by
     * newlines, in a fixed order: account, auth, date, MID, source, then the EMV details.
     */
    private fun generateCreditCardDescription(
        shop: Shop, transaction: Transaction, transactionType: PrintableBaseReceipt.Transaction.Type,
        parent: Transaction?
    ): String? {
        if (transactionType != PrintableBaseReceipt.Transaction.Type.CREDIT_CARD) {
            return null
        }
        // The parent's card number takes precedence over the transaction's own number.
        val creditCardNumber = parent?.creditCardNumber ?: transaction.creditCardNumber
        // Falls back to the shop id when the receipt metadata carries no shopId.
        val mid = getMid(transaction) ?: shop.id
        val formattedDate = dateFormatter.format(transaction.createdAt)
        val description = buildString {
            appendResourceLine(StringResourceId.TRANSACTION_ACCOUNT_LINE, creditCardNumber)
            // Failed transactions get no auth line, even when an auth code exists.
            if (!isFailure(transaction)) {
                appendResourceLine(StringResourceId.TRANSACTION_AUTH_LINE, getAuth(transaction))
            }
            appendln(formattedDate)
            appendResourceLine(StringResourceId.TRANSACTION_MID_LINE, mid)
            appendResourceLine(StringResourceId.TRANSACTION_SOURCE_LINE, getSource(transaction))
            // EMV lines are printed only for chip or contactless reads, and only when the receipt
            // carries EMV details.
            if (isContactless(transaction) || isChip(transaction)) {
                transaction.receipt?.emvReceiptDetails?.let { emvReceiptDetails ->
                    emvReceiptDetails.interacAccountType?.let { type ->
                        appendResourceLine(
                            StringResourceId.TRANSACTION_INTERAC_ACCOUNT_TYPE,
                            interacAccountTypeDescription(type)
                        )
                    }
                    appendResourceLine(
                        StringResourceId.TRANSACTION_TID_LINE,
                        emvReceiptDetails.terminalIdentification
                    )
                    appendResourceLine(
                        StringResourceId.TRANSACTION_TSI_LINE,
                        emvReceiptDetails.transactionStatusInformation
                    )
                    (
                            emvReceiptDetails.applicationPreferredNameAsText ?: emvReceiptDetails.applicationLabel
                            )?.let { label ->
                        appendln(applicationLabelDescription(label, emvReceiptDetails.applicationIdentifierAidTerminal))
                    }
                    emvReceiptDetails.verificationMethod?.let { verificationMethod ->
                        appendln(verificationMethodDescription(verificationMethod))
                    }
                }
            }
        }
        // Trimming drops the trailing newline from the last line. When no line was appended, the
        // result is an empty string rather than null.
        return description.trim()
    }

    /**
     * A null gift card yields null. The balance line is added only when a balance is present.
     */
    private fun generateGiftCardDescription(giftCard: GiftCard?): String? {
        if (giftCard == null) return null
        val description = buildString {
            appendResourceLine(StringResourceId.TRANSACTION_GIFT_CARD_CODE, giftCard.maskedCode)
            giftCard.balance?.let {
                appendResourceLine(
                    StringResourceId.TRANSACTION_GIFT_CARD_BALANCE,
                    currencyFormatter.format(it)
                )
            }
        }
        return description.trim()
    }

    private fun generateTransactionDescription(
        shop: Shop,
        transaction: Transaction,
        transactionType: PrintableBaseReceipt.Transaction.Type,
        parent: Transaction?,
        giftCard: GiftCard?
    ): String? {
        // Cash receipts show only the formatted date. Types not listed here get no description.
        return when (transactionType) {
            PrintableBaseReceipt.Transaction.Type.CREDIT_CARD -> generateCreditCardDescription(
                shop,
                transaction,
                transactionType,
                parent
            )
            PrintableBaseReceipt.Transaction.Type.GIFT_CARD -> generateGiftCardDescription(giftCard)
            PrintableBaseReceipt.Transaction.Type.CASH -> dateFormatter.format(transaction.createdAt)
            else -> null
        }
    }

    @Suppress("CyclomaticComplexMethod")
    private fun generateTransactionStatus(
        transaction: Transaction,
        transactionType: PrintableBaseReceipt.Transaction.Type
    ): String? {
        // Pending is checked before the type, so it applies to every payment type. Non-credit-card
        // transactions otherwise get no status.
        return if (transaction.status == Transaction.Status.PENDING) {
            resources.getString(StringResourceId.TRANSACTION_STATUS_PENDING)
        } else if (transactionType == PrintableBaseReceipt.Transaction.Type.CREDIT_CARD) {
            // Order decides overlaps. A failed refund shows as declined, and a successful refund
            // shows as refunded before the approval check runs. A successful sale or capture shows
            // as approved even if it is also an authorization.
            when {
                transaction.status == Transaction.Status.FAILURE ->
                    resources.getString(StringResourceId.TRANSACTION_STATUS_DECLINED)
                transaction.kind == Transaction.Kind.REFUND ->
                    resources.getString(StringResourceId.TRANSACTION_STATUS_REFUNDED)
                isApproved(transaction) -> resources.getString(StringResourceId.TRANSACTION_STATUS_APPROVED)
                transaction.isAuthorization ->
                    resources.getString(StringResourceId.TRANSACTION_STATUS_AUTHORIZED)
                transaction.kind == Transaction.Kind.VOID ->
                    resources.getString(StringResourceId.TRANSACTION_STATUS_VOIDED)
                else -> null
            }
        } else {
            null
        }
    }

    /**
     * The receipt's authorization code is preferred over the transaction's own authorization.
     */
    private fun getAuth(transaction: Transaction): String? {
        return transaction.receipt?.authorizationCode ?: transaction.authorization
    }

    private fun getMid(transaction: Transaction): String? {
        return transaction.receipt?.metadata?.shopId?.toString()
    }

    /**
     * Voids and refunds never show a source. Otherwise the order is contactless, chip, swipe, then
     * manual entry. A contactless read that also has a terminal AID therefore still shows as
     * contactless.
     */
    private fun getSource(transaction: Transaction): String? {
        val isManualEntry = transaction.receipt?.metadata?.isManualEntry == true

        return if (listOf(Transaction.Kind.VOID, Transaction.Kind.REFUND).contains(transaction.kind)) {
            null
        } else if (isContactless(transaction)) {
            resources.getString(StringResourceId.TRANSACTION_SOURCE_CONTACTLESS)
        } else if (isChip(transaction)) {
            resources.getString(StringResourceId.TRANSACTION_SOURCE_CHIP)
        } else if (isSwipe(transaction)) {
            resources.getString(StringResourceId.TRANSACTION_SOURCE_SWIPED)
        } else if (isManualEntry) {
            resources.getString(StringResourceId.TRANSACTION_SOURCE_MANUAL_ENTRY)
        } else {
            null
        }
    }

    /**
     * Matching ignores case, and both spellings map to the chequing string. Any other value,
     * including an empty one, gets the default string.
     */
    private fun interacAccountTypeDescription(type: String): String =
        when (type.lowercase()) {
            "checking", "chequing" -> resources.getString(StringResourceId.TRANSACTION_INTERAC_ACCOUNT_TYPE_CHEQUING)
            "savings" -> resources.getString(StringResourceId.TRANSACTION_INTERAC_ACCOUNT_TYPE_SAVINGS)
            else -> resources.getString(StringResourceId.TRANSACTION_INTERAC_ACCOUNT_TYPE_DEFAULT)
        }

    private fun isApproved(transaction: Transaction): Boolean {
            return listOf(Transaction.Kind.SALE, Transaction.Kind.CAPTURE).contains(transaction.kind) &&
                    transaction.status == Transaction.Status.SUCCESS
        }

    /**
     * A transaction counts as chip if the read method is quick chip, or if the terminal AID is
     * non-empty. Without a receipt it is never chip.
     */
    private fun isChip(transaction: Transaction): Boolean {
        val receipt = transaction.receipt ?: return false
        return receipt.metadata?.cardReadMethod == Metadata.CardReadMethod.CONTACT_QUICK_CHIP ||
                receipt.emvReceiptDetails?.applicationIdentifierAidTerminal?.let { it.length > 0 } ?: false
    }

    private fun isContactless(transaction: Transaction): Boolean {
        return transaction.receipt?.metadata?.cardReadMethod == Metadata.CardReadMethod.CONTACTLESS
    }

    private fun isFailure(transaction: Transaction): Boolean {
        return transaction.status == Transaction.Status.FAILURE
    }

    /**
     * A transaction counts as swiped if the read method is contact swipe, or if the device details
     * report a swipe.
     */
    private fun isSwipe(transaction: Transaction): Boolean {
        val receipt = transaction.receipt ?: return false
        return receipt.metadata?.cardReadMethod == Metadata.CardReadMethod.CONTACT_SWIPE ||
                receipt.deviceDetails?.hasSwiped ?: false
    }

    /**
     * Matching is by case-sensitive substring, first match wins. "signature pin" maps to the
     * signature string, and text that matches nothing is printed as given.
     */
    private fun verificationMethodDescription(verificationMethod: String): String =
        with(verificationMethod) {
            when {
                contains("signature") -> resources.getString(StringResourceId.TRANSACTION_VERIFICATION_SIGNATURE)
                contains("approval") || contains("verification not required") ->
                    resources.getString(StringResourceId.TRANSACTION_VERIFICATION_APPROVAL)
                contains("pin") -> resources.getString(StringResourceId.TRANSACTION_VERIFICATION_PIN)
                else -> verificationMethod
            }
        }

    @Suppress("NestedBlockDepth")
    fun compose(
        shop: Shop,
        transactions: List<Transaction>,
        transactionGiftCards: List<GiftCard> = emptyList(),
        useChargeTax: Boolean
    ): List<PrintableBaseReceipt.Transaction> {
        // Maps each id to its transaction, skipping transactions without an id. For duplicate ids
        // the last one wins. The map is mutable because captures remove the authorizations they
        // consume.
        val syntheticParents = transactions
            .mapNotNull { transaction -> transaction.id?.let { id -> id to transaction } }
            .toMap()
            .toMutableMap()
        // Maps authorization codes to transactions, keeping only authorization transactions, so
        // that a capture whose parentId does not resolve can still find its authorization.
        val authorizations = transactions
            .mapNotNull { transaction -> transaction.authorization?.let { key -> key to transaction } }
            .filter { (_, transaction) -> transaction.isAuthorization }
            .toMap()
            .toMutableMap()

        // For duplicate gift card ids, the last card in the list wins.
        val giftCardsById = transactionGiftCards.associateBy { it.id }

        // A separate copy lets the loop remove authorizations without modifying the list being
        // iterated.
        val orderedTransactions = transactions.toMutableList()
        for (transaction in transactions) {
            Logger.debug(
                "PrintableBaseReceiptTransactionsComposer",
                "Composing transaction (Id: ${transaction.id}, Authorization: " +
                        "${transaction.authorization}, Kind: ${transaction.kind}, ParentId: ${transaction.parentId})"
            )

            // Capture matching
            if (transaction.kind == Transaction.Kind.CAPTURE) {
                val authorization = transaction.authorization
                var parentId = transaction.parentId

                // Try to match by parent id first
                var parentTransaction = parentId?.let { syntheticParents[it] }
                // Reached when parentId is null or points at no known transaction. The anomaly is
                // logged before falling back to the authorization code.
                if (parentTransaction == null) {
                    // Capture with incorrect parent_id? Try matching by authorization
                    Logger.anomaly(
                        "PrintableBaseReceiptTransactionsComposer",
                        "Parent transaction not found for capture transaction",
                        metadata = hashMapOf("transaction_id" to transaction.id.toString()),
                        options = LogHandlerOptions(BugsnagLogHandlerOptions(forceEvent = true))
                    )
                    parentTransaction = authorization?.let { key -> authorizations[key] }
                    // parentId is reassigned so that the removal below uses the id of the
                    // transaction actually matched.
                    parentId = parentTransaction?.id
                }
                // Only an authorization is consumed. A capture whose parent is, for example, a
                // sale leaves that parent printed and still available as a parent.
                if (parentTransaction?.isAuthorization == true) {
                    orderedTransactions.remove(parentTransaction)
                    // Once removed here, the capture's own parent lookup below finds nothing, so
                    // it is composed with its own payment type and no refund amount. Any other
                    // child of the same authorization loses its parent as well.
                    parentId?.let { id -> syntheticParents.remove(id) }
                    authorization?.let { key -> authorizations.remove(key) }
                }
            }
        }

        // Parents are looked up in the pruned map. A transaction whose parent was consumed by a
        // capture, or is missing, gets a null parent. The gift card is matched through the
        // receipt's giftCardId.
        return orderedTransactions.map { transaction ->
            val parentTransaction = transaction.parentId?.let { parentId ->
                syntheticParents[parentId]
            }
            composeTransaction(
                shop, useChargeTax, transaction, parentTransaction,
                giftCard = transaction.receipt?.giftCardId?.let { giftCardsById[it] }
            )
        }
    }
}
