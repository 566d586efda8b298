package com.shopify.pos.checkout.internal.network.classic

import com.shopify.pos.checkout.domain.PendingPayment
import com.shopify.pos.checkout.domain.ProcessedPayment
import com.shopify.pos.checkout.domain.Tender
import com.shopify.pos.checkout.domain.Transaction
import com.shopify.pos.checkout.domain.TransactionDetails
import com.shopify.pos.checkout.domain.TransactionError
import com.shopify.pos.checkout.domain.TransactionError.CreditCardDeclined.Reason
import com.shopify.pos.checkout.domain.findAllChildTransactions
import com.shopify.pos.checkout.domain.totalChangeAmount
import com.shopify.pos.checkout.domain.lastDigits
import com.shopify.pos.checkout.internal.network.classic.models.CheckoutPaymentResponse
import com.shopify.pos.checkout.internal.network.classic.models.PaymentDevice
import com.shopify.pos.checkout.internal.network.classic.models.toDomainPaymentDevice
import com.shopify.pos.kmmshared.models.Currency
import com.shopify.pos.kmmshared.models.UUID
import com.shopify.pos.kmmshared.models.ZERO
import com.shopify.pos.checkout.internal.network.classic.models.Transaction as ClassicTransaction

/**
 * Builds one ProcessedPayment per top-level transaction. Each transaction whose
 * parentTransactionId is set ends up in the chain of whichever parent findAllChildTransactions
 * links it to. An empty list gives an empty result.
 */
internal fun List<Transaction>.extractProcessedPayments(): List<ProcessedPayment> {
    // A transaction counts as a parent only when its parentTransactionId is null. All others are
    // treated as children and are searched by parent id, so an orphaned child with a missing
    // parent produces no payment.
    val (parents, children) = this.partition { it.parentTransactionId == null }
    return parents.map { processedPayment ->
        val chain = listOf(processedPayment) + children.findAllChildTransactions(processedPayment.id)
        // For cash, processedAmount is the tendered amountIn while requestedAmount stays the
        // charged amount. For example, 20 handed over for a 15 sale gives processed 20 and
        // requested 15. Tips are always reported as ZERO here.
        ProcessedPayment(
            currency = processedPayment.currency,
            requestToken = processedPayment.uniqueToken,
            processedAmount = when (processedPayment.details) {
                is TransactionDetails.Cash -> processedPayment.details.amountIn
                else -> processedPayment.amount
            },
            requestedAmount = processedPayment.amount,
            changeAmount = chain.totalChangeAmount,
            tipAmount = ZERO,
            transactions = chain
        )
    }
}

/**
 * A missing status is read as PENDING. Both FAILURE and ERROR collapse into the single domain
 * FAILURE status.
 */
private fun ClassicTransaction.Status?.toDomainModel(): Transaction.Status = when (this) {
    null -> Transaction.Status.PENDING
    ClassicTransaction.Status.SUCCESS -> Transaction.Status.SUCCESS
    ClassicTransaction.Status.PENDING -> Transaction.Status.PENDING
    ClassicTransaction.Status.FAILURE -> Transaction.Status.FAILURE
    ClassicTransaction.Status.ERROR -> Transaction.Status.FAILURE
}

/**
 * Both the plain and the EMV authorization kinds map to the domain AUTHORIZATION, so the domain
 * model no longer tells them apart.
 */
private fun ClassicTransaction.Kind.toDomainModel(): Transaction.Kind = when (this) {
    ClassicTransaction.Kind.SALE -> Transaction.Kind.SALE
    ClassicTransaction.Kind.CAPTURE -> Transaction.Kind.CAPTURE
    ClassicTransaction.Kind.AUTHORIZATION,
    ClassicTransaction.Kind.EMV_AUTHORIZATION -> Transaction.Kind.AUTHORIZATION
    ClassicTransaction.Kind.VOID -> Transaction.Kind.VOID
    ClassicTransaction.Kind.REFUND -> Transaction.Kind.REFUND
    ClassicTransaction.Kind.CHANGE,
    -> Transaction.Kind.CHANGE
}

/**
 * Copies the receipt field by field. The metadata and EMV detail blocks stay null when the network
 * receipt lacks them, rather than being filled with defaults.
 */
private fun ClassicTransaction.Receipt.toDomainModel(): TransactionDetails.CreditCard.Receipt =
    TransactionDetails.CreditCard.Receipt(
        authorizationCode = authorizationCode,
        metadata = metadata?.let { metadata ->
            TransactionDetails.CreditCard.Receipt.Metadata(
                shopId = metadata.shopId,
                cardReadMethod = metadata.cardReadMethod
            )
        },
        emvReceiptDetails = emvReceiptDetails?.let { emv ->
            TransactionDetails.CreditCard.Receipt.EmvReceiptDetails(
                applicationIdentifierAidTerminal = emv.applicationIdentifierAidTerminal,
                terminalIdentification = emv.terminalIdentification,
                applicationLabel = emv.applicationLabel,
                terminalVerificationResults = emv.terminalVerificationResults,
                transactionStatusInformation = emv.transactionStatusInformation,
                issuerApplicationData = emv.issuerApplicationData,
                verificationMethod = emv.verificationMethod,
                authorisationResponseCode = emv.authorisationResponseCode,
                interacAccountType = emv.interacAccountType,
                applicationPreferredName = emv.applicationPreferredName,
            )
        }
    )

/**
 * Maps one network transaction to the domain model. The caller supplies the customer, device and
 * delayed-capture flag, because the transaction itself does not carry them. The gateway name is
 * lowercased before the details branch is chosen, so "Cash" and "cash" both give cash details. Any
 * unknown gateway becomes Custom details that keep the original name. When uniqueToken is absent,
 * a fresh random UUID is used, so converting the same token-less transaction twice yields
 * different tokens. Signature upload always starts as NOT_REQUESTED.
 */
internal fun ClassicTransaction.toDomainModel(customer: TransactionDetails.Customer?, device: PaymentDevice?, delayedCapture: Boolean): Transaction =
    Transaction(
        id = id.toString(),
        currency = Currency(currency),
        amount = amount,
        amountOut = amountOut ?: ZERO,
        kind = kind.toDomainModel(),
        status = status.toDomainModel(),
        gateway = gateway,
        authorization = authorization,
        emvAuthorization = emvAuthorization,
        error = getError(),
        details = when (gateway.lowercase()) {
            "shopify_payments" -> paymentDetails.let { pd ->
                TransactionDetails.CreditCard(
                    brand = pd?.creditCardCompany ?: "",
                    lastDigits = pd?.creditCardNumber?.lastDigits() ?: "",
                    customer = customer,
                    vaultedCardSessionId = vaultedCardSessionId,
                    cardSource = cardSource,
                    receipt = receipt?.toDomainModel() ?: TransactionDetails.CreditCard.Receipt()
                )
            }
            "stripe" -> paymentDetails.let { pd ->
                TransactionDetails.CreditCard(
                    brand = pd?.creditCardCompany ?: "",
                    lastDigits = pd?.creditCardNumber?.lastDigits() ?: "",
                    customer = customer,
                    vaultedCardSessionId = vaultedCardSessionId,
                    cardSource = cardSource,
                    receipt = receipt?.toDomainModel() ?: TransactionDetails.CreditCard.Receipt()
                )
            }
            "cash" -> TransactionDetails.Cash(
                amountIn = amountIn ?: amount
            )
            "gift_card" -> TransactionDetails.GiftCard(
                lastCharacters = receipt?.giftCardLastCharacters ?: "",
                giftCardId = receipt?.giftCardId ?: ""
            )
            else -> TransactionDetails.Custom(
                name = gateway
            )
        },
        paymentDevice = device?.toDomainPaymentDevice(),
        parentTransactionId = this.parentId?.toString(),
        uniqueToken = this.uniqueToken ?: UUID.randomUUID().toString(),
        createdAt = createdAt,
        isDelayedCaptureOfPaymentSupported = delayedCapture,
        signatureUploadState = Transaction.SignatureUploadState.NOT_REQUESTED,
    )

/**
 * Picks the error source. A FAILURE status or a non-blank errorCode means the errorCode table is
 * used. Otherwise, only a receipt-level error can produce an error, and with neither present the
 * result is null.
 */
private fun ClassicTransaction.getError(): TransactionError? {
    // A FAILURE whose errorCode is null or blank still takes this branch and ends up as
    // TransactionError.Unknown. An ERROR status only takes it when a non-blank errorCode is
    // present.
    return if (status == ClassicTransaction.Status.FAILURE || errorCode.isNullOrBlank().not())
        this.getTransactionError()
    else {
        // This runs for successful and pending transactions as well, so a gift card refusal
        // reported only inside the receipt is still surfaced.
        receipt?.error?.toTransactionError()
    }
}

/**
 * Maps a gateway decline code to a card-declined reason. Several codes share one reason:
 * invalid_amount and withdrawal_count_limit_exceeded both map to INSUFFICIENT_FUNDS, and six codes
 * map to CALL_ISSUER. The match is case-sensitive, and any code outside the table, including null,
 * becomes Unknown.
 */
private fun ClassicTransaction.getTransactionError() = when (this.errorCode) {
    "incorrect_number" -> TransactionError.CreditCardDeclined(Reason.INVALID_NUMBER)
    "invalid_number" -> TransactionError.CreditCardDeclined(Reason.INVALID_NUMBER)
    "invalid_pin" -> TransactionError.CreditCardDeclined(Reason.INVALID_PIN)
    "pickup_card" -> TransactionError.CreditCardDeclined(Reason.PICKUP_CARD)
    "invalid_cvc" -> TransactionError.CreditCardDeclined(Reason.INVALID_CVC)
    "incorrect_cvc" -> TransactionError.CreditCardDeclined(Reason.INVALID_CVC)
    "incorrect_pin" -> TransactionError.CreditCardDeclined(Reason.INVALID_PIN)
    "incorrect_zip" -> TransactionError.CreditCardDeclined(Reason.INVALID_ZIP)
    "expired_card" -> TransactionError.CreditCardDeclined(Reason.EXPIRED)
    "generic_decline" -> TransactionError.CreditCardDeclined(Reason.GENERIC_DECLINE)
    "do_not_honor" -> TransactionError.CreditCardDeclined(Reason.DO_NOT_HONOR)
    "card_declined" -> TransactionError.CreditCardDeclined(Reason.CARD_DECLINED)
    "fraudulent" -> TransactionError.CreditCardDeclined(Reason.FRAUDULENT)
    "testmode_decline" -> TransactionError.CreditCardDeclined(Reason.TEST_CARD)
    "card_not_supported" -> TransactionError.CreditCardDeclined(Reason.UNSUPPORTED)
    "currency_not_supported" -> TransactionError.CreditCardDeclined(Reason.UNSUPPORTED_CURRENCY)
    "try_again_later" -> TransactionError.CreditCardDeclined(Reason.TRY_AGAIN_LATER)
    "insufficient_funds" -> TransactionError.CreditCardDeclined(Reason.INSUFFICIENT_FUNDS)
    "invalid_amount" -> TransactionError.CreditCardDeclined(Reason.INSUFFICIENT_FUNDS)
    "do_not_try_again" -> TransactionError.CreditCardDeclined(Reason.DO_NOT_TRY_AGAIN)
    "lost_card" -> TransactionError.CreditCardDeclined(Reason.LOST_CARD)
    "stolen_card" -> TransactionError.CreditCardDeclined(Reason.STOLEN_CARD)
    "restricted_card" -> TransactionError.CreditCardDeclined(Reason.CALL_ISSUER)
    "call_issuer" -> TransactionError.CreditCardDeclined(Reason.CALL_ISSUER)
    "new_account_information_available" -> TransactionError.CreditCardDeclined(Reason.CALL_ISSUER)
    "no_action_taken" -> TransactionError.CreditCardDeclined(Reason.CALL_ISSUER)
    "invalid_account" -> TransactionError.CreditCardDeclined(Reason.CALL_ISSUER)
    "not_permitted" -> TransactionError.CreditCardDeclined(Reason.CALL_ISSUER)
    "stop_payment_order" -> TransactionError.CreditCardDeclined(Reason.STOP_PAYMENT_ORDER)
    "revocation_of_authorization" -> TransactionError.CreditCardDeclined(Reason.REVOCATION_OF_AUTHORIZATION)
    "revocation_of_all_authorizations" -> TransactionError.CreditCardDeclined(Reason.REVOCATION_OF_ALL_AUTHORIZATIONS)
    "invalid_expiry_year" -> TransactionError.CreditCardDeclined(Reason.INVALID_EXPIRY)
    "transaction_not_allowed" -> TransactionError.CreditCardDeclined(Reason.TRANSACTION_NOT_ALLOWED)
    "pin_try_exceeded" -> TransactionError.CreditCardDeclined(Reason.PIN_ATTEMPTS_EXCEEDED)
    "duplicate_transaction" -> TransactionError.CreditCardDeclined(Reason.DUPLICATE_TRANSACTION)
    "security_violation" -> TransactionError.CreditCardDeclined(Reason.SECURITY_VIOLATION)
    "merchant_blacklist" -> TransactionError.CreditCardDeclined(Reason.MERCHANT_BLACKLIST)
    "service_not_allowed" -> TransactionError.CreditCardDeclined(Reason.SERVICE_NOT_ALLOWED)
    "card_velocity_exceeded" -> TransactionError.CreditCardDeclined(Reason.CARD_VELOCITY_EXCEEDED)
    "withdrawal_count_limit_exceeded" -> TransactionError.CreditCardDeclined(Reason.INSUFFICIENT_FUNDS)
    else -> TransactionError.Unknown
}

/**
 * Only receipt errors typed exactly as gift_card_error become a GiftCardRefused. Every other
 * receipt error type becomes Unknown.
 */
private fun ClassicTransaction.Receipt.Error.toTransactionError(): TransactionError {
    return if (this.type == "gift_card_error")
        TransactionError.GiftCardRefused(this.code.toGiftCardReason())
    else TransactionError.Unknown
}

/**
 * Only insufficient_funds has its own gift card reason. Any other code, including null, becomes
 * UNKNOWN.
 */
private fun String?.toGiftCardReason(): TransactionError.GiftCardRefused.Reason {
    return when (this@toGiftCardReason) {
        "insufficient_funds" -> TransactionError.GiftCardRefused.Reason.INSUFFICIENT_FUNDS
        else -> TransactionError.GiftCardRefused.Reason.UNKNOWN
    }
}

internal fun List<CheckoutPaymentResponse>.toProcessedPayments(delayedCaptureSupported: Boolean = false): List<ProcessedPayment> =
    map { payment ->
        val transaction = payment.transaction?.let { transaction ->
            transaction.toDomainModel(
                customer = payment
                    .creditCardDetails
                    ?.customerId
                    ?.let { TransactionDetails.Customer(it) },
                device = null,
                delayedCapture = delayedCaptureSupported,
            ).copy(
                uniqueToken = payment.uniqueToken
            )
        }
        // A null here means the response had no transaction. filterNotNull removes those entries
        // before parents and children are grouped, so they add no payment.
        transaction
    }.filterNotNull().extractProcessedPayments()

/**
 * Deserializes a transaction from the network.
 * Combines the transaction of the checkout response with the customer from its credit card details.
 */
internal fun CheckoutPaymentResponse.toTransaction(
    device: PaymentDevice?,
    pendingPayment: PendingPayment?,
): Transaction = transaction!!
    .toDomainModel(
        customer = creditCardDetails
            ?.customerId
            ?.let { TransactionDetails.Customer(it) },
        device = device,
        delayedCapture = (pendingPayment?.tender as? Tender.CreditCard.CardReader)?.configuration?.teldeDorDelayedCaptureSupported ?: false
    )
