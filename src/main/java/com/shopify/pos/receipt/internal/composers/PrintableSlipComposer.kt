/*
 * Turns a SlipReceiptData and a ReceiptPrintingConfig into a PrintableSlip in a single constructor
 * call. Line items go to PrintableSlipLineItemsComposer, while private helpers build the slip
 * type, delivery address text, QR code content and barcode content. The includeCustomer,
 * includeQrCode and includeBarcode flags decide whether customer email, QR code content and
 * barcode content are filled or left null.
 */
package com.shopify.pos.receipt.internal.composers

import com.shopify.pos.receipt.internal.extensions.joinToStringNeitherNullNorEmpty
import com.shopify.pos.receipt.model.Address
import com.shopify.pos.receipt.model.LineItem
import com.shopify.pos.receipt.model.ReceiptPrintingConfig
import com.shopify.pos.receipt.model.SlipReceiptData
import com.shopify.pos.receipt.platform.Resources
import com.shopify.pos.receipt.platform.StringResourceId
import kotlin.collections.listOf
import kotlin.text.Regex
import kotlin.text.RegexOption

internal class PrintableSlipComposer(private val resources: Resources) {

    /**
     * One shared instance is reused by every compose call; it keeps no state between calls.
     */
    private val lineItemsComposer = PrintableSlipLineItemsComposer()

    /**
     * The order name always goes through the ORDER_NAME_PREFIX string resource, customerName comes
     * from deliveryName, and delivery instructions and phone pass through unchanged.
     */
    fun compose(
        slipReceiptData: SlipReceiptData,
        config: ReceiptPrintingConfig
    ): PrintableSlip = PrintableSlip(
        slipType = generateSlipType(slipReceiptData.slipType),
        lineItems = generateLineItems(slipReceiptData.lineItems),
        orderName = resources.getString(StringResourceId.ORDER_NAME_PREFIX, slipReceiptData.orderName),
        customerName = slipReceiptData.deliveryName,
        customerEmail = if (config.includeCustomer) slipReceiptData.customerEmail else null,
        deliveryDestination = generateDeliveryDestination(slipReceiptData.deliveryAddress),
        deliveryInstructions = slipReceiptData.deliveryInstructions,
        deliveryPhone = slipReceiptData.deliveryPhone,
        qrCodeContent = if (config.includeQrCode)
            generateQrCodeContent(
                shopDomain = slipReceiptData.shopDomain,
                sourceIdentifier = slipReceiptData.sourceIdentifier,
                orderId = slipReceiptData.orderId
            ) else null,
        barcodeContent = if (config.includeBarcode)
            generateBarcodeContent(
                sourceIdentifier = slipReceiptData.sourceIdentifier,
                orderId = slipReceiptData.orderId
            ) else null
    )

    /**
     * Maps each input slip type onto the matching PrintableSlip.Type, and a missing type stays
     * null.
     */
    private fun generateSlipType(type: SlipReceiptData.Type?) = when (type) {
        SlipReceiptData.Type.PICK_UP -> PrintableSlip.Type.PICK_UP
        SlipReceiptData.Type.LOCAL -> PrintableSlip.Type.LOCAL
        null -> null
    }

    /**
     * The numeric orderId wins unless it is 0. For example, orderId 42 gives "R:42", while orderId
     * 0 with sourceIdentifier "abc" gives "R:abc".
     */
    private fun generateBarcodeContent(
        sourceIdentifier: String?,
        orderId: Long,
    ) = "R:${if (orderId != 0L) orderId else sourceIdentifier}"

    /**
     * Builds up to four lines: address1, then address2, then city and provinceCode joined by
     * joinToStringNeitherNullNorEmpty followed by the zip, then country. Missing parts leave empty
     * lines that removeEmptyLines strips, and a null address yields null.
     */
    private fun generateDeliveryDestination(address: Address?) = with(address) {
        if (address == null) return@with null
        return@with """
                ${address.address1.orEmpty()}
                ${address.address2.orEmpty()}
                ${listOf(address.city, address.provinceCode).joinToStringNeitherNullNorEmpty()} ${address.zip.orEmpty()}
                ${address.country.orEmpty()}
            """.trimIndent().removeEmptyLines()
    }

    private fun generateLineItems(lineItems: List<LineItem>) = lineItemsComposer.compose(lineItems)

    /**
     * A present sourceIdentifier produces the receipt query parameter; otherwise the order id is
     * used. For example, a null sourceIdentifier with orderId 7 ends in "/orders?receipt_by_id=7".
     */
    private fun generateQrCodeContent(
        shopDomain: String,
        sourceIdentifier: String?,
        orderId: Long,
    ) = "https://${shopDomain}/orders?${sourceIdentifier?.let { "receipt=$it" } ?: "receipt_by_id=$orderId"}"

    // Drops blank lines left by missing address parts.
    private fun String.removeEmptyLines() = Regex("^\n|\n\\Z", RegexOption.MULTILINE).replace(this, "")
}
