/*
 * Describes the data a printable receipt exposes: its number and date, the shop header, payments
 * and discounts, amounts due after payment, customer and staff details, and content for printed
 * codes. Nested data classes group each section's values, and money amounts are held as strings
 * rather than numeric types. Classes that implement this interface supply every value, and it also
 * extends Printable.
 */
package com.shopify.pos.receipt.internal.composers

import com.shopify.pos.receipt.internal.model.Printable
import com.shopify.pos.receipt.model.ComplianceLine
import com.shopify.pos.receipt.model.CustomAttribute
import com.shopify.pos.receipt.model.OrderPrivateMetaField
import com.shopify.pos.receipt.model.ReceiptPrintingConfig

/**
 * Every property is read-only, so each implementation decides how its values are produced.
 */
internal interface PrintableBaseReceipt : Printable {
    val number: String
    val date: String
    val orderInfo: OrderInfo
    val receiptPrintingConfig: ReceiptPrintingConfig
    /**
     * This is nullable, so a receipt can be built with no header section at all.
     */
    val header: Header?
    val transactions: List<Transaction>
    /**
     * This list is kept apart from transactions, and the code shown sets no rule linking the two
     * lists.
     */
    val addedTransactions: List<Transaction>
    val discounts: List<Discount>
    val shippingDiscounts: List<Discount>
    val postTransactions: List<PostTransaction>
    val customerInfo: String?
    val staffAtRegister: String?
    val orderNote: String?
    val complianceLines: List<ComplianceLine>?
    val barcodeContent: String?
    val qrCodeContent: String?
    val customQrCodeContent: String?
    val customQrCodeTitle: String?
    val footerNote: String?

    val customerName: String?
    val shippingName: String?
    val shippingInfo: String?

    val previouslyPaidBalance: Charge?

    val isGiftReceipt: Boolean

    /**
     * Only shopName is required, and all other fields default to null.
     */
    data class Header(
        val shopLogoUri: String? = null,
        val shopName: String,
        val address: Address? = null,
        val headerNote: String? = null,
        val phoneNumber: String? = null,
    ) {
        data class Address(
            val addressLine: String?,
            val cityLine: String?,
            val postalCode: String?,
        )
    }

    /**
     * When no type is given, it defaults to CHARGE_DUE.
     */
    data class PostTransaction(
        val label: String,
        val amount: String,
        val type: Type = Type.CHARGE_DUE,
    ) {
        enum class Type {
            CHARGE_DUE,
            BALANCE_DUE,
        }
    }

    /**
     * The flags refund and success both default to false, so a transaction is neither a refund nor
     * successful unless set. amountPaid is nullable but has no default, so callers must pass it,
     * even if only as null.
     */
    data class Transaction(
        val id: Long? = null,
        val header: String? = null,
        val name: String,
        val amountPaid: String?,
        val amountPaidNet: String? = null,
        val type: Type,
        val createdAt: String,
        val status: String? = null,
        val description: String? = null,
        val signatureUrl: String? = null,
        val refund: Boolean = false,
        val success: Boolean = false,
    ) {
        enum class Type {
            CREDIT_CARD,
            EXTERNAL_TERMINAL,
            GIFT_CARD,
            CASH,
            CUSTOM_PAYMENT,
            EXCHANGE,
            SHOP_PAY,
        }
    }

    data class Discount(
        val description: String,
        val amount: String,
    )

    data class Charge(
        val label: String,
        val payable: String,
        val description: String? = null,
    )

    data class OrderInfo(
        val metadata: OrderPrivateMetaField? = null,
        val createdAt: String,
    )

    /**
     * Here count defaults to 1, while RefundLineItem's quantity defaults to 0. taxRates are plain
     * Doubles with no unit shown.
     */
    data class LineItem(
        val productName: String,
        val description: String? = null,
        val productPrice: String,
        val productCompareAtPrice: String? = null,
        val totalPrice: String,
        val originalTotalPrice: String? = null,
        val refunds: List<String> = emptyList(),
        val count: Long = 1L,
        val taxRates: List<Double> = emptyList(),
        val staffMember: String? = null,
        val sku: String? = null,
        val customAttributes: List<CustomAttribute> = emptyList(),
        val isGiftCard: Boolean = false,
        val bundleName: String? = null,
        val discounts: List<Discount> = emptyList(),
    )

    /**
     * Its parameters come in a different order than LineItem's, for example discounts comes before
     * originalTotalPrice, so positional arguments copied from LineItem would not line up.
     */
    data class RefundLineItem(
        val productName: String,
        val description: String? = null,
        val productPrice: String,
        val totalPrice: String,
        val discounts: List<Discount> = emptyList(),
        val originalTotalPrice: String? = null,
        val taxRates: List<Double> = emptyList(),
        val quantity: Long = 0,
        val isGiftCard: Boolean = false,
        val staffMember: String? = null,
        val sku: String? = null,
    )
}
