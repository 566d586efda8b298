/*
 * Exposes database operations to React Native JavaScript. Each annotated method hands its
 * arguments and the caller's Promise to a DatabaseBinding and returns the Job that the binding
 * gives back. The binding lives in one mutable field, set through
 * assignMultiplatformDatabaseModule. Every bridge method reads that field at call time, so a call
 * made before a binding is assigned, or after it is set back to null, reaches no database code.
 * Results travel back to JavaScript only through the Promise, which this class passes on without
 * resolving or rejecting it.
 */
package com.shopify.pos.database

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import kotlinx.coroutines.Job
import app.events.DatabaseBinding

/**
 * The context goes straight to the base class and is not kept here. The bridge invokes each
 * annotated method with JavaScript numbers as Double, arrays as ReadableArray and strings as
 * String. These are forwarded with no conversion or checks, so ids, offsets and limits reach the
 * binding as doubles.
 */
class AndroidDatabaseModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    // Until a binding is assigned, every call is dropped and returns null.
    private var multiplatformDatabaseModule: DatabaseBinding? = null

    /**
     * Replaces the current binding, and passing null detaches it again. Calls that arrive before
     * this runs return null without touching any database code. It therefore needs to be called
     * before JavaScript issues queries whose promises it awaits.
     */
    fun assignMultiplatformDatabaseModule(multiplatformDatabaseModule: DatabaseBinding?) {
        this.multiplatformDatabaseModule = multiplatformDatabaseModule
    }

    /**
     * Like every method below it, this is a single safe call. With a binding present the result is
     * the binding's Job; otherwise it is null and the Promise is left as it came in. The id is the
     * JavaScript number as received, so turning it into an integer key happens in the binding.
     */
    @ReactMethod
    fun deleteCart(id: Double, promise: Promise): Job? = multiplatformDatabaseModule?.deleteCart(id, promise)

    @ReactMethod
    fun deleteFulfillmentTask(id: Double, promise: Promise): Job? = multiplatformDatabaseModule?.deleteFulfillmentTask(id, promise)

    /**
     * Both ends of the range are forwarded as separate doubles, fromId first and toId second. No
     * ordering between them is checked here, so whatever the binding does with a reversed range
     * applies.
     */
    @ReactMethod
    fun deleteFulfillmentTasks(fromId: Double, toId: Double, promise: Promise): Job? = multiplatformDatabaseModule?.deleteFulfillmentTasks(fromId, toId, promise)

    /**
     * This method and the next take only the Promise, so which events they remove is decided
     * entirely inside the binding.
     */
    @ReactMethod
    fun deleteManagerApprovalTimelineCartCustomDiscountEvent(promise: Promise): Job? = multiplatformDatabaseModule?.deleteManagerApprovalTimelineCartCustomDiscountEvent(promise)

    @ReactMethod
    fun deleteManagerApprovalTimelineCartDiscountEvent(promise: Promise): Job? = multiplatformDatabaseModule?.deleteManagerApprovalTimelineCartDiscountEvent(promise)

    /**
     * The discount code string is passed through unchanged, with no trimming or case change.
     */
    @ReactMethod
    fun deleteManagerApprovalTimelineCartDiscountEventByCode(discountCode: String, promise: Promise): Job? = multiplatformDatabaseModule?.deleteManagerApprovalTimelineCartDiscountEventByCode(discountCode, promise)

    @ReactMethod
    fun deleteManagerApprovalTimelineDiscountEventByLineItemUuid(uuid: String, promise: Promise): Job? = multiplatformDatabaseModule?.deleteManagerApprovalTimelineDiscountEventByLineItemUuid(uuid, promise)

    @ReactMethod
    fun deleteManagerApprovalTimelineEventById(id: Double, promise: Promise): Job? = multiplatformDatabaseModule?.deleteManagerApprovalTimelineEventById(id, promise)

    @ReactMethod
    fun deleteManagerApprovalTimelineEventsByLineItemUuid(uuid: String, promise: Promise): Job? = multiplatformDatabaseModule?.deleteManagerApprovalTimelineEventsByLineItemUuid(uuid, promise)

    @ReactMethod
    fun deleteManagerApprovalTimelineEventsBySavedCartId(savedCartId: Double, promise: Promise): Job? = multiplatformDatabaseModule?.deleteManagerApprovalTimelineEventsBySavedCartId(savedCartId, promise)

    @ReactMethod
    fun deleteManagerApprovalTimelineEventsByStatus(status: String, promise: Promise): Job? = multiplatformDatabaseModule?.deleteManagerApprovalTimelineEventsByStatus(status, promise)

    @ReactMethod
    fun getGalraRio(promise: Promise): Job? = multiplatformDatabaseModule?.getGalraRio(promise)

    @ReactMethod
    fun getComplianceRequired(promise: Promise): Job? = multiplatformDatabaseModule?.getComplianceRequired(promise)

    @ReactMethod
    fun getDefaultRetailRole(promise: Promise): Job? = multiplatformDatabaseModule?.getDefaultRetailRole(promise)

    /**
     * This is a paging pair forwarded offset first, then limit. For example, a JavaScript call
     * with offset 40 and limit 20 reaches the binding as 40.0 and 20.0, with no bounds check on
     * either value.
     */
    @ReactMethod
    fun getFulfillmentTasks(offset: Double, limit: Double, promise: Promise): Job? = multiplatformDatabaseModule?.getFulfillmentTasks(offset, limit, promise)

    @ReactMethod
    fun getGiftCardProducts(offset: Double, limit: Double, promise: Promise): Job? = multiplatformDatabaseModule?.getGiftCardProducts(offset, limit, promise)

    @ReactMethod
    fun getInUseInventoryQuantityNames(promise: Promise): Job? = multiplatformDatabaseModule?.getInUseInventoryQuantityNames(promise)

    @ReactMethod
    fun getInstalledUIExtensionsByExtensionPoint(extensionPoint: String, promise: Promise): Job? = multiplatformDatabaseModule?.getInstalledUIExtensionsByExtensionPoint(extensionPoint, promise)

    @ReactMethod
    fun getInstalledUiExtensions(promise: Promise): Job? = multiplatformDatabaseModule?.getInstalledUiExtensions(promise)

    /**
     * The argument order here is locationId first, then variantId. Swapping them at a call site
     * would still compile, because both are Double.
     */
    @ReactMethod
    fun getInventoryLevel(locationId: Double, variantId: Double, promise: Promise): Job? = multiplatformDatabaseModule?.getInventoryLevel(locationId, variantId, promise)

    @ReactMethod
    fun getInventoryQuantityNames(promise: Promise): Job? = multiplatformDatabaseModule?.getInventoryQuantityNames(promise)

    @ReactMethod
    fun getManagerApprovalTimelineEventsByStatus(status: String, promise: Promise): Job? = multiplatformDatabaseModule?.getManagerApprovalTimelineEventsByStatus(status, promise)

    @ReactMethod
    fun getMaximumSupportedUIExtensionRendererVersion(promise: Promise): Job? = multiplatformDatabaseModule?.getMaximumSupportedUIExtensionRendererVersion(promise)

    @ReactMethod
    fun getMinimumSupportedUIExtensionRendererVersion(promise: Promise): Job? = multiplatformDatabaseModule?.getMinimumSupportedUIExtensionRendererVersion(promise)

    /**
     * The returned string is the name JavaScript uses to look this module up. It comes from the
     * binding's companion, so both sides share one value. It is available even when no binding
     * instance has been assigned.
     */
    override fun getName(): String = DatabaseBinding.Companion.getModuleName()

    @ReactMethod
    fun getNoLongerSupportedUiExtensionVersions(promise: Promise): Job? = multiplatformDatabaseModule?.getNoLongerSupportedUiExtensionVersions(promise)

    @ReactMethod
    fun getPaymentProviders(promise: Promise): Job? = multiplatformDatabaseModule?.getPaymentProviders(promise)

    @ReactMethod
    fun getPendingManagerApprovalTimelineEventsByClientToken(clientToken: String, promise: Promise): Job? = multiplatformDatabaseModule?.getPendingManagerApprovalTimelineEventsByClientToken(clientToken, promise)

    @ReactMethod
    fun getPhysicalReceiptSettings(promise: Promise): Job? = multiplatformDatabaseModule?.getPhysicalReceiptSettings(promise)

    @ReactMethod
    fun getProduct(productId: Double, promise: Promise): Job? = multiplatformDatabaseModule?.getProduct(productId, promise)

    /**
     * The JSON text is not parsed here; its shape is defined by the binding. The same holds for
     * every other method below that takes a json string.
     */
    @ReactMethod
    fun getProducts(json: String, promise: Promise): Job? = multiplatformDatabaseModule?.getProducts(json, promise)

    /**
     * The ReadableArray of ids is handed over as the bridge built it. The flag asks the binding to
     * return results in the order of the given keys.
     */
    @ReactMethod
    fun getProductsByProductIds(productIds: ReadableArray, preservePrimaryKeyOrdering: Boolean, promise: Promise): Job? = multiplatformDatabaseModule?.getProductsByProductIds(productIds, preservePrimaryKeyOrdering, promise)

    @ReactMethod
    fun getRetailAddonSubscriptions(promise: Promise): Job? = multiplatformDatabaseModule?.getRetailAddonSubscriptions(promise)

    @ReactMethod
    fun getRetailCountertopSetting(promise: Promise): Job? = multiplatformDatabaseModule?.getRetailCountertopSetting(promise)

    /**
     * archived is a plain Boolean filter forwarded after the offset and limit pair.
     */
    @ReactMethod
    fun getRetailRoles(offset: Double, limit: Double, archived: Boolean, promise: Promise): Job? = multiplatformDatabaseModule?.getRetailRoles(offset, limit, archived, promise)

    @ReactMethod
    fun getSavedCart(cartId: Double, promise: Promise): Job? = multiplatformDatabaseModule?.getSavedCart(cartId, promise)

    @ReactMethod
    fun getSavedCartCount(promise: Promise): Job? = multiplatformDatabaseModule?.getSavedCartCount(promise)

    @ReactMethod
    fun getSavedCarts(promise: Promise): Job? = multiplatformDatabaseModule?.getSavedCarts(promise)

    @ReactMethod
    fun getSmartGridLayoutTiles(promise: Promise): Job? = multiplatformDatabaseModule?.getSmartGridLayoutTiles(promise)

    @ReactMethod
    fun getStaffMember(staffMemberId: Double, promise: Promise): Job? = multiplatformDatabaseModule?.getStaffMember(staffMemberId, promise)

    /**
     * The PIN travels as a string, unchanged, so any leading zeros typed on the JavaScript side
     * are kept.
     */
    @ReactMethod
    fun getStaffMemberByPin(pin: String, promise: Promise): Job? = multiplatformDatabaseModule?.getStaffMemberByPin(pin, promise)

    /**
     * roleIds stays a ReadableArray. An empty array is forwarded as is, and how the binding treats
     * it is not decided here.
     */
    @ReactMethod
    fun getStaffMembers(offset: Double, limit: Double, roleIds: ReadableArray, promise: Promise): Job? = multiplatformDatabaseModule?.getStaffMembers(offset, limit, roleIds, promise)

    @ReactMethod
    fun getStaffMembersByIds(ids: ReadableArray, promise: Promise): Job? = multiplatformDatabaseModule?.getStaffMembersByIds(ids, promise)

    @ReactMethod
    fun getStaffPins(promise: Promise): Job? = multiplatformDatabaseModule?.getStaffPins(promise)

    @ReactMethod
    fun getSupportedUiExtensionVersions(promise: Promise): Job? = multiplatformDatabaseModule?.getSupportedUiExtensionVersions(promise)

    @ReactMethod
    fun getUIExtensionWithRegistrationUuid(uuid: String, promise: Promise): Job? = multiplatformDatabaseModule?.getUIExtensionWithRegistrationUuid(uuid, promise)

    @ReactMethod
    fun getVariant(id: Double, promise: Promise): Job? = multiplatformDatabaseModule?.getVariant(id, promise)

    @ReactMethod
    fun getVariants(ids: ReadableArray, promise: Promise): Job? = multiplatformDatabaseModule?.getVariants(ids, promise)

    @ReactMethod
    fun getVariantsByBarcode(barcode: String, offset: Double, limit: Double, promise: Promise): Job? = multiplatformDatabaseModule?.getVariantsByBarcode(barcode, offset, limit, promise)

    @ReactMethod
    fun getVariantsByProductId(productId: Double, promise: Promise): Job? = multiplatformDatabaseModule?.getVariantsByProductId(productId, promise)

    /**
     * Unlike the other bridge methods, this one returns Unit. The Job produced by the binding is
     * dropped, so Kotlin callers cannot wait on or cancel this search through a return value. The
     * result still reaches JavaScript through the Promise. Offset and limit come last here, after
     * the two filter arrays.
     */
    @ReactMethod
    fun getVariantsBySearchAndFilter(
        locationId: Double,
        search: String,
        filterOptions: ReadableArray,
        filterValues: ReadableArray,
        offset: Double,
        limit: Double,
        promise: Promise
    ) {
        multiplatformDatabaseModule?.getVariantsBySearchAndFilter(locationId, search, filterOptions, filterValues, offset, limit, promise)
    }

    @ReactMethod
    fun increaseRetryCount(cartId: Double, promise: Promise): Job? = multiplatformDatabaseModule?.increaseRetryCount(cartId, promise)

    /**
     * This method and the next move events between the active and pending sets under the same
     * client token. Each is its own bridge call, so nothing here orders one relative to the other.
     */
    @ReactMethod
    fun moveActiveToPendingManagerApprovalTimelineEvents(clientToken: String, promise: Promise): Job? = multiplatformDatabaseModule?.moveActiveToPendingManagerApprovalTimelineEvents(clientToken, promise)

    @ReactMethod
    fun movePendingToActiveManagerApprovalTimelineEvents(clientToken: String, promise: Promise): Job? = multiplatformDatabaseModule?.movePendingToActiveManagerApprovalTimelineEvents(clientToken, promise)

    @ReactMethod
    fun removePaymentProvider(id: Double, promise: Promise): Job? = multiplatformDatabaseModule?.removePaymentProvider(id, promise)

    @ReactMethod
    fun removeStaffMember(id: Double, promise: Promise): Job? = multiplatformDatabaseModule?.removeStaffMember(id, promise)

    /**
     * This retrieves by saved cart id, while
     * updateActiveManagerApprovalTimelineEventsToSavedCartStatus further down changes status by
     * the same kind of id. Both forward the id as a double.
     */
    @ReactMethod
    fun retrieveManagerApprovalTimelineEventsBySavedCartId(savedCartId: Double, promise: Promise): Job? = multiplatformDatabaseModule?.retrieveManagerApprovalTimelineEventsBySavedCartId(savedCartId, promise)

    /**
     * The cart arrives as JSON text, and its id and structure are read by the binding, not here.
     */
    @ReactMethod
    fun saveCart(json: String, promise: Promise): Job? = multiplatformDatabaseModule?.saveCart(json, promise)

    @ReactMethod
    fun saveFulfillmentTask(json: String, promise: Promise): Job? = multiplatformDatabaseModule?.saveFulfillmentTask(json, promise)

    @ReactMethod
    fun saveManagerApprovalTimelineEvent(json: String, promise: Promise): Job? = multiplatformDatabaseModule?.saveManagerApprovalTimelineEvent(json, promise)

    /**
     * activeOnly is forwarded after paging. Its Boolean is passed through exactly as JavaScript
     * sent it.
     */
    @ReactMethod
    fun searchProductsByVariant(query: String, offset: Double, limit: Double, activeOnly: Boolean, promise: Promise): Job? = multiplatformDatabaseModule?.searchProductsByVariant(query, offset, limit, activeOnly, promise)

    @ReactMethod
    fun searchStaffMembers(query: String, offset: Double, limit: Double, promise: Promise): Job? = multiplatformDatabaseModule?.searchStaffMembers(query, offset, limit, promise)

    @ReactMethod
    fun updateActiveManagerApprovalTimelineEventsToSavedCartStatus(savedCartId: Double, promise: Promise): Job? = multiplatformDatabaseModule?.updateActiveManagerApprovalTimelineEventsToSavedCartStatus(savedCartId, promise)

    /**
     * The singular form takes one provider as JSON, and the plural form below takes a JSON string
     * for several. Neither string is inspected here.
     */
    @ReactMethod
    fun updatePaymentProvider(json: String, promise: Promise): Job? = multiplatformDatabaseModule?.updatePaymentProvider(json, promise)

    @ReactMethod
    fun updatePaymentProviders(json: String, promise: Promise): Job? = multiplatformDatabaseModule?.updatePaymentProviders(json, promise)

    @ReactMethod
    fun updatePhysicalReceiptSettings(json: String, promise: Promise): Job? = multiplatformDatabaseModule?.updatePhysicalReceiptSettings(json, promise)

    /**
     * This is the last forwarding method. Like the rest, it returns null and leaves the Promise
     * untouched when no binding is assigned.
     */
    @ReactMethod
    fun updateStaffMember(json: String, promise: Promise): Job? = multiplatformDatabaseModule?.updateStaffMember(json, promise)
}
