/*
 * Models the beginFiscalReceipt XML element for serialization; callers may omit operator, which
 * defaults to empty.
 */
package com.shopify.pos.receipt.internal.composers.xml

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
@XmlSerialName("beginFiscalReceipt", "", "")
data class BeginFiscalReceipt(
    val operator: String = ""
) : RTXmlObject
