package com.shopify.standin.backend

import com.stripe.stripeterminal.Terminal
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import java.math.BigDecimal
import java.math.RoundingMode
import java.time.Instant
import java.util.UUID
import java.util.concurrent.atomic.AtomicLong

/**
 * Part of the stand-in backend (see StandInBackend): the Admin REST API of checkouts (draft checkouts
 * created and changed by their line items, priced from the store's variants and the location's tax
 * setting; payments added; completed into an order, refused while payment is due), orders (imported, read, paid; their
 * stock moves at their own location), secure files
 * (signatures), the card vault, log upload (retail_logs.json) and bulk operations (run, read back,
 * their JSONL file served under /bulk/). Checkouts and orders are kept in the store.
 */
internal class Checkouts(private val store: Store) {
    private val ids = AtomicLong(1000)

    @Suppress("UNCHECKED_CAST")
    fun rest(method: String, path: String, body: JsonElement?): Pair<Int, JsonElement> = synchronized(store) {
        val request = body?.let { Store.plain(it) as Map<String, Any?> } ?: emptyMap()
        val parts = path.removePrefix("/admin").removePrefix("/api").removePrefix("/unstable").removePrefix("/unversioned").trim('/').removeSuffix(".json").split('/')
        val answer: Any? = when {
            parts == listOf("checkouts") && method == "POST" -> mapOf("checkout" to save(newCheckout(), request["checkout"] as Map<String, Any?>))
            parts.size == 2 && parts[0] == "checkouts" -> checkout(parts[1])?.let { c -> mapOf("checkout" to if (method == "PATCH" || method == "PUT") save(c, request["checkout"] as Map<String, Any?>) else c) }
            parts.size == 3 && parts[0] == "checkouts" && parts[2] == "shipping_rates" -> checkout(parts[1])?.let { mapOf("shipping_rates" to (Shipping.rates(store, it) ?: return@synchronized 422 to Store.json(mapOf("errors" to mapOf("shipping_address" to listOf("is required")))))) }
            // Every HTTP method on this path adds a payment. On Shopify, a GET of a checkout's
            // payments lists them and adds nothing.
            parts.size == 3 && parts[0] == "checkouts" && parts[2] == "payments" -> checkout(parts[1])?.let { mapOf("payment" to pay(it, request["payment"] as Map<String, Any?>)) }
            parts.size == 4 && parts[0] == "checkouts" && parts[2] == "payments" ->
                (checkout(parts[1])?.get("payments") as List<Map<String, Any?>>?)?.firstOrNull { it["id"].toString() == parts[3] }?.let { mapOf("payment" to it) }
            parts.size == 3 && parts[0] == "checkouts" && parts[2] == "complete" -> checkout(parts[1])?.let { c ->
                // A checkout with payment due is refused in the form the client's ErrorParser reads (base: missing_transactions).
                if (c["order_id"] == null && BigDecimal(c["payment_due"].toString()).signum() > 0) return@synchronized 422 to Store.json(mapOf("errors" to mapOf("base" to
                    listOf(mapOf("code" to "missing_transactions", "message" to "The checkout has ${c["payment_due"]} ${c["presentment_currency"]} due")))))
                mapOf("checkout" to complete(c))
            }
            parts.size == 3 && parts[0] == "checkouts" && parts[2] == "abort" -> checkout(parts[1])?.let { it["completed_at"] = null; mapOf("checkout" to it) }
            parts == listOf("orders") && method == "POST" -> mapOf("order" to importOrder(request["order"] as Map<String, Any?>))
            parts.size == 2 && parts[0] == "orders" -> order(parts[1])?.let { mapOf("order" to it) }
            parts.size == 3 && parts[0] == "orders" && parts[2] == "payments" -> order(parts[1])?.let { o ->
                val t = transaction(request["payment"] as Map<String, Any?>? ?: request, o["currency"] as String)
                (o["transactions"] as MutableList<Any?>) += t
                mapOf("job" to mapOf("id" to "gid://shopify/Job/${t["id"]}", "processing" to false))
            }
            parts == listOf("secure_files") -> emptyMap<String, Any?>()
            parts == listOf("retail_logs") -> mapOf("retail_log" to mapOf("id" to ids.incrementAndGet().also { store.list("retailLogs") += (request + ("id" to it)).toMutableMap() }))
            parts.lastOrNull() == "sessions" || path.contains("vault") -> mapOf("id" to "vault-session-${UUID.randomUUID()}")
            else -> null
        }
        if (answer == null) 404 to Store.json(mapOf("errors" to "Not Found")) else 200 to Store.json(answer)
    }

    /**
     * Mutations of the Admin GraphQL API that the checkout sends: draft orders (created, changed by
     * their line items, deleted), an order's capture, cancel and refund, a cash tracking session. The
     * answer is the payload as store objects; the operation's selection picks its fields.
     */
    @Suppress("UNCHECKED_CAST")
    fun mutation(name: String, args: Map<String, JsonElement>): Any? = synchronized(store) {
        val a = args.mapValues { Store.plain(it.value) }
        val none = emptyList<Any>()
        when (name) {
            "retailDraftOrderCreate" -> {
                val id = "gid://shopify/DraftOrder/${ids.incrementAndGet()}"
                val draft = mutableMapOf<String, Any?>("id" to id, "invoiceUrl" to "https://${store.root["domain"]}/invoices/${Store.num(id)}", "ready" to true, "status" to "OPEN",
                    "createdAt" to now(), "order" to null)
                store.list("draftOrders") += draftLines(draft, a["draftOrder"] as Map<String, Any?>)
                store.derive()
                mapOf("draftOrder" to id, "userErrors" to none)
            }
            "draftOrderUpdate" -> store.find(a["id"] as String)?.let { draftLines(it, a["input"] as Map<String, Any?>); mapOf("draftOrder" to it["id"], "userErrors" to none) }
                ?: mapOf("draftOrder" to null, "userErrors" to listOf(mapOf("field" to listOf("id"), "message" to "Draft order does not exist")))
            "draftOrderDelete" -> {
                val id = (a["input"] as Map<String, Any?>)["id"]
                val removed = store.list("draftOrders").removeIf { it["id"] == id }
                store.derive()
                mapOf("deletedId" to id.takeIf { removed }, "userErrors" to if (removed) none else listOf(mapOf("field" to listOf("id"), "message" to "Draft order does not exist")))
            }
            "orderCapture" -> {
                val input = a["input"] as Map<String, Any?>
                val order = order(Store.num(input["id"] as String).toString()) ?: return@synchronized mapOf("transaction" to null, "userErrors" to listOf(mapOf("field" to listOf("id"), "message" to "Order does not exist")))
                val parent = Store.num(input["parentTransactionId"] as String)
                val t = transaction(mapOf("amount" to input["amount"], "kind" to "capture", "gateway" to "shopify_payments", "payment_token" to "captured"), order["currency"] as String) + ("parent_id" to parent)
                (order["transactions"] as MutableList<Any?>) += t
                store.derive()
                mapOf("transaction" to "gid://shopify/OrderTransaction/${t["id"]}", "userErrors" to none)
            }
            "orderCancel" -> order(Store.num(a["orderId"] as String).toString())?.let { o ->
                o["cancelled_at"] = now()
                if (a["restock"] == true) restock(o, +1)
                store.derive()
                mapOf("job" to mapOf("id" to "gid://shopify/Job/${ids.incrementAndGet()}", "done" to true), "order" to o["admin_graphql_api_id"], "userErrors" to none)
            } ?: mapOf("job" to null, "order" to null, "userErrors" to listOf(mapOf("field" to listOf("orderId"), "message" to "Order does not exist")))
            "refundCreate" -> {
                val input = a["input"] as Map<String, Any?>
                val order = order(Store.num(input["orderId"] as String).toString()) ?: return@synchronized mapOf("order" to null, "refund" to null, "userErrors" to listOf(mapOf("field" to listOf("orderId"), "message" to "Order does not exist")))
                for (t in input["transactions"] as List<Map<String, Any?>>? ?: emptyList())
                    (order["transactions"] as MutableList<Any?>) += transaction(mapOf("amount" to t["amount"], "kind" to "refund", "gateway" to t["gateway"]), order["currency"] as String) +
                        ("parent_id" to (t["parentId"] as String?)?.let { Store.num(it) })
                store.derive()
                mapOf("order" to order["admin_graphql_api_id"], "refund" to mapOf("id" to "gid://shopify/Refund/${ids.incrementAndGet()}"), "userErrors" to none)
            }
            "cashTrackingSessionOpen" -> {
                store.list("cashTrackingSessions") += mutableMapOf("id" to "gid://shopify/CashTrackingSession/${ids.incrementAndGet()}", "device" to a["pointOfSaleDeviceId"],
                    "staffMember" to a["staffMemberId"], "balance" to a["balance"], "openingTime" to (a["time"] ?: now()))
                mapOf("userErrors" to none)
            }
            "bulkOperationRunQuery" -> {
                val id = "gid://shopify/BulkOperation/${ids.incrementAndGet()}"
                val data = store.query(GraphQl(a["query"] as String, JsonObject(emptyMap()))) { _, _ -> null }["data"] as JsonObject
                val lines = ArrayList<String>()
                fun connection(o: JsonObject): JsonObject? = if ("edges" in o) o else o.values.filterIsInstance<JsonObject>().firstNotNullOfOrNull { connection(it) }
                connection(data)?.let { c -> (c["edges"] as JsonArray).forEach { bulkLines((it as JsonObject)["node"] as JsonObject, null, lines) } }
                val file = lines.joinToString("\n", postfix = "\n")
                bulkFiles[Store.num(id).toString()] = file
                val operation = mutableMapOf<String, Any?>("__typename" to "BulkOperation", "id" to id, "clientIdentifier" to a["clientIdentifier"], "status" to "COMPLETED",
                    "url" to "https://${store.root["domain"]}/bulk/${Store.num(id)}.jsonl", "createdAt" to now(), "completedAt" to now(), "fileSize" to file.length.toString(),
                    "errorCode" to null, "rootObjectCount" to lines.count { !it.contains("\"__parentId\"") }.toString(), "objectCount" to lines.size.toString())
                store.list("bulkOperations").add(0, operation)
                store.derive()
                // The answer shows the operation as it was created; it has completed by the time it is read back.
                mapOf("bulkOperation" to operation + mapOf("status" to "CREATED", "url" to null, "completedAt" to null, "fileSize" to null, "rootObjectCount" to "0", "objectCount" to "0"),
                    "userErrors" to none)
            }
            // The compliance API: a device of a location with TSE compliance on gets its signing configuration.
            "registerDevice" -> {
                val status = store.tseDevice(args)["statusCode"]
                if (status != "DEVICE_NOT_REGISTERED" && status != "DEVICE_REGISTERED")
                    return@synchronized mapOf("configuration" to null, "userErrors" to listOf(mapOf("code" to status, "field" to "shopifyLocationId", "message" to "TSE is not available: $status")))
                val device = store.list("tseDevices").firstOrNull { it["pointOfSaleDeviceId"] == a["pointOfSaleDeviceId"] && it["shopifyLocationId"] == a["shopifyLocationId"] }
                    ?: mutableMapOf("pointOfSaleDeviceId" to a["pointOfSaleDeviceId"], "shopifyLocationId" to a["shopifyLocationId"], "configuration" to mapOf(
                        "apiKey" to "tse-key-${ids.incrementAndGet()}", "apiSecret" to UUID.randomUUID().toString(), "apiUrl" to "https://${store.root["domain"]}/tse",
                        "clientUuid" to UUID.randomUUID().toString(), "smaersUrl" to null, "tssUuid" to UUID.randomUUID().toString())).also { store.list("tseDevices") += it }
                mapOf("configuration" to device["configuration"], "userErrors" to none)
            }
            else -> error("the stand-in backend does not take the mutation $name")
        }
    }

    /** The bulk files made by bulk operations, by the operation's number. */
    val bulkFiles = HashMap<String, String>()

    /** A bulk file's lines for a node: the node without its connections, then each of their nodes with __parentId. */
    private fun bulkLines(node: JsonObject, parent: String?, out: MutableList<String>) {
        val own = node.filterValues { !(it is JsonObject && "edges" in it) }.toMutableMap()
        parent?.let { own["__parentId"] = JsonPrimitive(it) }
        out += JsonObject(own).toString()
        for (c in node.values) if (c is JsonObject && "edges" in c) (c["edges"] as JsonArray).forEach { bulkLines((it as JsonObject)["node"] as JsonObject, node["id"].text(), out) }
    }

    /** A draft order's line items from a DraftOrderInput, priced from the store's variants. */
    @Suppress("UNCHECKED_CAST")
    private fun draftLines(draft: MutableMap<String, Any?>, input: Map<String, Any?>): MutableMap<String, Any?> {
        (input["lineItems"] as List<Map<String, Any?>>?)?.let { lines ->
            draft["lineItems"] = lines.map { line ->
                val variant = store.find(line["variantId"] as String?)
                line + mapOf("originalUnitPrice" to (line["originalUnitPrice"] ?: variant?.get("price")), "title" to (line["title"] ?: variant?.get("displayName")))
            }
        }
        for (k in listOf("note", "email", "customerId", "tags", "appliedDiscount", "shippingLine", "taxExempt", "attributions")) if (k in input) draft[k] = input[k]
        return draft
    }

    private fun checkout(token: String) = store.list("checkouts").firstOrNull { it["token"] == token }
    private fun order(id: String) = store.list("orders").firstOrNull { it["id"].toString() == id || Store.num(it["admin_graphql_api_id"].toString()).toString() == id }
    private fun money(v: BigDecimal) = v.setScale(2, RoundingMode.HALF_UP).toPlainString()
    private fun now() = Instant.now().toString()

    private fun newCheckout(): MutableMap<String, Any?> {
        val token = "%032x".format(0xc0ffee00L + store.list("checkouts").size + 1) // numbered, so calls files can name a checkout
        val c = mutableMapOf<String, Any?>("token" to token, "payments" to ArrayList<Any?>(), "line_items" to emptyList<Any?>(), "total_tip_received" to "0.00",
            "web_url" to "https://${store.root["domain"]}/checkouts/$token", "payment_url" to "https://${store.root["domain"]}/checkouts/$token/payments",
            "requires_shipping" to false, "installments_eligible" to false, "buyer_accepts_marketing" to false)
        store.list("checkouts") += c
        return c
    }

    /** Takes the request's fields and prices its line items from the store. */
    @Suppress("UNCHECKED_CAST")
    private fun save(c: MutableMap<String, Any?>, request: Map<String, Any?>): MutableMap<String, Any?> {
        for ((k, v) in request) if (k != "line_items") c[k] = v
        // An applied discount with every field null clears the checkout's discount.
        if ((c["applied_discount"] as Map<String, Any?>?)?.values?.all { it == null } == true) c["applied_discount"] = null
        (request["line_items"] as List<Map<String, Any?>>?)?.let { lines ->
            c["line_items"] = lines.map { line ->
                val variant = line["variant_id"]?.let { store.find("gid://shopify/ProductVariant/${(it as Number).toLong()}") }
                val product = variant?.let { store.find(it["product"] as String) }
                line + mapOf("id" to (line["id"] ?: UUID.randomUUID().toString()), "title" to (line["title"] ?: product?.get("title")),
                    "price" to (line["price"] ?: variant?.get("price")), "product_id" to (product?.let { Store.num(it["id"] as String) } ?: line["product_id"]),
                    "taxable" to (line["taxable"] ?: variant?.get("taxable") ?: true), "requires_shipping" to false,
                    "given_tax_lines" to (line["tax_lines"] as List<*>?)?.takeIf { it.isNotEmpty() })
            }
        }
        return total(c)
    }

    /** The totals: line items less discounts, the location's tax, what the payments leave due. */
    @Suppress("UNCHECKED_CAST")
    fun total(c: MutableMap<String, Any?>): MutableMap<String, Any?> {
        val location = store.find("gid://shopify/Location/${c["location_id"]}") ?: store.list("locations").first()
        val rate = BigDecimal(location["taxRate"]?.toString() ?: "0")
        val included = store.root["taxesIncluded"] == true
        val lines = c["line_items"] as List<MutableMap<String, Any?>>
        var items = BigDecimal.ZERO; var tax = BigDecimal.ZERO
        val full = lines.sumOf { BigDecimal(it["price"]?.toString() ?: "0").multiply(BigDecimal((it["quantity"] as Number).toInt())) }
        // The applied discount's amount: a percentage of the line items (less their own discounts) or a fixed amount, at most their total; it is shared over the lines before tax.
        val net = lines.sumOf { LineDiscounts.net(it) }
        val off = (c["applied_discount"] as Map<String, Any?>?)?.let { d -> BigDecimal(d["value"]?.toString() ?: "0").let { v -> if (d["value_type"] == "percentage") net * v / BigDecimal(100) else v }.min(net).setScale(2, RoundingMode.HALF_UP)
            .also { c["applied_discount"] = d + ("amount" to money(it)) } } ?: BigDecimal.ZERO
        for (line in lines) {
            val amount = LineDiscounts.net(line).let { if (off.signum() == 0) it else it - it * off / net }
            items += amount
            if (line["taxable"] != false) {
                // Tax lines the client gives (it sends them once one is switched off, at 0) stand as given.
                val given = line["given_tax_lines"] as List<Map<String, Any?>>?
                val t = given?.sumOf { BigDecimal(it["price"].toString()) } ?: if (included) amount - amount.divide(BigDecimal.ONE + rate, 2, RoundingMode.HALF_UP) else amount.multiply(rate)
                tax += t
                line["tax_lines"] = given ?: if (rate.signum() == 0) emptyList() else listOf(mapOf("price" to money(t), "rate" to rate.toPlainString(), "title" to location["taxName"]))
            }
        }
        val (shipping, shippingTax) = Shipping.line(store, c, rate, location["taxName"], included)
        tax += shippingTax
        val total = (if (included) items else items + tax) + shipping
        val paid = (c["payments"] as List<Map<String, Any?>>).mapNotNull { it["transaction"] as Map<String, Any?>? }
            .filter { it["status"] == "success" && it["kind"] != "void" }.sumOf { BigDecimal(it["amount"].toString()) }
        c += mapOf("total_line_items_price" to money(full), "discounted_sum_items" to money(items), "total_tax" to money(tax), "total_price" to money(total),
            "taxes_included" to included, "payment_due" to money((total - paid).max(BigDecimal.ZERO)), "updated_at" to now(),
            "presentment_currency" to (c["presentment_currency"] ?: store.root["currency"]),
            "tax_lines" to if (rate.signum() == 0) emptyList() else listOf(mapOf("price" to money(tax), "rate" to rate.toPlainString(), "title" to location["taxName"])))
        return c
    }

    @Suppress("UNCHECKED_CAST")
    private fun pay(c: MutableMap<String, Any?>, request: Map<String, Any?>): Map<String, Any?> {
        val payment = mutableMapOf("id" to ids.incrementAndGet(), "unique_token" to request["unique_token"], "fraudulent" to false,
            "transaction" to transaction(request, c["presentment_currency"] as String))
        (c["payments"] as MutableList<Any?>) += payment
        total(c)
        return payment + mapOf("checkout" to c)
    }

    /**
     * A successful transaction for a payment request: cash (with change), a card, a gift card or a custom method. A card
     * payment's details are those of the card its payment token names at the card processor (the card reader SDK's
     * simulated account); a request that names none has none.
     */
    fun transaction(p: Map<String, Any?>, currency: String): MutableMap<String, Any?> {
        val card = ((p["payment_token"] as? Map<*, *>)?.get("value") as String?)?.let { Terminal.paymentIntent(it) }?.charges?.firstOrNull()?.paymentMethodDetails
            ?.let { it.cardPresentDetails ?: it.interacPresentDetails }
        val gateway = when {
            p["amount_in"] != null || p["method"] == "cash" -> "cash"
            p["gift_card"] != null -> "gift_card"
            p["custom_method"] != null -> (p["custom_method"] as Map<*, *>)["name"]
            p["payment_token"] != null || p["payment_device"] != null || p["session_id"] != null -> "shopify_payments"
            else -> p["gateway"] ?: "manual"
        }
        val kind = p["kind"] ?: if (p["emv_action"] == "authorization" || p["auto_finalize"] == false && gateway == "shopify_payments") "authorization" else "sale"
        // Every transaction is made with status "success", whatever the amount or card. On
        // Shopify, a declined or failed payment gives a failure status instead.
        return mutableMapOf("id" to ids.incrementAndGet(), "currency" to currency, "amount" to p["amount"], "amount_in" to p["amount_in"], "amount_out" to p["amount_out"],
            "gateway" to gateway, "kind" to kind, "status" to "success", "unique_token" to p["unique_token"], "created_at" to now(),
            "authorization" to "auth-${ids.get()}", "test" to (p["test"] ?: false), "card_source" to p["card_source"],
            "payment_details" to card?.let { mapOf("credit_card_number" to "•••• •••• •••• ${it.last4}", "credit_card_company" to it.brand?.replaceFirstChar(Char::uppercase)) })
    }

    @Suppress("UNCHECKED_CAST")
    private fun complete(c: MutableMap<String, Any?>): Map<String, Any?> {
        if (c["order_id"] == null) {
            val transactions = (c["payments"] as List<Map<String, Any?>>).mapNotNull { it["transaction"] }
            val order = newOrder(c["presentment_currency"] as String, c["line_items"] as List<Map<String, Any?>>, transactions, c["total_price"], c["total_tip_received"], c["note"], c["device_id"], c["location_id"])
            c += mapOf("order_id" to order["id"], "order" to order, "completed_at" to now(), "completion_requested_at" to now())
        }
        return c
    }

    @Suppress("UNCHECKED_CAST")
    private fun importOrder(o: Map<String, Any?>): Map<String, Any?> {
        val lines = o["line_items"] as List<Map<String, Any?>>? ?: emptyList()
        val transactions = (o["transactions"] as List<Map<String, Any?>>? ?: emptyList()).map { transaction(it, (o["currency"] ?: store.root["currency"]) as String) }
        val total = o["total_price"] ?: money(lines.sumOf { BigDecimal(it["price"]?.toString() ?: "0").multiply(BigDecimal((it["quantity"] as Number).toInt())) })
        return newOrder((o["currency"] ?: store.root["currency"]) as String, lines, transactions, total, o["total_tip_received"] ?: "0.00", o["note"], o["device_id"], o["location_id"])
    }

    /**
     * An order, numbered after the shop's last one, at [location] (a location id or gid; none: the shop's first location);
     * its variants' stock at that location goes down.
     */
    fun newOrder(currency: String, lines: List<Map<String, Any?>>, transactions: List<Any?>, total: Any?, tip: Any?, note: Any?, device: Any?, location: Any?): Map<String, Any?> {
        val orders = store.list("orders")
        val id = ids.incrementAndGet()
        val order = mutableMapOf("id" to id, "admin_graphql_api_id" to "gid://shopify/Order/$id", "name" to "#${1001 + orders.size}", "currency" to currency,
            "order_status_url" to "https://${store.root["domain"]}/orders/$id", "transactions" to transactions.toMutableList(), "current_total_price" to total,
            "total_tip_received" to (tip ?: "0.00"), "note" to note, "device_id" to device, "location_id" to (location ?: store.list("locations").first()["id"])?.let { Store.num(it.toString()) },
            "line_items" to lines.map { mapOf("id" to ids.incrementAndGet(), "variant_id" to it["variant_id"], "title" to it["title"], "quantity" to it["quantity"], "price" to it["price"]) })
        orders += order
        restock(order, -1)
        store.derive()
        return order
    }

    /**
     * Moves an order's quantities in or out of the stock at the order's location; the variant and that inventory level are
     * updated now (so an incremental sync asks for them).
     */
    @Suppress("UNCHECKED_CAST")
    private fun restock(order: Map<String, Any?>, sign: Int) {
        val loc = "gid://shopify/Location/${order["location_id"]}"
        for (line in order["line_items"] as List<Map<String, Any?>>) {
            val variant = line["variant_id"]?.let { store.find("gid://shopify/ProductVariant/${(it as Number).toLong()}") } ?: continue
            val stock = variant.getOrPut("inventory") { LinkedHashMap<String, Any?>() } as MutableMap<String, Any?>
            stock[loc] = ((stock[loc] as Number?)?.toLong() ?: 0) + sign * (line["quantity"] as Number).toLong()
            val levelsUpdated = variant.getOrPut("inventoryUpdatedAt") { store.list("locations").associateTo(LinkedHashMap()) { it["id"] to variant["updatedAt"] } } as MutableMap<String, Any?>
            levelsUpdated[loc] = now()
            variant["updatedAt"] = levelsUpdated[loc]
        }
    }
}
