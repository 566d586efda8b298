/*
 * Serializable record of one printer, carrying its connection, model and scanner state as plain
 * strings.
 */
package com.shopify.pos.printer.reactnative

import kotlinx.serialization.Serializable

@Serializable
internal data class RNPrinterInfo(
    val id: String,
    val name: String,
    val displayName: String,
    val isDefaultPrinter: Boolean,
    val connectionStatus: String,
    val connectionType: String,
    val model: String,
    val scannerStatus: String
)
