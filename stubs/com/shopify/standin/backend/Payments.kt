package com.shopify.standin.backend

import kotlinx.serialization.json.JsonElement

/**
 * Part of the stand-in backend (see StandInBackend): the buyer's side of a Shop Pay installments
 * checkout. The POS hands the buyer a draft order's invoice URL; here the buyer pays it as soon as
 * the POS reads the draft order back (the `draftOrder` query it polls): the draft order is completed
 * into an order of its lines at its location, whose total is the draft's lines less their discounts and
 * the draft's discount, plus its shipping line and the location's tax (priced as a classic checkout),
 * and whose payment is authorized through Shop Pay installments, for the POS to capture.
 */
internal class Payments(private val store: Store, private val checkouts: Checkouts) {
    /** Called before each GraphQL request: a read of an open draft order completes it. */
    fun beforeQuery(query: String, variables: Map<String, Any?>) = synchronized(store) {
        // Merely reading an open draft order completes it as paid, with no buyer action. On
        // Shopify a draft order stays OPEN until its invoice is actually paid.
        if (!query.trimStart().startsWith("query draftOrder")) return@synchronized
        val draft = store.find(variables["id"] as String?)?.takeIf { it["status"] == "OPEN" } ?: return@synchronized
        // The draft order as a classic checkout (its lines with their discounts, its discount and shipping line, its location), priced as one.
        @Suppress("UNCHECKED_CAST") val discount = draft["appliedDiscount"] as Map<String, Any?>?
        @Suppress("UNCHECKED_CAST") val shipping = draft["shippingLine"] as Map<String, Any?>?
        @Suppress("UNCHECKED_CAST")
        val c = mutableMapOf<String, Any?>("token" to draft["id"], "payments" to emptyList<Any>(), "location_id" to ((draft["attributions"] as Map<*, *>?)?.get("retail") as Map<*, *>?)?.get("locationId")?.let { Store.num(it.toString()) },
            "line_items" to (draft["lineItems"] as List<Map<String, Any?>>? ?: emptyList()).map { line ->
                mutableMapOf("variant_id" to (line["variantId"] as String?)?.let { Store.num(it) }, "title" to line["title"], "quantity" to line["quantity"],
                    "price" to line["originalUnitPrice"].toString(), "taxable" to (line["taxable"] != false && draft["taxExempt"] != true),
                    "applied_discounts" to listOfNotNull((line["appliedDiscount"] as Map<*, *>?)?.let { mapOf("amount" to it["amount"]) }))
            },
            "applied_discount" to discount?.let { mapOf("value" to it["value"], "value_type" to if (it["valueType"] == "PERCENTAGE") "percentage" else "fixed_amount") },
            "shipping_line" to shipping?.let { mapOf("custom" to true, "title" to it["title"], "price" to it["price"]) })
        val total = checkouts.total(c)["total_price"]
        val currency = store.root["currency"] as String
        val paid = checkouts.transaction(mapOf("amount" to total, "kind" to "authorization", "gateway" to "shop_pay_installments"), currency)
        @Suppress("UNCHECKED_CAST") val order = checkouts.newOrder(currency, c["line_items"] as List<Map<String, Any?>>, listOf(paid), total, "0.00", draft["note"], null, c["location_id"])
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
