/*
 * Selects between the two output forms a receipt can take.
 */
package com.shopify.pos.receipt.model

/**
 * What a receipt is generated as: a picture, or RT XML commands for fiscal printers.
 */
enum class ReceiptOutputFormat {
    IMAGE,
    RT_XML,
}
