/*
 * Keeps the shop as plain maps and lists parsed from JSON and answers each GraphQL operation by
 * walking its selection over them. Unlike the Shopify Admin API, an answer holds only data: it
 * never carries an errors list or the query cost extension, and a field the store lacks comes back
 * as null instead of being rejected.
 */
package com.shopify.standin.backend

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.longOrNull

/**
 * Part of the stand-in backend (see StandInBackend): the shop's data in memory, loaded from store.json
 * beside this file, and the GraphQL answers computed from it. Loading derives what the Admin API
 * computes (a variant's product, inventory item and levels, a product's totals and price range, the
 * prices per location, a location's staff, a smart grid tile's product or collection) so the queries
 * read them as fields.
 */
internal class Store(source: String) {
    val root: MutableMap<String, Any?> = plain(Json.parseToJsonElement(source)) as MutableMap<String, Any?>
    private val byId = HashMap<String, MutableMap<String, Any?>>()

    init { derive() }

    @Suppress("UNCHECKED_CAST")
    fun list(key: String) = root.getOrPut(key) { ArrayList<Any?>() } as MutableList<MutableMap<String, Any?>>
    fun find(id: String?) = byId[id]

    /** Recomputes the derived fields and the id index (after loading and after each change). */
    @Synchronized
    fun derive() {
        byId.clear()
        val locations = list("locations").map { it["id"] as String }
        for ((key, type) in COLLECTIONS) list(key).forEach { it["__typename"] = type; index(it) }
        fun money(a: Any?) = mapOf("amount" to a.toString(), "currencyCode" to root["currency"])
        for (p in list("products")) {
            @Suppress("UNCHECKED_CAST") val variants = p["variants"] as MutableList<MutableMap<String, Any?>>
            for (v in variants) {
                v["__typename"] = "ProductVariant"; v["product"] = p["id"]; v["publishedAt"] = p["createdAt"]
                v["displayName"] = if (variants.size == 1) p["title"] else "${p["title"]} - ${v["title"]}"
                @Suppress("UNCHECKED_CAST") val stock = v["inventory"] as Map<String, Any?>? ?: emptyMap()
                val itemId = (v["id"] as String).replace("ProductVariant", "InventoryItem")
                v["inventoryQuantity"] = stock.values.sumOf { (it as Number).toInt() }
                v["inventoryItem"] = itemId
                val levels = locations.associateWith { loc ->
                    val n = (stock[loc] as Number?)?.toInt() ?: 0
                    mutableMapOf<String, Any?>("__typename" to "InventoryLevel", "id" to "gid://shopify/InventoryLevel/${num(itemId)}${num(loc)}",
                        "updatedAt" to ((v["inventoryUpdatedAt"] as Map<*, *>?)?.get(loc) ?: v["updatedAt"]), "available" to n, "incoming" to 0, "item" to itemId,
                        "quantities" to listOf("available", "on_hand", "committed", "incoming").map { mapOf("name" to it, "quantity" to if (it == "committed" || it == "incoming") 0 else n) })
                }
                index(mutableMapOf("__typename" to "InventoryItem", "id" to itemId, "tracked" to p["tracksInventory"], "variant" to v["id"], "inventoryLevel" to levels))
                v["priceUpdatedAt"] = v["updatedAt"]
                v["contextualPricing"] = locations.associateWith { mapOf("price" to money(v["price"]), "compareAtPrice" to v["compareAtPrice"]?.let { money(it) }, "priceUpdatedAt" to v["updatedAt"]) }
                index(v)
            }
            val prices = variants.map { (it["price"] as String).toBigDecimal() }
            val currency = root["currency"]
            p["legacyResourceId"] = num(p["id"] as String).toString()
            p["totalVariants"] = variants.size
            p["totalInventory"] = variants.sumOf { it["inventoryQuantity"] as Int }
            p["totalAvailableInventory"] = locations.associateWith { loc -> variants.sumOf { inventoryAt(it, loc) } }
            p["hasInStockVariants"] = locations.associateWith { loc -> variants.any { inventoryAt(it, loc) > 0 } }
            p["hasOnlyDefaultVariant"] = variants.size == 1
            p["priceRangeV2"] = mapOf("minVariantPrice" to mapOf("amount" to prices.min().toPlainString(), "currencyCode" to currency),
                "maxVariantPrice" to mapOf("amount" to prices.max().toPlainString(), "currencyCode" to currency))
            // The location's prices: the variants' own (the store has no catalogs).
            p["priceUpdatedAt"] = variants.maxOf { it["updatedAt"].toString() }
            p["contextualPricing"] = locations.associateWith {
                val (min, max) = money(prices.min().toPlainString()) to money(prices.max().toPlainString())
                mapOf("minVariantPricing" to mapOf("price" to min), "maxVariantPricing" to mapOf("price" to max),
                    "priceRange" to mapOf("minVariantPrice" to min, "maxVariantPrice" to max, "priceUpdatedAt" to p["priceUpdatedAt"]))
            }
        }
        for (c in list("collections")) {
            @Suppress("UNCHECKED_CAST") val members = (c["products"] as List<String>).mapNotNull { byId[it] }
            c["productsCount"] = members.size
            c["productsOnCurrentPublicationCount"] = members.count { it["publishedOnCurrentPublication"] == true && it["status"] == "ACTIVE" }
            c["publishedOnCurrentPublication"] = true
        }
        // A smart grid tile's referenceable: the product or collection that the tile names.
        for (layout in list("smartGridLayouts")) for (row in layout["tilesWithReferenceables"] as List<*>) for (t in row as List<*>) {
            @Suppress("UNCHECKED_CAST") val tile = t as MutableMap<String, Any?>
            tile["referenceable"] = (tile["tile"] as Map<*, *>).let { it["productId"] ?: it["collectionId"] }
        }
        @Suppress("UNCHECKED_CAST") val privateData = root.getOrPut("retailPrivateData") { LinkedHashMap<String, Any?>() } as MutableMap<String, Any?>
        privateData["publication"] = mapOf("products" to list("products"))
        privateData["paymentProviders"] = list("paymentProviders")
        privateData["publishedProductVariants"] = list("products").flatMap { it["variants"] as List<*> }
        privateData["productTranslations"] = list("products").filter { (it["translations"] as List<*>?).orEmpty().isNotEmpty() }
        privateData["productVariantTranslations"] = (privateData["publishedProductVariants"] as List<*>).filter { ((it as Map<*, *>)["translations"] as List<*>?).orEmpty().isNotEmpty() }
        root["retailNativeSync"] = mapOf("__typename" to "RetailNativeSync")
        @Suppress("UNCHECKED_CAST") (root.getOrPut("shop") { LinkedHashMap<String, Any?>() } as MutableMap<String, Any?>).putAll(mapOf("staffMembers" to list("staffMembers"), "taxesIncluded" to root["taxesIncluded"]))
        orderNodes()
        root["taxRatesForLocation"] = list("locations").associate { loc ->
            loc["id"] to mapOf("generalTaxRates" to listOf(mapOf("rate" to (loc["taxRate"] as String).toDouble(), "code" to loc["taxName"], "zoneType" to "COUNTRY", "applicationType" to "NORMAL")),
                "taxOverrides" to emptyList<Any>(), "roundingMode" to "LINE_ITEM", "taxRules" to emptyList<Any>())
        }
        root["productVariants"] = list("products").flatMap { it["variants"] as List<*> }
        for (loc in list("locations")) {
            loc["staffMembers"] = list("staffMembers").filter { loc["id"] in (it["locations"] as List<*>) }.map { mapOf("id" to it["id"], "staffMember" to it["id"]) }
            loc["inventoryLevels"] = (root["productVariants"] as List<*>).map { v -> (byId[(v as Map<*, *>)["inventoryItem"]]!!["inventoryLevel"] as Map<*, *>)[loc["id"]] }
        }
    }

    /** The Admin GraphQL form of the orders that checkouts made (kept in their REST form): Order and OrderTransaction nodes. */
    @Suppress("UNCHECKED_CAST")
    private fun orderNodes() {
        for (o in list("orders")) {
            val currency = o["currency"]
            fun money(a: Any?) = a?.let { mapOf("amount" to it.toString(), "currencyCode" to currency) }
            val transactions = (o["transactions"] as List<Map<String, Any?>>).map { t ->
                // A card transaction's details: those its payment request gave (Checkouts.transaction), or none.
                val card = (t["payment_details"] as Map<*, *>?)?.let { it["credit_card_company"].toString() to it["credit_card_number"].toString().takeLast(4) }
                mutableMapOf<String, Any?>("__typename" to "OrderTransaction", "id" to "gid://shopify/OrderTransaction/${t["id"]}", "kind" to t["kind"].toString().uppercase(),
                    "gateway" to t["gateway"], "formattedGateway" to t["gateway"], "status" to t["status"].toString().uppercase(), "accountNumber" to card?.let { "•••• ${it.second}" },
                    "amountSet" to mapOf("presentmentMoney" to money(t["amount"]), "shopMoney" to money(t["amount"])), "amountOut" to money(t["amount_out"]),
                    "paymentProvider" to null, "user" to null, "authorizationCode" to t["authorization"], "receiptJson" to "{}",
                    "paymentDetails" to card?.let { mapOf("__typename" to "CardPaymentDetails", "cardBrand" to it.first.lowercase(), "last4" to it.second, "paymentMethodName" to "card") },
                    "parentTransaction" to t["parent_id"]?.let { "gid://shopify/OrderTransaction/$it" }).also { index(it) }
            }
            val paid = transactions.filter { it["status"] == "SUCCESS" && it["kind"] in listOf("SALE", "CAPTURE") }
                .sumOf { ((it["amountSet"] as Map<*, *>)["shopMoney"] as Map<*, *>)["amount"].toString().toBigDecimal() }
            val total = o["current_total_price"].toString().toBigDecimal()
            index(mutableMapOf("__typename" to "Order", "id" to o["admin_graphql_api_id"], "legacyResourceId" to o["id"].toString(), "name" to o["name"], "customer" to null,
                "currencyCode" to currency, "totalPriceSet" to mapOf("presentmentMoney" to money(total), "shopMoney" to money(total)),
                "transactions" to transactions, "fullyPaid" to (paid >= total), "note" to o["note"], "cancelledAt" to o["cancelled_at"]))
        }
    }

    /**
     * The preflight of a sync: for the collection a field names, its newest update and whether it is
     * newer than the one the app knows (input.lastKnownUpdate); events and translations: none kept.
     */
    private fun preflight(name: String, args: Map<String, JsonElement>): Map<String, Any?> {
        val known = ((args["input"] as? JsonObject)?.get("lastKnownUpdate")).text() ?: ""
        val items: List<*> = when (name) {
            "products" -> list("products")
            "productVariants", "productVariantPrices", "productPrices" -> root["productVariants"] as List<*>
            "retailRoles" -> list("retailRoles")
            "staffMembers" -> list("staffMembers")
            else -> list("deletionEvents").takeIf { name.endsWith("DeletionEvents") } ?: emptyList<Any>()
        }
        val newest = items.mapNotNull { (it as Map<*, *>)["updatedAt"] ?: it["occurredAt"] }.maxOfOrNull { it.toString() }
        return mapOf("__typename" to if (name.endsWith("Prices")) "RetailNativeSyncStatusTypeWithBulkUpdateFields" else "RetailNativeSyncStatusType", "fullSyncRequired" to false, "mostRecentUpdated" to newest, "updateRequired" to (newest != null && newest > known))
    }

    /**
     * The compliance API's device status: the location must have TSE compliance on (retailPrivateData's
     * complianceRequiredV2), then the device is registered or not (tseDevices, added by registerDevice).
     */
    fun tseDevice(args: Map<String, JsonElement>): Map<String, Any?> {
        val loc = args["shopifyLocationId"]?.str
        @Suppress("UNCHECKED_CAST") val compliance = (root["retailPrivateData"] as Map<String, Any?>)["complianceRequiredV2"] as Map<String, Map<String, Any?>>
        val device = list("tseDevices").firstOrNull { it["pointOfSaleDeviceId"] == args["pointOfSaleDeviceId"]?.str && it["shopifyLocationId"] == loc }
        val status = when {
            find(loc) == null -> "LOCATION_NOT_FOUND"
            compliance[loc]?.get("tseCompliance") != true -> "LOCATION_NOT_ENABLED"
            device == null -> "DEVICE_NOT_REGISTERED"
            else -> "DEVICE_REGISTERED"
        }
        return mapOf("statusCode" to status, "configuration" to device?.get("configuration"))
    }

    private fun inventoryAt(v: Map<String, Any?>, loc: String) = ((v["inventory"] as Map<*, *>?)?.get(loc) as Number?)?.toInt() ?: 0
    private fun index(o: MutableMap<String, Any?>) { (o["id"] as? String)?.let { byId[it] = o } }

    /** The answer of one GraphQL operation: {"data": ...} computed from the store. */
    @Synchronized
    fun query(q: GraphQl, mutations: (GraphQl.Field, Map<String, JsonElement>) -> Any?): JsonObject {
        val data = LinkedHashMap<String, JsonElement>()
        for (f in q.fields(q.selection, null)) {
            val value = if (q.kind == "mutation") mutations(f, q.args(f)) else field(root, f, q.args(f))
            data[f.alias ?: f.name] = answer(q, f, value)
        }
        return JsonObject(mapOf("data" to JsonObject(data)))
    }

    /** A field's raw value on an object, its arguments applied. */
    private fun field(o: Map<String, Any?>, f: GraphQl.Field, args: Map<String, JsonElement>): Any? {
        val name = ALIASES[f.name] ?: f.name
        if (o["__typename"] == "RetailNativeSync") return preflight(name, args)
        if (o === root && name == "deviceStatus") return tseDevice(args)
        // enabledFlags(names: [...]): for each name asked, whether the store lists it as enabled.
        if (name == "enabledFlags") return (args["names"] as JsonArray).map { it.str in (o[name] as List<*>) }
        var v = when {
            name == "__typename" -> o["__typename"]
            name in o -> o[name]
            o["${name}s"] is List<*> -> (o["${name}s"] as List<*>).firstOrNull { matches(it, args) }
            else -> null
        }
        // A value kept per location: the location that the arguments name.
        if (v is Map<*, *> && v.keys.any { it.toString().startsWith("gid://shopify/Location/") }) v = args.values.flatMap { if (it is JsonObject) it.values else listOf(it) }.firstNotNullOfOrNull { a -> v.takeIf { a.str in it }?.get(a.str) }
        val connection = f.selection?.any { it is GraphQl.Field && it.name in setOf("edges", "nodes", "pageInfo") } == true
        if (v is List<*> && connection) return page(v, args)
        if (v is List<*>) v = v.filter { matches(it, args) }.take(args["first"]?.int ?: v.size)
        return v
    }

    /** Whether an element matches the arguments that name its fields (an input object: its fields). */
    private fun matches(e: Any?, args: Map<String, JsonElement>): Boolean {
        val o = (if (e is String) byId[e] else e) as? Map<*, *> ?: return true
        return args.all { (k, a) ->
            when {
                a is JsonNull -> true
                a is JsonObject -> matches(o, a)
                a is JsonArray && k.removeSuffix("s") in o -> o[k.removeSuffix("s")].toString() in a.map { it.str }
                k in o && o[k] !is Map<*, *> && o[k] !is List<*> -> o[k].toString() == a.str
                else -> true
            }
        }
    }

    /** A connection page: {edges: [{cursor, node}], pageInfo} as first/after/sortKey/reverse/query ask. */
    private fun page(all: List<*>, args: Map<String, JsonElement>): Map<String, Any?> {
        var items = all.map { if (it is String) byId[it] ?: it else it }.filter { search(it as Map<*, *>, args["query"]?.str) }
        // minimumUpdatedAt (minimumPublishedAt ...): the items whose updatedAt (publishedAt ...) is later.
        for ((k, a) in args) if (k.startsWith("minimum") && a.str != null) {
            val field = k.removePrefix("minimum").replaceFirstChar(Char::lowercase)
            items = items.filter { ((it as Map<*, *>)[field] ?: return@filter true).toString() > a.str!! }
        }
        args["sortKey"]?.str?.let { key ->
            val field = key.lowercase().split('_').mapIndexed { i, s -> if (i == 0) s else s.replaceFirstChar(Char::uppercase) }.joinToString("")
            items = items.sortedWith(compareBy { sortValue((it as Map<*, *>)[field]) })
        }
        if (args["reverse"].let { (it as? JsonPrimitive)?.booleanOrNull } == true) items = items.reversed()
        val cursors = items.map { cursor(it) }
        val from = args["after"]?.str?.let { cursors.indexOf(it) + 1 } ?: 0
        // Unlike the Admin API, which rejects a connection that has neither first nor last, this
        // gives every item. Here last is read like first, counting from the start of the list
        // instead of taking the final items as GraphQL cursor connections do. A before argument is
        // ignored.
        val size = args["first"]?.int ?: args["last"]?.int ?: items.size
        val shown = items.drop(from).take(size)
        return mapOf("edges" to shown.map { mapOf("cursor" to cursor(it), "node" to it) },
            "nodes" to shown,
            "pageInfo" to mapOf("hasNextPage" to (from + size < items.size), "hasPreviousPage" to (from > 0),
                "startCursor" to shown.firstOrNull()?.let { cursor(it) }, "endCursor" to shown.lastOrNull()?.let { cursor(it) }))
    }

    private fun cursor(o: Any?) = java.util.Base64.getEncoder().encodeToString(((o as Map<*, *>)["id"] ?: o.hashCode()).toString().toByteArray())
    private fun sortValue(v: Any?): Comparable<*> = v as? Number as? Comparable<*> ?: v?.toString()?.let { s -> num(s).takeIf { s.startsWith("gid:") } ?: s } ?: ""

    /** A search query: terms `field:value`, `field:>'value'` (>, >=, <, <=) joined by AND; unknown fields match. */
    private fun search(o: Map<*, *>, query: String?): Boolean = query.isNullOrBlank() || query.split(Regex("\\s+AND\\s+")).all { term ->
        val m = Regex("([a-z_]+):(>=|<=|>|<)?'?([^']*)'?").matchEntire(term.trim()) ?: return@all true
        // Only AND joins terms, unlike Shopify's search syntax, which also reads OR and NOT. Such
        // words either end up inside the compared value or break the field:value shape, and a term
        // without that shape matches every item.
        val (name, op, value) = m.destructured
        val key = name.split('_').mapIndexed { i, s -> if (i == 0) s else s.replaceFirstChar(Char::uppercase) }.joinToString("")
        val have = (if (key == "id") num(o["id"].toString()) else o[key])?.toString() ?: return@all true
        val c = have.toBigDecimalOrNull()?.let { a -> value.toBigDecimalOrNull()?.let { a.compareTo(it) } } ?: have.compareTo(value)
        when (op) { ">" -> c > 0; ">=" -> c >= 0; "<" -> c < 0; "<=" -> c <= 0; else -> have.equals(value, ignoreCase = true) }
    }

    /** The JSON answer of a field: the value with its sub-selection applied. */
    fun answer(q: GraphQl, f: GraphQl.Field, value: Any?): JsonElement {
        val v = if (value is String && f.selection != null) byId[value] else value
        val sel = f.selection ?: return json(v)
        return when (v) {
            is List<*> -> JsonArray(v.map { answer(q, f, it) })
            is Map<*, *> -> {
                @Suppress("UNCHECKED_CAST") val o = v as Map<String, Any?>
                JsonObject(q.fields(sel, o["__typename"] as String?).associate { sub -> (sub.alias ?: sub.name) to answer(q, sub, field(o, sub, q.args(sub))) })
            }
            else -> JsonNull
        }
    }

    companion object {
        val COLLECTIONS = mapOf("locations" to "Location", "products" to "Product", "staffMembers" to "StaffMember", "retailRoles" to "RetailRole",
            "paymentProviders" to "RetailPaymentProvider", "collections" to "Collection", "retailPaymentPartnerReaders" to "RetailPaymentPartnerReader", "draftOrders" to "DraftOrder", "bulkOperations" to "BulkOperation")
        val TYPENAMES = COLLECTIONS.values + listOf("ProductVariant", "InventoryLevel", "InventoryItem", "Order", "OrderTransaction")
        /** Root and field names that read another name of the store. */
        val ALIASES = mapOf("retailLocationV2" to "location", "currentBulkOperationByClientIdentifier" to "bulkOperation")

        fun num(gid: String) = gid.substringAfterLast('/').substringBefore('?').toLongOrNull() ?: 0L

        fun plain(e: JsonElement): Any? = when (e) {
            is JsonObject -> e.mapValuesTo(LinkedHashMap()) { plain(it.value) }
            is JsonArray -> e.mapTo(ArrayList()) { plain(it) }
            JsonNull -> null
            is JsonPrimitive -> if (e.isString) e.content else e.booleanOrNull ?: e.longOrNull ?: e.doubleOrNull
        }

        fun json(v: Any?): JsonElement = when (v) {
            null -> JsonNull
            is JsonElement -> v
            is Map<*, *> -> JsonObject(v.entries.associate { it.key.toString() to json(it.value) })
            is List<*> -> JsonArray(v.map { json(it) })
            is Number -> JsonPrimitive(v)
            is Boolean -> JsonPrimitive(v)
            else -> JsonPrimitive(v.toString())
        }
    }
}
