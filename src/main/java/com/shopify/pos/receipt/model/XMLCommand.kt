package com.shopify.pos.receipt.model

import kotlinx.serialization.Serializable

/**
 * XML document containing print commands
 *
 * @property xml XML containing print command
 * @property isFiscal (optional) flag to indicate the document is fiscal or not
 */
@Serializable
data class XMLCommand(
    val xml: String,
    val isFiscal: Boolean = false
)
