package com.shopify.standin.backend

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Part of the stand-in backend (see StandInBackend): the checkout GraphQL API of Checkout One
 * (/checkouts/unstable/graphql). A session starts with a token; each negotiation (the session named by
 * the X-Checkout-One-Session-Token header) is computed from its purchase proposal and the store:
 * merchandise lines priced from the variants, custom discounts taken off before tax as in the classic
 * flow (a cart discount shared over the lines, a line's own discount off that line), delivery, tax at
 * the attributed location's rate, payment lines against the amount due, and negotiation errors where
 * the input is wrong (an unknown variant, payments over the amount due). The answer is the seller's
 * proposal as objects of the checkout schema, cut to the operation's selection (GraphQl, Store.answer).
 */
internal class CheckoutOne(private val store: Store, private val checkouts: Checkouts) {
    private val sessions = HashMap<String, MutableMap<String, Any?>>()

    fun answer(token: String?, request: JsonObject): JsonElement = synchronized(store) {
        val q = GraphQl(request["query"].text() ?: error("no query"), request["variables"] as? JsonObject ?: JsonObject(emptyMap()))
        q.objectType = ::isObjectType
        val data = LinkedHashMap<String, JsonElement>()
        for (f in q.fields(q.selection, null)) {
            val value: Any? = when (f.name) {
                "startSession" -> start(plain(q.args(f)["input"]))
                "submitForCompletion" -> submit(session(token), plain(q.args(f)["input"]))
                "receipt" -> receipt(q.args(f)["receiptId"].text())
                "session" -> {
                    val negotiate = q.fields(f.selection!!, null).first { it.name == "negotiate" }
                    mapOf("negotiate" to negotiate(session(token), plain(q.args(negotiate)["input"])))
                }
                else -> error("the stand-in backend does not answer ${f.name}")
            }
            data[f.alias ?: f.name] = store.answer(q, f, value)
        }
        JsonObject(mapOf("data" to JsonObject(data)))
    }

    private fun session(token: String?) = sessions[token] ?: error("no session $token")

    /** A new session: a merchant-driven one, or one that takes further payments for an order. */
    @Suppress("UNCHECKED_CAST")
    private fun start(input: Map<String, Any?>): Map<String, Any?> {
        val token = "c1-session-%04d".format(sessions.size + 1)
        val order = ((input["sessionType"] as Map<String, Any?>?)?.get("order") as Map<String, Any?>?)?.get("orderId") as String?
        sessions[token] = mutableMapOf("token" to token, "order" to order)
        return mapOf("__typename" to "NegotiationResultAvailable", "sessionToken" to token)
    }

    /**
     * Submit for completion: the proposal negotiated again from the input; with errors it is rejected,
     * otherwise its payments are taken: a session's first submit makes the order (as the classic
     * completion does, Checkouts.newOrder), an order session's adds them to its order. The receipt
     * names the order.
     */
    @Suppress("UNCHECKED_CAST")
    private fun submit(session: MutableMap<String, Any?>, input: Map<String, Any?>): Map<String, Any?> {
        val negotiation = negotiate(session, mapOf("purchaseProposal" to input))
        val errors = (negotiation["errors"] as List<Map<String, Any?>>)
        if (errors.isNotEmpty())
            return mapOf("__typename" to "SubmitRejected", "sellerProposal" to (negotiation["result"] as Map<String, Any?>)["sellerProposal"], "errors" to errors)
        val payments = session["payments"] as List<Map<String, Any?>>
        // The same payments submitted again: already accepted, with the receipt they had.
        if (payments.isEmpty() && session["receipt"] != null) return mapOf("__typename" to "SubmitAlreadyAccepted", "receipt" to session["receipt"])
        session["taken"] = (session["taken"] as Set<*>? ?: emptySet<Any>()) + payments.map { (it["line"] as Map<*, *>)["stableId"] }
        val currency = store.root["currency"] as String
        val transactions = payments.map { checkouts.transaction(it - "line", currency) }
        val order = (session["order"] as String?)?.let { id -> store.list("orders").firstOrNull { it["admin_graphql_api_id"] == id } }
        val gid = if (order != null) {
            (order["transactions"] as MutableList<Any?>).addAll(transactions)
            store.derive()
            order["admin_graphql_api_id"]
        } else {
            val lines = (session["lines"] as List<Map<String, Any?>>).map { line ->
                val variant = line["variant"] as Map<String, Any?>
                mapOf("variant_id" to Store.num(variant["id"] as String), "title" to variant["displayName"], "quantity" to line["quantity"], "price" to variant["price"])
            }
            val total = ((session["proposal"] as Map<String, Any?>)["total"] as Map<String, Any?>)["value"].let { (it as Map<String, Any?>)["amount"] }
            (session["proposal"] as Map<String, Any?>).let { p -> ((p["attribution"] as Map<String, Any?>)["attributions"] as List<Map<String, Any?>>).first() }.let { retail ->
                checkouts.newOrder(currency, lines, transactions, total, "0.00", session["note"], session["device"], retail["locationId"])["admin_graphql_api_id"].also { session["order"] = it; attributions[it] = retail }
            }
        }
        val receipt = receipts.size + 1L
        receipts[receipt] = gid as String
        // Here the order already exists when the receipt is handed out and pollDelay is 0, so a
        // later receipt query always finds it processed. The real backend can answer
        // ProcessingReceipt for a while before the order is made.
        session["receipt"] = mapOf("__typename" to "ProcessingReceipt", "id" to "gid://shopify/ProcessingReceipt/$receipt", "pollDelay" to 0)
        return mapOf("__typename" to "SubmitSuccess", "receipt" to session["receipt"])
    }

    /** The retail attribution (location, device, staff) of each order a session made, by the order's id. */
    private val attributions = HashMap<Any?, Map<String, Any?>>()

    /** Receipts by number: the order each submit made or paid. */
    private val receipts = HashMap<Long, String>()

    private fun receipt(id: String?): Map<String, Any?> {
        val order = id?.let { receipts[Store.num(it)] } ?: return mapOf("__typename" to "ReceiptNotFound")
        return mapOf("__typename" to "ProcessedReceipt", "id" to "gid://shopify/ProcessedReceipt/${Store.num(id)}", "orderIdentity" to mapOf("id" to order),
            "orderCreationStatus" to mapOf("__typename" to "OrderCreationSucceeded"))
    }

    /**
     * The Admin API mutation of Checkout One card payments (null for the others): a card reader payment
     * intent's capture method. The stand-in keeps no payment intents; each is captured manually, so the
     * register sends the reader's payment in the negotiation as it was taken.
     */
    fun mutation(name: String, args: Map<String, JsonElement>): Any? =
        if (name == "teldeDorPaymentIntentUpdate") mapOf("paymentIntent" to mapOf("token" to args["paymentIntentToken"].text(), "captureMethod" to "manual")) else null

    /** A negotiation: the seller's proposal for the buyer's purchase proposal, and the errors found in it. */
    @Suppress("UNCHECKED_CAST")
    private fun negotiate(session: MutableMap<String, Any?>, input: Map<String, Any?>): Map<String, Any?> {
        val proposal = input["purchaseProposal"] as Map<String, Any?>
        val errors = ArrayList<Map<String, Any?>>()
        val currency = store.root["currency"] as String
        // An order's session pays the order: its attribution and total are the order's.
        val order = (session["order"] as String?)?.let { id -> store.list("orders").firstOrNull { it["admin_graphql_api_id"] == id } }
        val retail = ((proposal["attribution"] as Map<String, Any?>?)?.get("retail") as Map<String, Any?>?) ?: attributions[session["order"]].orEmpty()
        val location = store.find(retail["locationId"] as String?) ?: store.list("locations").first()
        val rate = BigDecimal(location["taxRate"].toString())
        val included = store.root["taxesIncluded"] == true
        fun money(v: BigDecimal) = mapOf("amount" to v.setScale(2, RoundingMode.HALF_UP).toPlainString(), "currencyCode" to currency)
        fun value(v: BigDecimal) = mapOf("__typename" to "MoneyValueConstraint", "value" to money(v))
        fun violation(code: String, target: String, message: String) =
            mapOf("__typename" to "UnprocessableTermViolation", "code" to code, "localizedMessage" to message, "target" to target)

        // Merchandise: each line priced from its variant; an unknown variant is an error and the line is left out.
        val inputLines = ((proposal["merchandise"] as Map<String, Any?>?)?.get("merchandiseLines") as List<Map<String, Any?>>?).orEmpty()
        val lines = inputLines.mapIndexedNotNull { index, line ->
            val reference = (line["merchandise"] as Map<String, Any?>)["productVariantReference"] as Map<String, Any?>?
            val variant = reference?.let { store.find("gid://shopify/ProductVariant/${Store.num(it["id"] as String)}") }
            if (variant == null) {
                errors += violation("MERCHANDISE_PRODUCT_VARIANT_NOT_FOUND", "$.merchandise.merchandiseLines[$index]", "The product variant ${reference?.get("id")} does not exist")
                return@mapIndexedNotNull null
            }
            val quantity = (((line["quantity"] as Map<String, Any?>)["items"] as Map<String, Any?>)["value"] as Number).toInt()
            mutableMapOf<String, Any?>("index" to index, "stableId" to line["stableId"], "variant" to variant, "quantity" to quantity,
                "gross" to BigDecimal(variant["price"].toString()).multiply(BigDecimal(quantity)), "discounts" to ArrayList<Pair<Map<String, Any?>, BigDecimal>>())
        }

        // Discounts: a line's own custom discounts first, then the cart's, shared over the lines before tax.
        val discountLines = ((proposal["discounts"] as Map<String, Any?>?)?.get("lines") as List<Map<String, Any?>>?).orEmpty()
        val answeredDiscounts = ArrayList<Map<String, Any?>>()
        fun net(line: Map<String, Any?>) = (line["gross"] as BigDecimal) - (line["discounts"] as List<Pair<Any, BigDecimal>>).sumOf { it.second }
        for (cartLevel in listOf(false, true)) for (d in discountLines) {
            val custom = (d["discount"] as Map<String, Any?>)["customDiscount"] as Map<String, Any?>? ?: continue
            if ((custom["targetEntireCart"] == true) != cartLevel) continue
            val v = custom["value"] as Map<String, Any?>
            val fixed = (v["fixedAmountValue"] as Map<String, Any?>?)?.let { BigDecimal(((it["value"] as Map<String, Any?>)["amount"]).toString()) }
            val percentage = (v["percentageValue"] as Map<String, Any?>?)?.let { BigDecimal(it["percentage"].toString()) }
            val targets = if (cartLevel) lines else {
                val at = ((((d["allocationSet"] as Map<String, Any?>?)?.get("allocated") as Map<String, Any?>?)?.get("allocations") as List<Map<String, Any?>>?)
                    ?.firstOrNull()?.get("target") as Map<String, Any?>?)?.let { (it["merchandiseLineTarget"] as Map<String, Any?>?)?.get("atIndex") as Number? }?.toInt()
                lines.filter { it["index"] == at }
            }
            val base = targets.sumOf { net(it) }
            val amount = (percentage?.let { base * it / BigDecimal(100) } ?: fixed ?: BigDecimal.ZERO).min(base).setScale(2, RoundingMode.HALF_UP)
            val discount = mapOf("__typename" to "CustomDiscount", "presentationLevel" to if (cartLevel) "CART" else "LINE", "title" to custom["title"],
                "value" to if (percentage != null) mapOf("__typename" to "PercentageValue", "percentage" to percentage.toDouble())
                else mapOf("__typename" to "FixedAmountValue", "fixedAmount" to value(fixed ?: BigDecimal.ZERO)))
            // Shared by each line's part of the base, the last line taking what rounding leaves.
            var left = amount
            val shares = targets.mapIndexed { i, line ->
                val share = if (i == targets.size - 1) left else if (base.signum() == 0) BigDecimal.ZERO else (amount * net(line)).divide(base, 2, RoundingMode.HALF_UP)
                left -= share
                line to share
            }
            shares.forEach { (line, share) -> (line["discounts"] as MutableList<Pair<Map<String, Any?>, BigDecimal>>) += discount to share }
            answeredDiscounts += mapOf("discount" to discount, "allocations" to mapOf("__typename" to "DiscountAllocatedAllocationSet", "allocations" to shares.map { (line, share) ->
                mapOf("amount" to value(share), "target" to mapOf("index" to line["index"], "targetedQuantity" to line["quantity"], "targetType" to "MERCHANDISE_LINE"))
            }))
        }

        // Tax at the location's rate on each taxable line's price less its discounts.
        val taxCode = mapOf("__typename" to "TaxCode", "code" to location["taxName"], "rate" to rate.toDouble())
        for (line in lines) {
            val amount = net(line)
            line["tax"] = if ((line["variant"] as Map<*, *>)["taxable"] == false) BigDecimal.ZERO
                else (if (included) amount - amount.divide(BigDecimal.ONE + rate, 2, RoundingMode.HALF_UP) else amount * rate).setScale(2, RoundingMode.HALF_UP)
        }
        // Delivery: in store (RETAIL) costs nothing; shipping to the line's destination has the classic flow's rates
        // (Shipping.rates), the one named by its handle or a custom line at its own price, taxed at the location's rate.
        val deliveryLines = ((proposal["delivery"] as Map<String, Any?>?)?.get("deliveryLines") as List<Map<String, Any?>>?).orEmpty().mapIndexedNotNull { index, line ->
            val address = (line["destination"] as Map<String, Any?>?)?.get("streetAddress") as Map<String, Any?>? ?: return@mapIndexedNotNull null
            val rates = Shipping.rates(store, mapOf("shipping_address" to mapOf("country_code" to address["countryCode"]), "line_items" to lines)).orEmpty()
            val strategies = rates.map { r -> mapOf("__typename" to "CompleteDeliveryStrategy", "amount" to value(BigDecimal(r["price"] as String)), "phoneRequired" to false,
                "estimatedTimeInTransit" to (r["estimated_time_in_transit"] as List<*>).let { mapOf("__typename" to "IntIntervalConstraint", "lowerBound" to it[0], "upperBound" to it[1]) },
                "handle" to r["handle"], "title" to r["title"], "custom" to false, "methodType" to "SHIPPING", "deliveryPromisePresentmentTitle" to null, "cost" to BigDecimal(r["price"] as String)) }
            val strategy = line["selectedDeliveryStrategy"] as Map<String, Any?>
            val custom = strategy["customDeliveryStrategy"] as Map<String, Any?>?
            val handle = (strategy["deliveryStrategyByHandle"] as Map<String, Any?>?)?.get("handle")
            val selected = custom?.let { BigDecimal((((it["price"] as Map<String, Any?>)["value"]) as Map<String, Any?>)["amount"].toString()).let { price ->
                mapOf("__typename" to "CustomDeliveryStrategy", "title" to it["title"], "price" to value(price), "cost" to price) } }
                ?: handle?.let { h -> strategies.firstOrNull { it["handle"] == h } ?: null.also { errors += violation("DELIVERY_NO_DELIVERY_STRATEGY_AVAILABLE", "$.delivery.deliveryLines[$index]", "No delivery strategy $h") } }
            val price = selected?.get("cost") as BigDecimal? ?: BigDecimal.ZERO
            mutableMapOf<String, Any?>("__typename" to "DeliveryLine", "id" to "gid://shopify/DeliveryLine/${index + 1}", "availableDeliveryStrategies" to strategies, "totalAmount" to value(price),
                "destinationAddress" to address + mapOf("__typename" to "StreetAddress", "label" to address["city"], "name" to listOfNotNull(address["firstName"], address["lastName"]).joinToString(" ")),
                "selectedDeliveryStrategy" to selected, "cost" to price,
                "tax" to (if (included) price - price.divide(BigDecimal.ONE + rate, 2, RoundingMode.HALF_UP) else price * rate).setScale(2, RoundingMode.HALF_UP))
        }
        val shipping = deliveryLines.sumOf { it["cost"] as BigDecimal }
        val items = lines.sumOf { net(it) }
        val tax = lines.sumOf { it["tax"] as BigDecimal } + deliveryLines.sumOf { it["tax"] as BigDecimal }
        val total = order?.let { BigDecimal(it["current_total_price"].toString()) } ?: (if (included) items else items + tax) + shipping

        val merchandiseLines = lines.map { line ->
            val variant = line["variant"] as Map<String, Any?>
            val product = store.find(variant["product"] as String)!!
            val price = money(BigDecimal(variant["price"].toString()))
            val allocations = (line["discounts"] as List<Pair<Map<String, Any?>, BigDecimal>>).map { (discount, share) ->
                mapOf("__typename" to "LineComponentDiscountAllocation", "amount" to money(share), "discount" to discount)
            } + listOfNotNull(mapOf("__typename" to "LineComponentTaxAllocation", "amount" to money(line["tax"] as BigDecimal), "taxLine" to mapOf("tax" to taxCode))
                .takeIf { variant["taxable"] != false && rate.signum() != 0 })
            mapOf("__typename" to "MerchandiseLine", "stableId" to line["stableId"], "totalAmount" to value(line["gross"] as BigDecimal),
                "quantity" to mapOf("__typename" to "ProposalMerchandiseQuantityByItem", "items" to mapOf("__typename" to "IntValueConstraint", "value" to line["quantity"])),
                "lineComponents" to emptyList<Any>(),
                "lineAllocations" to listOf(mapOf("stableId" to "${line["stableId"]}-1", "quantity" to line["quantity"], "allocations" to allocations)),
                "merchandise" to mapOf("__typename" to "ContextualizedProductVariantMerchandise", "checkoutPrice" to price, "deferredAmount" to money(BigDecimal.ZERO),
                    "variantId" to "gid://shopify/ProductVariantMerchandise/${Store.num(variant["id"] as String)}", "image" to null,
                    "options" to variant["selectedOptions"], "price" to price,
                    "product" to mapOf("id" to product["id"], "productType" to product["productType"], "title" to product["title"], "vendor" to product["vendor"]),
                    "properties" to emptyList<Any>(), "requiresShipping" to false, "subtitle" to variant["title"], "taxable" to (variant["taxable"] != false),
                    "title" to product["title"], "giftCard" to false, "giftCardCodes" to emptyList<Any>()))
        }
        val taxLines = if (rate.signum() == 0) emptyList() else listOf(mapOf("lineAmount" to value(tax), "tax" to taxCode,
            "allocations" to mapOf("__typename" to "TaxAllocatedAllocationSet", "allocations" to lines.zip(merchandiseLines).map { (line, m) ->
                mapOf("amount" to value(line["tax"] as BigDecimal), "target" to m)
            } + deliveryLines.map { mapOf("amount" to value(it["tax"] as BigDecimal), "target" to it) })))
        val note = proposal["note"] as Map<String, Any?>?

        // Payments: each line's method and amount; together at most what is due (the total less what the session's order has been paid).
        val paid = (order?.get("transactions") as List<Map<String, Any?>>?).orEmpty().filter { it["status"] == "success" && it["kind"] != "void" && it["kind"] != "refund" }
            .sumOf { BigDecimal(it["amount"].toString()) }
        val due = total - paid
        val paymentLines = ((proposal["payment"] as Map<String, Any?>?)?.get("paymentLines") as List<Map<String, Any?>>?).orEmpty()
        val payments = paymentLines.mapIndexed { index, line ->
            val (kind, method) = (line["paymentMethod"] as Map<String, Any?>).entries.first { it.value != null }
            val amount = ((line["amount"] as Map<String, Any?>)["value"] as Map<String, Any?>)["amount"].toString()
            val m = method as Map<String, Any?>
            val request = when (kind) {
                "cashPaymentMethod" -> mapOf("amount" to amount, "amount_in" to (m["amountIn"] as Map<String, Any?>?)?.get("amount"), "amount_out" to (m["amountOut"] as Map<String, Any?>?)?.get("amount"))
                "customRetailPaymentMethod" -> mapOf("amount" to amount, "custom_method" to mapOf("name" to m["name"]))
                "giftCardPaymentMethod" -> mapOf("amount" to amount, "gift_card" to m)
                // The part left to pay later (in a further session of the order): no transaction now.
                "deferredPaymentMethod" -> mapOf("amount" to amount, "deferred" to true)
                else -> mapOf("amount" to amount, "payment_device" to (m["paymentDevice"] ?: kind), "kind" to if (m["captureMethod"] == "SALE" || kind != "teldeDorPaymentMethod") "sale" else "authorization",
                    "payment_token" to m["paymentIntentToken"]?.let { mapOf("value" to it) })
            }
            request + ("line" to mapOf("stableId" to (line["stableId"] ?: "payment-$index"), "paymentMethod" to mapOf("__typename" to when (kind) {
                "cashPaymentMethod" -> "CashPaymentMethod"; "teldeDorPaymentMethod" -> "TeldeDorPaymentMethod"; "directPaymentMethod" -> "DirectPaymentMethod"
                "giftCardPaymentMethod" -> "GiftCardPaymentMethod"; "deferredPaymentMethod" -> "DeferredPaymentMethod"; else -> "CustomRetailPaymentMethod" }, "creditCard" to null)))
        }
        // Payment lines this session has taken already (a submit again of the same payment) are in what the order has been paid.
        val taken = session["taken"] as Set<*>? ?: emptySet<Any>()
        val newPayments = payments.filter { (it["line"] as Map<*, *>)["stableId"] !in taken }
        if (newPayments.sumOf { BigDecimal(it["amount"].toString()) } > due)
            errors += mapOf("__typename" to "UnprocessableTermViolation", "code" to "PAYMENTS_UNACCEPTABLE_PAYMENT_AMOUNT", "target" to "$.payment.paymentLines",
                "localizedMessage" to "The payments are over the amount due (${due.setScale(2, RoundingMode.HALF_UP)})")
        // What the shop takes: cash, cards (direct and through the card reader) and its custom payment methods.
        val availablePayments = listOf(mapOf("__typename" to "AnyCashPaymentMethod", "paymentMethodIdentifier" to "cash"),
            mapOf("__typename" to "AnyDirectPaymentMethod", "availablePaymentProviders" to listOf(mapOf("brands" to listOf("VISA", "MASTERCARD", "AMERICAN_EXPRESS"), "name" to "shopify_payments", "paymentMethodIdentifier" to "direct"))))
            .plus(store.list("paymentProviders").filter { it["custom"] == true && it["enabled"] == true }.map { mapOf("__typename" to "CustomRetailPaymentMethodConfig", "name" to it["name"], "paymentMethodIdentifier" to it["id"]) })
            .map { mapOf("amount" to value(due), "paymentMethod" to it) }

        val sellerProposal = mapOf("__typename" to "Proposal",
            "attribution" to mapOf("attributions" to listOf(retail + ("__typename" to "RetailAttributions"))),
            "transformerFingerprintV2" to proposal["transformerFingerprintV2"],
            "runningTotal" to value(total), "total" to value(total), "subtotalBeforeTaxesAndShipping" to value(items),
            "tax" to mapOf("__typename" to "FilledTaxTerms", "totalAmount" to value(tax), "totalAmountIncludedInTarget" to value(if (included) tax else BigDecimal.ZERO),
                "totalTaxAndDutyAmount" to value(tax), "strategy" to mapOf("__typename" to "AllocatedTaxProposalStrategy", "lines" to taxLines)),
            "delivery" to mapOf("__typename" to "FilledDeliveryTerms", "totalAmount" to value(shipping), "deliveryLines" to deliveryLines.map {
                it + ("targetMerchandise" to mapOf("__typename" to "FilledMerchandiseLineTargetCollection", "linesV2" to merchandiseLines)) }),
            "note" to mapOf("message" to note?.get("message"), "customAttributes" to (note?.get("customAttributes") ?: emptyList<Any>())),
            "merchandise" to mapOf("__typename" to "FilledMerchandiseTerms", "checkoutAmount" to value(lines.sumOf { it["gross"] as BigDecimal }), "deferredAmount" to null,
                "merchandiseLines" to merchandiseLines, "taxesIncluded" to included, "totalAmount" to value(lines.sumOf { it["gross"] as BigDecimal })),
            "discount" to mapOf("lines" to answeredDiscounts),
            "deliveryDiscount" to mapOf("__typename" to "FilledDiscountTerms", "acceptUnexpectedDiscounts" to false, "lines" to emptyList<Any>()),
            "buyerIdentity" to mapOf("__typename" to "FilledBuyerIdentityTerms", "customer" to mapOf("__typename" to "GuestProfile", "presentmentCurrency" to currency), "contactInfoV2" to null),
            "saleAttributions" to mapOf("__typename" to "SaleAttributions", "attributions" to emptyList<Any>()),
            "nonNegotiableTerms" to mapOf("contents" to emptyList<Any>(), "signature" to "${session["token"]}-${session.size}"),
            "payment" to mapOf("__typename" to "FilledPaymentTerms", "paymentFlexibilityPaymentTermsTemplate" to null, "availablePayments" to availablePayments,
                "paymentLines" to payments.map { it["line"] }, "totalAmount" to value(total)),
            "poNumber" to proposal["poNumber"])
        session += mapOf("proposal" to sellerProposal, "lines" to lines, "payments" to newPayments.filter { it["deferred"] == null }, "note" to note?.get("message"), "device" to retail["deviceId"]?.let { Store.num(it as String) })
        return mapOf("result" to mapOf("__typename" to "NegotiationResultAvailable", "sessionToken" to session["token"], "sellerProposal" to sellerProposal), "errors" to errors)
    }

    @Suppress("UNCHECKED_CAST")
    private fun plain(e: JsonElement?) = e?.let { Store.plain(it) } as Map<String, Any?>? ?: emptyMap()

    companion object {
        /** Whether the checkout schema names [type] as an object type (not an interface or union). */
        fun isObjectType(type: String) = runCatching {
            Class.forName("com.garvatro.type.$type").getDeclaredField("type").apply { isAccessible = true }.get(null) is com.apollographql.apollo3.api.ObjectType
        }.getOrDefault(false)
    }
}
