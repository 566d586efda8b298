/*
 * Turns each bridge call into a coroutine job. A method converts the bridge's Double numbers to
 * Long and its ReadableArrays to lists, decodes any JSON argument with JsonConfig, calls one store
 * method, and returns the launched Job. Reads go through resolve, which JSON-encodes the store's
 * result into the promise. Writes go through run, which hands the block and promise to
 * RunAndResolveCoroutine. Save calls for staff, approvals, payment providers and receipt settings
 * instead build an action from the raw JSON and this binding. All jobs share the scope from
 * SharedScope.
 */
package app.events

import admin.models.PaymentProvider2
import admin.models.PhysicalReceiptSettings2
import app.database.AppDatabase
import app.database.ProductsQueryArgs
import app.jobs.SyncLogger
import app.serializers.FulfillmentTaskInput
import app.serializers.JsonConfig
import app.serializers.ManagerApproval
import app.serializers.SavedCartWithRelations
import app.serializers.StaffMemberWithRelations
import app.storage.StorageProvider
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReadableArray
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

/**
 * What every AndroidDatabaseModule method forwards to: it runs the job on the shared scope against
 * the stores of one opened database (repository) and the file and preference stores
 * (appDataManager), and settles the promise. Results cross the bridge as JSON text written by
 * JsonConfig; a job that fails rejects its promise with the error's text.
 */
class DatabaseBinding(
    private val repository: AppDatabase,
    private val appDataManager: StorageProvider,
) {
    /**
     * Taken once at construction, so every job from this binding runs on the same shared scope.
     */
    private val scope = SharedScope.getScope()

    /** The stores of the opened database that the save actions write through. */
    class Stores(private val repository: AppDatabase) {
        // Gives out repository.syncStore, the store that the manager-approval timeline methods
        // below call.
        fun syncRepository() = repository.syncStore

        // Gives out repository.syncRepository, the store that the staff and role methods below
        // call.
        fun recordRepository() = repository.syncRepository
    }

    /** The file-backed stores of the app's settings. */
    class Daos(private val appDataManager: StorageProvider) {
        /**
         * The same orderStore that getPaymentProviders and removePaymentProvider use directly.
         */
        fun paymentProviderDao() = appDataManager.orderStore

        /**
         * The same sessionStore that getPhysicalReceiptSettings reads.
         */
        fun receiptSettingsDao() = appDataManager.sessionStore

        /**
         * The same groupStore that getSmartGridLayoutTiles reads.
         */
        fun gridLayoutDao() = appDataManager.groupStore
    }

    /** saveManagerApprovalTimelineEvent's JSON: the approval to store. */
    @Serializable
    class HeaderPayload(private val event: ManagerApproval) {
        /**
         * The JSON object must hold the approval under the key event, the constructor property's
         * name, as in {"event": {...}}.
         */
        fun entity(): ManagerApproval = event
    }

    /** updateStaffMember's JSON: the staff member and, if known, its role's id. */
    @Serializable
    class ItemPayload(private val staffMember: StaffMemberWithRelations, private val roleId: Double? = null) {
        /**
         * The JSON keys are staffMember and the optional roleId. When roleId is absent, its
         * default of null is used.
         */
        fun record(): StaffMemberWithRelations = staffMember

        /**
         * Returns roleId unchanged, or null when the JSON left it out.
         */
        fun lastModifiedAt(): Double? = roleId
    }

    /**
     * Builds a new Daos on each call, all sharing this binding's appDataManager.
     */
    fun database() = Daos(appDataManager)

    /**
     * Used for calls whose result is not sent back. The block and promise go to
     * RunAndResolveCoroutine, which is invoked with the launched coroutine's scope.
     */
    private fun run(promise: Promise, block: suspend () -> Unit): Job =
        scope.launch { RunAndResolveCoroutine(block, promise)(this) }

    /**
     * reified lets encodeToString find T's serializer at compile time. crossinline is needed
     * because block is called inside the launch lambda.
     */
    private inline fun <reified T> resolve(promise: Promise, crossinline block: suspend () -> T): Job =
        scope.launch {
            try {
                // A null result resolves with null rather than the text null. A non-null result is
                // encoded, so a count of 3 resolves as the string 3 and a list as a JSON array.
                promise.resolve(block()?.let { JsonConfig.json().encodeToString(it) })
            } catch (e: Exception) {
                // Catches any Exception, including JSON decoding failures inside the block.
                // Cancellation is also signalled by an Exception, so a cancelled job lands here
                // too.
                SyncLogger.error(MODULE_NAME, "Unable to resolve", e)
                // The promise is rejected with MODULE_NAME as its code and the exception's
                // toString, which includes the class name, as its message.
                promise.reject(MODULE_NAME, e.toString())
            }
        }

    /**
     * Reads each entry as a double and truncates it toward zero, so [4, 7.9] becomes [4, 7].
     */
    private fun ReadableArray.toIds(): List<Long> = (0 until size()).map { getDouble(it).toLong() }

    /**
     * A null entry becomes an empty string, which keeps later entries at their indexes for the zip
     * in getVariantsBySearchAndFilter.
     */
    private fun ReadableArray.toStrings(): List<String> = (0 until size()).map { getString(it) ?: "" }

    // Saved carts

    fun saveCart(json: String, promise: Promise): Job = resolve(promise) {
        // Malformed JSON throws here and, because this runs inside resolve, rejects the promise
        // instead of reaching the store.
        repository.counterStore.saveSession(JsonConfig.json().decodeFromString<SavedCartWithRelations>(json))
    }

    /**
     * cartId arrives as a Double and is truncated to Long before the lookup.
     */
    fun getSavedCart(cartId: Double, promise: Promise): Job = resolve(promise) { repository.counterStore.loadSession(cartId.toLong()) }

    fun getSavedCarts(promise: Promise): Job = resolve(promise) { repository.counterStore.loadAllSessions() }

    fun getSavedCartCount(promise: Promise): Job = resolve(promise) { repository.counterStore.countSessions() }

    /**
     * Uses run, so the promise carries no store result.
     */
    fun deleteCart(id: Double, promise: Promise): Job = run(promise) { repository.counterStore.deleteSession(id.toLong()) }

    /**
     * Forwards the truncated id to sumSessionDurations and resolves with its encoded result.
     */
    fun increaseRetryCount(cartId: Double, promise: Promise): Job = resolve(promise) { repository.counterStore.sumSessionDurations(cartId.toLong()) }

    // Fulfillment tasks

    fun saveFulfillmentTask(json: String, promise: Promise): Job = resolve(promise) {
        // Decodes the body as FulfillmentTaskInput before pushChanges. A decode failure rejects
        // the promise.
        repository.posActionType.pushChanges(JsonConfig.json().decodeFromString<FulfillmentTaskInput>(json))
    }

    /**
     * fetchPage takes limit before offset, so offset 20 and limit 10 become fetchPage(10, 20).
     */
    fun getFulfillmentTasks(offset: Double, limit: Double, promise: Promise): Job =
        resolve(promise) { repository.posActionType.fetchPage(limit.toLong(), offset.toLong()) }

    fun deleteFulfillmentTask(id: Double, promise: Promise): Job = run(promise) { repository.posActionType.deleteRemote(id.toLong()) }

    /**
     * Both bounds are truncated to Long and passed to markRead in the order given.
     */
    fun deleteFulfillmentTasks(fromId: Double, toId: Double, promise: Promise): Job =
        run(promise) { repository.posActionType.markRead(fromId.toLong(), toId.toLong()) }

    // Products and variants

    fun getProduct(productId: Double, promise: Promise): Job = resolve(promise) { repository.deviceQueries.fetchOption(productId.toLong()) }

    /**
     * Filters and paging arrive as one JSON object, decoded as ProductsQueryArgs.
     */
    fun getProducts(json: String, promise: Promise): Job = resolve(promise) {
        repository.deviceQueries.fetchChanges(JsonConfig.json().decodeFromString<ProductsQueryArgs>(json))
    }

    /**
     * preservePrimaryKeyOrdering is passed through unchanged along with the converted id list.
     */
    fun getProductsByProductIds(productIds: ReadableArray, preservePrimaryKeyOrdering: Boolean, promise: Promise): Job =
        resolve(promise) { repository.deviceQueries.loadOptionsFor(productIds.toIds(), preservePrimaryKeyOrdering) }

    /**
     * Unlike getFulfillmentTasks, this store call takes offset before limit.
     */
    fun searchProductsByVariant(query: String, offset: Double, limit: Double, activeOnly: Boolean, promise: Promise): Job =
        resolve(promise) { repository.deviceQueries.fetchPage(query, offset.toLong(), limit.toLong(), activeOnly) }

    fun getGiftCardProducts(offset: Double, limit: Double, promise: Promise): Job =
        resolve(promise) { repository.deviceQueries.loadOptions(offset.toLong(), limit.toLong()) }

    /**
     * The single id goes to fetchProduct, whereas getVariants sends a list to fetchProductsByIds.
     */
    fun getVariant(id: Double, promise: Promise): Job = resolve(promise) { repository.deviceQueries.fetchProduct(id.toLong()) }

    fun getVariants(ids: ReadableArray, promise: Promise): Job = resolve(promise) { repository.deviceQueries.fetchProductsByIds(ids.toIds()) }

    /**
     * productId is truncated and passed to loadProducts.
     */
    fun getVariantsByProductId(productId: Double, promise: Promise): Job =
        resolve(promise) { repository.deviceQueries.loadProducts(productId.toLong()) }

    /**
     * The barcode goes to searchByText as plain text, with offset before limit.
     */
    fun getVariantsByBarcode(barcode: String, offset: Double, limit: Double, promise: Promise): Job =
        resolve(promise) { repository.deviceQueries.searchByText(barcode, offset.toLong(), limit.toLong()) }

    /**
     * The option names and values are paired by index into "name:value" filters, the form in which
     * a variant's options are stored.
     */
    fun getVariantsBySearchAndFilter(
        locationId: Double,
        search: String,
        filterOptions: ReadableArray,
        filterValues: ReadableArray,
        offset: Double,
        limit: Double,
        promise: Promise
    ): Job = resolve(promise) {
        // zip stops at the shorter list. Options [Size, Color] with values [M] give only Size:M,
        // and a null value gives Size: with nothing after the colon.
        val filters = filterOptions.toStrings().zip(filterValues.toStrings()) { option, value -> "$option:$value" }
        // locationId is truncated and passed first, before the text search and the built filters.
        repository.deviceQueries.searchProducts(locationId.toLong(), search, filters, offset.toLong(), limit.toLong())
    }

    // Inventory

    fun getInventoryLevel(locationId: Double, variantId: Double, promise: Promise): Job =
        resolve(promise) { repository.deviceQueries.fetchVariant(variantId.toLong(), locationId.toLong()) }

    /**
     * This method and the next read featureGroup, through fetchPending and fetchFailed
     * respectively.
     */
    fun getInventoryQuantityNames(promise: Promise): Job = resolve(promise) { repository.featureGroup.fetchPending() }

    fun getInUseInventoryQuantityNames(promise: Promise): Job = resolve(promise) { repository.featureGroup.fetchFailed() }

    // Staff and roles

    fun getStaffMember(staffMemberId: Double, promise: Promise): Job =
        resolve(promise) { repository.syncRepository.loadSyncCursor(staffMemberId.toLong()) }

    /**
     * The pin string goes to loadRecordByKey. A null record resolves the promise with null.
     */
    fun getStaffMemberByPin(pin: String, promise: Promise): Job = resolve(promise) { repository.syncRepository.loadRecordByKey(pin) }

    /**
     * offset and limit are passed as the startId and endId of loadRecordsForIds, and roleIds as
     * its keyList.
     */
    fun getStaffMembers(offset: Double, limit: Double, roleIds: ReadableArray, promise: Promise): Job =
        resolve(promise) { repository.syncRepository.loadRecordsForIds(offset.toLong(), limit.toLong(), roleIds.toIds()) }

    /**
     * The ids are truncated to Long and passed to loadRecordsByKeys.
     */
    fun getStaffMembersByIds(ids: ReadableArray, promise: Promise): Job =
        resolve(promise) { repository.syncRepository.loadRecordsByKeys(ids.toIds()) }

    /**
     * The Set from loadSyncedKeys is encoded as a JSON array.
     */
    fun getStaffPins(promise: Promise): Job = resolve(promise) { repository.syncRepository.loadSyncedKeys() }

    /**
     * query becomes the category, offset the initialCount, and limit the pageSize of
     * loadPagedRecords.
     */
    fun searchStaffMembers(query: String, offset: Double, limit: Double, promise: Promise): Job =
        resolve(promise) { repository.syncRepository.loadPagedRecords(query, offset.toLong(), limit.toLong()) }

    /**
     * Inside run's lambda, this is the binding, so SaveItemAction gets the raw JSON and this
     * binding.
     */
    fun updateStaffMember(json: String, promise: Promise): Job = run(promise) { SaveItemAction(json, this)() }

    /**
     * Wraps the single id in a list because deleteItems takes only lists.
     */
    fun removeStaffMember(id: Double, promise: Promise): Job = run(promise) { repository.syncRepository.deleteItems(listOf(id.toLong())) }

    /**
     * archived is passed as the descending flag of loadItemsPage, and offset as its lastId.
     */
    fun getRetailRoles(offset: Double, limit: Double, archived: Boolean, promise: Promise): Job =
        resolve(promise) { repository.syncRepository.loadItemsPage(offset.toLong(), limit.toLong(), archived) }

    /**
     * Resolves with null when loadLatestItem returns none.
     */
    fun getDefaultRetailRole(promise: Promise): Job = resolve(promise) { repository.syncRepository.loadLatestItem() }

    // Manager-approval timeline

    fun saveManagerApprovalTimelineEvent(json: String, promise: Promise): Job = run(promise) { SaveHeaderAction(json, this)() }

    /**
     * status is passed as the operationId of loadPendingEntities.
     */
    fun getManagerApprovalTimelineEventsByStatus(status: String, promise: Promise): Job =
        resolve(promise) { repository.syncStore.loadPendingEntities(status) }

    /**
     * clientToken is passed as the operationId of loadFailedEntities.
     */
    fun getPendingManagerApprovalTimelineEventsByClientToken(clientToken: String, promise: Promise): Job =
        resolve(promise) { repository.syncStore.loadFailedEntities(clientToken) }

    /**
     * Calls retryEntity with the truncated id. Because this is a run call, nothing is read back.
     */
    fun retrieveManagerApprovalTimelineEventsBySavedCartId(savedCartId: Double, promise: Promise): Job =
        run(promise) { repository.syncStore.retryEntity(savedCartId.toLong()) }

    /**
     * Passes the token to markSkipped.
     */
    fun moveActiveToPendingManagerApprovalTimelineEvents(clientToken: String, promise: Promise): Job =
        run(promise) { repository.syncStore.markSkipped(clientToken) }

    /**
     * Passes the token to markConflict.
     */
    fun movePendingToActiveManagerApprovalTimelineEvents(clientToken: String, promise: Promise): Job =
        run(promise) { repository.syncStore.markConflict(clientToken) }

    /**
     * Calls deleteEntityById with the truncated savedCartId.
     */
    fun updateActiveManagerApprovalTimelineEventsToSavedCartStatus(savedCartId: Double, promise: Promise): Job =
        run(promise) { repository.syncStore.deleteEntityById(savedCartId.toLong()) }

    /**
     * Calls markSynced with the truncated id.
     */
    fun deleteManagerApprovalTimelineEventById(id: Double, promise: Promise): Job = run(promise) { repository.syncStore.markSynced(id.toLong()) }

    /**
     * status goes to removeByName.
     */
    fun deleteManagerApprovalTimelineEventsByStatus(status: String, promise: Promise): Job =
        run(promise) { repository.syncStore.removeByName(status) }

    /**
     * Calls resetEntity with the truncated savedCartId.
     */
    fun deleteManagerApprovalTimelineEventsBySavedCartId(savedCartId: Double, promise: Promise): Job =
        run(promise) { repository.syncStore.resetEntity(savedCartId.toLong()) }

    /**
     * uuid goes to markPending.
     */
    fun deleteManagerApprovalTimelineEventsByLineItemUuid(uuid: String, promise: Promise): Job =
        run(promise) { repository.syncStore.markPending(uuid) }

    /**
     * uuid goes to markFailed.
     */
    fun deleteManagerApprovalTimelineDiscountEventByLineItemUuid(uuid: String, promise: Promise): Job =
        run(promise) { repository.syncStore.markFailed(uuid) }

    /**
     * The discount code goes to deleteEntityByKey.
     */
    fun deleteManagerApprovalTimelineCartDiscountEventByCode(discountCode: String, promise: Promise): Job =
        run(promise) { repository.syncStore.deleteEntityByKey(discountCode) }

    /**
     * Calls clearCompleted, while the next method calls clearAll.
     */
    fun deleteManagerApprovalTimelineCartDiscountEvent(promise: Promise): Job = run(promise) { repository.syncStore.clearCompleted() }

    fun deleteManagerApprovalTimelineCartCustomDiscountEvent(promise: Promise): Job = run(promise) { repository.syncStore.clearAll() }

    // Store settings

    fun getPaymentProviders(promise: Promise): Job = resolve(promise) { appDataManager.orderStore.getOrders() }

    /**
     * As in updatePaymentProviders below, the JSON is handed unparsed to an action along with this
     * binding.
     */
    fun updatePaymentProvider(json: String, promise: Promise): Job = run(promise) { SaveRecordAction(json, this)() }

    fun updatePaymentProviders(json: String, promise: Promise): Job = run(promise) { SaveRecordListAction(json, this)() }

    /**
     * Calls orderStore.delayRetry with the truncated id.
     */
    fun removePaymentProvider(id: Double, promise: Promise): Job = run(promise) { appDataManager.orderStore.delayRetry(id.toLong()) }

    fun getPhysicalReceiptSettings(promise: Promise): Job = resolve(promise) { appDataManager.sessionStore.loadSession() }

    /**
     * The JSON is handed unparsed to SaveSettingAction.
     */
    fun updatePhysicalReceiptSettings(json: String, promise: Promise): Job = run(promise) { SaveSettingAction(json, this)() }

    /**
     * Each settings getter here resolves with one store's result encoded as JSON.
     */
    fun getRetailCountertopSetting(promise: Promise): Job = resolve(promise) { appDataManager.stateStore.loadSubscriptions() }

    fun getRetailAddonSubscriptions(promise: Promise): Job = resolve(promise) { appDataManager.dataStore.getVariants() }

    fun getComplianceRequired(promise: Promise): Job = resolve(promise) { appDataManager.appStateStore.loadState() }

    fun getGalraRio(promise: Promise): Job = resolve(promise) { appDataManager.profileStore.loadProfile() }

    fun getSmartGridLayoutTiles(promise: Promise): Job = resolve(promise) { appDataManager.groupStore.loadGroups() }

    // UI extensions

    fun getInstalledUiExtensions(promise: Promise): Job = resolve(promise) { repository.settingsQueries.fetchAll() }

    /**
     * extensionPoint goes to fetchByType.
     */
    fun getInstalledUIExtensionsByExtensionPoint(extensionPoint: String, promise: Promise): Job =
        resolve(promise) { repository.settingsQueries.fetchByType(extensionPoint) }

    fun getUIExtensionWithRegistrationUuid(uuid: String, promise: Promise): Job =
        resolve(promise) { repository.settingsQueries.fetchExtension(uuid) }

    /**
     * baseUrl and the other settingsQueries properties below are read when the job runs, not when
     * the bridge method is called.
     */
    fun getMinimumSupportedUIExtensionRendererVersion(promise: Promise): Job = resolve(promise) { repository.settingsQueries.baseUrl }

    fun getMaximumSupportedUIExtensionRendererVersion(promise: Promise): Job = resolve(promise) { repository.settingsQueries.apiKey }

    fun getSupportedUiExtensionVersions(promise: Promise): Job = resolve(promise) { repository.settingsQueries.enabledKeys }

    fun getNoLongerSupportedUiExtensionVersions(promise: Promise): Job = resolve(promise) { repository.settingsQueries.disabledKeys }

    /**
     * MODULE_NAME serves as both the log tag and the reject code.
     */
    companion object {
        private const val MODULE_NAME = "DatabaseSDKModule"

        /**
         * Exposes MODULE_NAME to callers outside the class.
         */
        fun getModuleName(): String = MODULE_NAME

        /**
         * As a companion member, it can read the binding's private repository to build a Stores.
         */
        fun storeOf(binding: DatabaseBinding) = Stores(binding.repository)
    }
}
