package com.shopify.standin.backend

import kotlinx.serialization.json.JsonElement
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Part of the stand-in backend (see StandInBackend): the buyer's side of a Shop Pay installments
 * checkout. The POS hands the buyer a draft order's invoice URL; here the buyer pays it as soon as
 * the POS reads the draft order back (the `draftOrder` query it polls): the draft order is completed
 * into an order of its lines (priced from the draft, with the location's tax) whose payment is
 * authorized through Shop Pay installments, for the POS to capture.
 */
internal class Payments(private val store: Store, private val checkouts: Checkouts) {
    /** Called before each GraphQL request: a read of an open draft order completes it. */
    fun beforeQuery(query: String, variables: Map<String, Any?>) = synchronized(store) {
        if (!query.trimStart().startsWith("query draftOrder")) return@synchronized
        val draft = store.find(variables["id"] as String?)?.takeIf { it["status"] == "OPEN" } ?: return@synchronized
        @Suppress("UNCHECKED_CAST")
        val lines = (draft["lineItems"] as List<Map<String, Any?>>? ?: emptyList()).map { line ->
            mapOf("variant_id" to (line["variantId"] as String?)?.let { Store.num(it) }, "title" to line["title"], "quantity" to line["quantity"],
                "price" to line["originalUnitPrice"].toString())
        }
        val items = lines.sumOf { BigDecimal(it["price"] as String).multiply(BigDecimal((it["quantity"] as Number).toInt())) }
        val rate = BigDecimal(store.list("locations").first()["taxRate"]?.toString() ?: "0")
        val total = (if (store.root["taxesIncluded"] == true) items else items + items * rate).setScale(2, RoundingMode.HALF_UP).toPlainString()
        val currency = store.root["currency"] as String
        val paid = checkouts.transaction(mapOf("amount" to total, "kind" to "authorization", "gateway" to "shop_pay_installments"), currency)
        val order = checkouts.newOrder(currency, lines, listOf(paid), total, "0.00", draft["note"], null)
        draft += mapOf("status" to "COMPLETED", "order" to order["admin_graphql_api_id"], "completedAt" to java.time.Instant.now().toString())
        store.derive()
    }

    /** The mutations answered here (null for the others): a draft order's checkout URL for its buyer. */
    fun mutation(name: String, args: Map<String, JsonElement>): Any? {
        if (name != "draftOrderAttributedBuyerCheckoutUrlCreate") return null
        val draft = synchronized(store) { store.find(Store.plain(args["id"]!!) as String) }
        val errors: List<Any> = if (draft != null) emptyList() else listOf(mapOf("field" to listOf("id"), "message" to "Draft order does not exist", "code" to "NOT_FOUND"))
        return mapOf("attributedBuyerCheckoutUrl" to draft?.get("invoiceUrl"), "userErrors" to errors)
    }
}
