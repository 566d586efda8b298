package com.shopify.standin.backend

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Part of the stand-in backend (see StandInBackend): shipping of classic checkouts. A checkout's rates
 * come from its shipping address and line items: Standard 5.00 plus 1.00 an item, Express 15.00 plus
 * 2.00 an item, each 10.00 more when the address is outside the shop's country (store.json `shipsFrom`).
 * A checkout without a shipping address has no rates. A shipping line named by a rate's handle takes
 * that rate's title and price (an unknown handle is refused); a custom line keeps its own title and
 * price and gets a handle. Shipping is taxed at the location's rate, like the items.
 */
internal object Shipping {
    @Suppress("UNCHECKED_CAST")
    fun rates(store: Store, c: Map<String, Any?>): List<Map<String, Any?>>? {
        val address = c["shipping_address"] as Map<String, Any?>? ?: return null
        val items = (c["line_items"] as List<Map<String, Any?>>).sumOf { (it["quantity"] as Number).toInt() }
        val abroad = if (address["country_code"] == store.root["shipsFrom"]) 0 else 10
        fun rate(handle: String, title: String, price: Int, days: List<Int>) =
            mapOf("handle" to handle, "title" to title, "price" to "$price.00", "estimated_time_in_transit" to days)
        // These rates come from a fixed formula. On Shopify, a checkout's rates come from the
        // shop's own shipping settings.
        return listOf(rate("standard", "Standard", 5 + items + abroad, listOf(3, 5)), rate("express", "Express", 15 + 2 * items + abroad, listOf(1, 2)))
    }

    /** Custom shipping lines by checkout token and the handle they were given: a later update names them by it. */
    private val custom = HashMap<Pair<Any?, Any?>, Map<String, Any?>>()

    /**
     * Prices the checkout's shipping line (kept in the checkout, taxed at [rate] like the items) and
     * returns its price and tax; zeros without one.
     */
    @Suppress("UNCHECKED_CAST")
    fun line(store: Store, c: MutableMap<String, Any?>, rate: BigDecimal, taxName: Any?, included: Boolean): Pair<BigDecimal, BigDecimal> {
        val line = c["shipping_line"] as Map<String, Any?>? ?: return BigDecimal.ZERO to BigDecimal.ZERO
        val priced = if (line["custom"] == true) (line + ("handle" to "custom-${line["title"].toString().lowercase().replace(' ', '-')}")).also { custom[c["token"] to it["handle"]] = it }
        else custom[c["token"] to line["handle"]] ?: line + (rates(store, c)?.firstOrNull { it["handle"] == line["handle"] } ?: error("shipping_line: no rate ${line["handle"]} for this checkout"))
        val price = BigDecimal(priced["price"].toString())
        val tax = (if (included) price - price.divide(BigDecimal.ONE + rate, 2, RoundingMode.HALF_UP) else price * rate).setScale(2, RoundingMode.HALF_UP)
        c["shipping_line"] = priced + ("tax_lines" to if (rate.signum() == 0) emptyList() else listOf(mapOf("price" to tax.toPlainString(), "rate" to rate.toPlainString(), "title" to taxName)))
        return price to tax
    }
}
