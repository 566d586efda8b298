/*
 * Stores installments requests as JSON files under one directory and reads them back after a
 * restart, upgrading old formats on the way. Saving and releasing map a request to a path built
 * from its folder and filename, and clearing removes the whole directory. Restoring walks the
 * Abort, Poll and Completed folders in that order. Each file is parsed into a raw JSON object,
 * stamped with a version and type if it has none, then migrated one version at a time until it
 * reaches version 4. Only then is it decoded with the sealed request serializer.
 */
package com.shopify.pos.checkout.internal.queue.installments

import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException
import com.shopify.pos.checkout.internal.File
import com.shopify.pos.checkout.internal.FileSystem
import com.shopify.pos.checkout.internal.Logger
import com.shopify.pos.checkout.internal.domain.DomainJsonProvider
import com.shopify.pos.checkout.internal.persistence.convertCheckoutGIDsToLongs
import com.shopify.pos.checkout.internal.persistence.convertCheckoutLineItemDiscountFromPriceOverrideToFixedAmount
import com.shopify.pos.checkout.internal.persistence.incrementVersion
import kotlin.reflect.KClass
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * The Json instance does both the encoding in save and the decoding in restore, so changing its
 * configuration affects files already written as well as new ones.
 */
internal class CheckoutInstallmentsPersistenceServiceImpl(
    private val json: Json = DomainJsonProvider.json,
    private val fileSystem: FileSystem,
) : CheckoutInstallmentsPersistenceService {

    /**
     * Writes the request to its file path; persisting a request that maps to the same folder and
     * filename again overwrites the earlier file.
     */
    override fun persist(request: CheckoutInstallmentsRequest) {
        save(request)
    }

    /**
     * Removes only the file of this request, found through the same path rule as persist, so
     * folder and filename must not have changed in between.
     */
    override fun release(request: CheckoutInstallmentsRequest) {
        releaseRequest(request)
    }

    /**
     * Deletes the whole storage directory, covering every request type in one call.
     */
    override fun clear() {
        fileSystem.file(DIRECTORY).deleteQuietly()
    }

    /**
     * Folds the three request classes into one list, so results come grouped as all Abort
     * requests, then Poll, then Completed. Within a group the order is whatever listFiles returns.
     */
    override fun restore(): List<CheckoutInstallmentsRequest> {
        return listOf(
            CheckoutInstallmentsRequest.Abort::class,
            CheckoutInstallmentsRequest.Poll::class,
            CheckoutInstallmentsRequest.Completed::class
        ).fold(emptyList()) { acc: List<CheckoutInstallmentsRequest>, currentKClass: KClass<out CheckoutInstallmentsRequest> ->
            acc.plus(
                fileSystem.listFiles(fullPath(currentKClass))
                    .mapNotNull { file: File<*> ->
                        try {
                            // Subdirectories inside a type folder are skipped rather than read as
                            // requests.
                            if (!file.isDirectory) {
                                json.parseToJsonElement(file.readText()).jsonObject
                                    .run {
                                        // The class of the folder being scanned is passed along,
                                        // because files without a version carry no type of their
                                        // own and take it from this class.
                                        migrateRequest(this, currentKClass)
                                    }
                                    .run {
                                        // Decoding is done through the sealed base serializer, so
                                        // the type key written during migration picks the concrete
                                        // subclass.
                                        json.decodeFromJsonElement(
                                            deserializer = CheckoutInstallmentsRequest.serializer(),
                                            element = this,
                                        )
                                    }
                            } else {
                                null
                            }
                        } catch (e: Exception) {
                            // Any exception while reading, migrating or decoding one file is
                            // logged with its path, and that file is left out, so the remaining
                            // requests are still restored.
                            Logger.error(
                                tag = LOG_TAG,
                                message = "Failed to parse persisted request ${file.path}",
                                error = e
                            )
                            null
                        }
                    }
            )
        }
    }

    // step-by-step migration of persisted installments requests up to version 4;
    // requests without a version are first stamped as version 1
    private fun migrateRequest(
        originalJson: JsonObject,
        currentKClass: KClass<out CheckoutInstallmentsRequest>
    ): JsonObject {
        // A missing or non-integer version counts as unversioned and takes the path at the end of
        // this expression.
        val migratedJson = originalJson[CheckoutInstallmentsRequest.Companion.JsonKeys.VERSION.key]?.jsonPrimitive?.intOrNull
            ?.let { version ->
                val migrated = when (version) {
                    1 -> migrateV1ToV2(originalJson)
                    2 -> migrateV2ToV3(originalJson)
                    3 -> migrateV3ToV4(originalJson)
                    4 -> originalJson
                    else -> throw CheckoutException(
                        CheckoutError.Persistence.Restore(
                            "Unexpected version of a CheckoutInstallmentsRequest"
                        )
                    )
                }
                // Recursion ends only when a step returns version 4, so each migration must raise
                // the stored version by one; a version above 4 or below 1 throws instead. For
                // example, a version 2 file goes through migrateV2ToV3 and then migrateV3ToV4
                // before returning.
                if (version < 4) migrateRequest(migrated, currentKClass) else migrated
            } ?: migrateRequest(toVersionedRequestJson(originalJson, currentKClass), currentKClass)
        return migratedJson
    }

    /**
     * Turns a pre-versioning file into the version 1 shape so the normal migration chain can take
     * over.
     */
    private fun toVersionedRequestJson(
        originalJson: JsonObject,
        currentKClass: KClass<out CheckoutInstallmentsRequest>
    ): JsonObject = originalJson.toMutableMap().apply {
        // Stamped as version 1 so that the recursive call in migrateRequest starts at
        // migrateV1ToV2 and cannot loop back here.
        put(CheckoutInstallmentsRequest.Companion.JsonKeys.VERSION.key, JsonPrimitive(1))

        put(
            CheckoutInstallmentsRequest.Companion.JsonKeys.TYPE.key,
            JsonPrimitive(
                when (currentKClass) {
                    // The serial name of the subclass becomes the type key, and the migration
                    // steps later switch on that same key.
                    CheckoutInstallmentsRequest.Abort::class -> CheckoutInstallmentsRequest.Abort.serializer().descriptor.serialName
                    CheckoutInstallmentsRequest.Poll::class -> CheckoutInstallmentsRequest.Poll.serializer().descriptor.serialName
                    CheckoutInstallmentsRequest.Completed::class -> CheckoutInstallmentsRequest.Completed.serializer().descriptor.serialName
                    else -> throw CheckoutException(
                        CheckoutError.Persistence.Restore(
                            "Unexpected type of CheckoutInstallmentsRequest"
                        )
                    )
                }
            )
        )

        get("shopPayInstallments")?.jsonObject?.toMutableMap()?.apply {
            get("checkout")?.jsonObject?.toMutableMap()?.apply {
                // An existing installmentsEligible value is kept; true is filled in only when the
                // key is absent.
                if (!this.containsKey("installmentsEligible")) {
                    put("installmentsEligible", JsonPrimitive(true))
                }
            }?.let { put("checkout", JsonObject(it)) }

            get("draftOrder")?.jsonObject?.toMutableMap()?.apply {
                // createdAt is set to the time of restoring, which replaces any value already in
                // the draft order.
                put("createdAt", json.encodeToJsonElement(Instant.serializer(), Clock.System.now()))
            }?.let { put("draftOrder", JsonObject(it)) }
        }?.let { put("shopPayInstallments", JsonObject(it)) }
    }.let(::JsonObject)

    /**
     * Abort requests only get their version raised; Poll and Completed requests also have their
     * discount allocations rewritten. Any other type key throws.
     */
    private fun migrateV1ToV2(originalJson: JsonObject): JsonObject {
        return when (getInstallmentsRequestKey(originalJson)) {
            CheckoutInstallmentsRequest.Abort.serializer().descriptor.serialName -> JsonObject(
                originalJson.toMutableMap().incrementVersion()
            )

            CheckoutInstallmentsRequest.Poll.serializer().descriptor.serialName,
            CheckoutInstallmentsRequest.Completed.serializer().descriptor.serialName -> {
                migrateDiscountAllocationsV1ToV2(originalJson)
            }

            else -> throw unknownKeyException(getInstallmentsRequestKey(originalJson))
        }
    }

    /* migrate CartLineDiscount to take a FixedAmount (instead of PriceOverride) */
    private fun migrateV2ToV3(originalJson: JsonObject): JsonObject {
        // Same split as the v1 step: Abort gets a version bump only, and Poll and Completed get
        // their line item discounts converted.
        return when (getInstallmentsRequestKey(originalJson)) {
            CheckoutInstallmentsRequest.Abort.serializer().descriptor.serialName -> JsonObject(
                originalJson.toMutableMap().incrementVersion()
            )

            CheckoutInstallmentsRequest.Poll.serializer().descriptor.serialName,
            CheckoutInstallmentsRequest.Completed.serializer().descriptor.serialName -> {
                migratePriceOverrideV2ToV3(originalJson)
            }

            else -> throw unknownKeyException(getInstallmentsRequestKey(originalJson))
        }
    }

    /* migrate checkout GIDs to plain numeric checkout ids */
    private fun migrateV3ToV4(originalJson: JsonObject): JsonObject {
        // Same split again: only Poll and Completed carry a checkout whose ids are converted.
        return when (getInstallmentsRequestKey(originalJson)) {
            CheckoutInstallmentsRequest.Abort.serializer().descriptor.serialName -> JsonObject(
                originalJson.toMutableMap().incrementVersion()
            )

            CheckoutInstallmentsRequest.Poll.serializer().descriptor.serialName,
            CheckoutInstallmentsRequest.Completed.serializer().descriptor.serialName -> {
                migrateCheckoutGIDsV3ToV4(originalJson)
            }

            else -> throw unknownKeyException(getInstallmentsRequestKey(originalJson))
        }
    }

    /**
     * Returns null when the type key is absent or not a primitive with content, and the migration
     * steps then report null in their error.
     */
    private fun getInstallmentsRequestKey(originalJson: JsonObject): String? {
        return originalJson[CheckoutInstallmentsRequest.Companion.JsonKeys.TYPE.key]?.jsonPrimitive?.contentOrNull
    }

    private fun unknownKeyException(discriminator: String?) = CheckoutException(
        CheckoutError.Persistence.Restore(
            "Unexpected type of a CheckoutInstallmentsRequest - got $discriminator"
        )
    )

    /**
     * Copies the checkout currency onto every discount allocation of every line item, using USD
     * when the checkout has no currency field. Elements that are not JSON objects are kept
     * unchanged, and missing nested objects are skipped.
     */
    private fun migrateDiscountAllocationsV1ToV2(originalJson: JsonObject): JsonObject =
        originalJson.toMutableMap().apply {
            (this["shopPayInstallments"] as? JsonObject)?.toMutableMap()?.apply {
                val checkout = this["checkout"] as? JsonObject
                // The currency is read once from the checkout and shared by all allocations in
                // this request.
                val currencyCode = checkout?.get("currency") ?: JsonPrimitive("USD")
                checkout?.toMutableMap()?.apply {
                    (this["lineItems"] as? JsonArray)?.map { lineItem: JsonElement ->
                        (lineItem as? JsonObject)?.toMutableMap()?.apply {
                            (this["discountAllocations"] as? JsonArray)?.map { allocation: JsonElement ->
                                (allocation as? JsonObject)?.toMutableMap()?.apply {
                                    // Replaces any currencyCode an allocation already had.
                                    this["currencyCode"] = currencyCode
                                }?.let { JsonObject(it) } ?: allocation
                            }?.let { this["discountAllocations"] = JsonArray(it) }
                        }?.let { JsonObject(it) } ?: lineItem
                    }?.let { this["lineItems"] = JsonArray(it) }
                }?.let { this["checkout"] = JsonObject(it) }
            }?.let { this["shopPayInstallments"] = JsonObject(it) }
        }.incrementVersion().let(::JsonObject)

    /**
     * Rebuilds each line item's discounts list with mapNotNull, so a discount object that the
     * converter returns null for is removed from the list.
     */
    private fun migratePriceOverrideV2ToV3(originalJson: JsonObject): JsonObject =
        originalJson.toMutableMap().apply {
            (this["shopPayInstallments"] as? JsonObject)?.toMutableMap()?.apply {
                (this["checkout"] as? JsonObject)?.toMutableMap()?.apply {
                    (this["lineItems"] as? JsonArray)?.map { lineItem: JsonElement ->
                        (lineItem as? JsonObject)?.toMutableMap()?.apply {
                            (this["discounts"] as? JsonArray)?.mapNotNull { discount: JsonElement ->
                                if (discount is JsonObject) {
                                    // Only JSON objects go through the converter; other elements
                                    // are kept as they are.
                                    discount.convertCheckoutLineItemDiscountFromPriceOverrideToFixedAmount()
                                        ?.let(::JsonObject)
                                } else {
                                    discount
                                }
                            }?.let { this["discounts"] = JsonArray(it) }
                        }?.let { JsonObject(it) } ?: lineItem
                    }?.let { this["lineItems"] = JsonArray(it) }
                }?.let { this["checkout"] = JsonObject(it) }
            }?.let { this["shopPayInstallments"] = JsonObject(it) }
        }.incrementVersion().let(::JsonObject)

    /**
     * Only the checkout object is rewritten; when shopPayInstallments or checkout is missing, the
     * request changes only in its version.
     */
    private fun migrateCheckoutGIDsV3ToV4(originalJson: JsonObject): JsonObject =
        originalJson.toMutableMap().apply {
            (this["shopPayInstallments"] as? JsonObject)?.toMutableMap()?.apply {
                (this["checkout"] as? JsonObject)
                    ?.convertCheckoutGIDsToLongs()
                    ?.let(::JsonObject)
                    ?.let { this["checkout"] = it }
            }?.let { this["shopPayInstallments"] = JsonObject(it) }
        }.incrementVersion().let(::JsonObject)

    /**
     * The body is written with the sealed base serializer, so the stored JSON carries the type key
     * that restore relies on.
     */
    private fun save(request: CheckoutInstallmentsRequest) {
        fileSystem.file(getFilePath(request)).write(
            json.encodeToString(
                serializer = CheckoutInstallmentsRequest.serializer(),
                value = request,
            )
        )
    }

    private fun releaseRequest(request: CheckoutInstallmentsRequest) {
        fileSystem.file(getFilePath(request)).deleteQuietly()
    }

    /**
     * Gives the folder listed for a request class; for a folder name x it yields draft_orders/x/,
     * and with no folder name it yields draft_orders/.
     */
    private fun fullPath(kClass: KClass<out CheckoutInstallmentsRequest>) = "$DIRECTORY/${CheckoutInstallmentsRequest.folderName(kClass)?.let { "$it/" }.orEmpty()}"

    /**
     * Builds the path of one request; with folder x and filename y it yields draft_orders/x/y, and
     * with no folder it yields draft_orders/y.
     */
    private fun getFilePath(request: CheckoutInstallmentsRequest) = "$DIRECTORY/${request.folder?.let { "$it/" }.orEmpty()}${request.filename}"

    private companion object {
        const val LOG_TAG = "CheckoutInstallmentsPersistenceServiceImpl"
        /**
         * Shared root for every file this class writes, lists or deletes.
         */
        const val DIRECTORY = "draft_orders"
    }
}
