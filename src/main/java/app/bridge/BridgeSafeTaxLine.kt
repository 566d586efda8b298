/*
 * Holds a tax line's title and enabled flag in serializable form, and rebuilds a database tax line
 * for a given line item id.
 */
package app.bridge

import app.database.LineItemTaxLine
import kotlinx.serialization.Serializable

@Serializable
data class BridgeSafeTaxLine(
    val title: String,
    val enabled: Boolean,
) {
    fun toTaxLine(lineItemId: Long): LineItemTaxLine {
        return LineItemTaxLine(
            id = 1,
            lineItemId = lineItemId,
            title = title,
            enabled = enabled,
        )
    }
}
