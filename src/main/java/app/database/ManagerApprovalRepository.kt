/*
 * Stores manager approvals as one main row (through managerApprovalTimelineEventQueries) plus
 * optional detail rows in other tables, each keyed by that row's id as eventId, and serves them
 * through the SyncStore operations. Writes insert the main row inside a transaction, read an id
 * back, then insert each present detail under that id. Reads fetch main rows and let buildAll
 * attach details by matching recordId to eventId. Removals delete detail rows before main rows.
 * Line item tax rows hang off the tax edit details row's taxEditId, so that id is read before the
 * details row is deleted. All work runs on executor(RunnerType.DATABASE).
 */
package app.database

import app.coroutines.RunnerType
import app.coroutines.executor
import app.serializers.CustomSaleApproval
import app.serializers.ManagerApproval

/**
 * Each constructor query object serves one table. The property names, not the query types, say
 * which table that is, and the rest of the class uses the properties.
 */
class ManagerApprovalRepository(
    private val managerApprovalTimelineEventQueries: TaskQueries,
    private val managerApprovalCustomSaleDetailsQueries: MessageQueries,
    private val managerApprovalCartDiscountDetailsQueries: AttributeQueries,
    private val managerApprovalLineItemDiscountDetailsQueries: VariantQueries,
    private val managerApprovalCartEditTaxDetailsQueries: ShiftQueries,
    private val managerApprovalLineItemTaxEditDetailsQueries: ProductOptionQueries,
    private val managerApprovalLineItemTaxQueries: ChannelQueries2,
    private val managerApprovalOfflinePaymentDetailsQueries: BrandQueries,
    private val managerApprovalRefundDetailsQueries: CategoryQueries,
    private val managerApprovalExchangeDetailsQueries: OptionQueries,
) : SyncStore {
    /**
     * Selects main rows whose status matches, then buildAll fills in their details. It returns an
     * empty list when nothing matches.
     */
    override suspend fun loadPendingEntities(status: String): List<ManagerApproval> {
        return executor(RunnerType.DATABASE).execute {
            val entities = managerApprovalTimelineEventQueries.selectTasksByStatus(status).executeAsList()
            entities.buildAll()
        }
    }

    /**
     * Selects main rows by selectTasksByTitle with the given value, then assembles them the same
     * way as loadPendingEntities.
     */
    override suspend fun loadFailedEntities(conflictStatus: String): List<ManagerApproval> {
        return executor(RunnerType.DATABASE).execute {
            val entities = managerApprovalTimelineEventQueries.selectTasksByTitle(conflictStatus).executeAsList()
            entities.buildAll()
        }
    }

    /**
     * The main row and the id read-back share one transaction, so the id query runs against the
     * state that includes the new row. Detail inserts run after that transaction, outside it.
     */
    override suspend fun saveSyncEntity(entity: ManagerApproval) {
        executor(RunnerType.DATABASE).execute {
            // transactionWithResult returns the block's last value, the id from selectAllTaskIds,
            // which is the only value the following let receives.
            managerApprovalTimelineEventQueries.transactionWithResult {
                val row = entity.row
                managerApprovalTimelineEventQueries.insertTask(
                    approverId = row.approverId,
                    approveeId = row.approveeId,
                    locationId = row.locationId,
                    deviceId = row.deviceId,
                    savedCartId = row.savedCartId,
                    status = row.status,
                    retailRolePermissionTag = row.retailRolePermissionTag,
                    approvedAt = row.approvedAt,
                    clientToken = row.clientToken,
                )
                // When this query yields no row, the result is null and the let is skipped, so no
                // detail row is written for the approval.
                managerApprovalTimelineEventQueries.selectAllTaskIds().executeAsOneOrNull()
            }?.let { id ->
                entity.customSaleDetails?.insertCustomSaleDetails(id)
                // Each detail is written only when the entity carries it. A null field simply adds
                // no row for that table.
                entity.cartDiscount?.insertCartDiscount(id)
                entity.lineItemDiscount?.insertLineItemDiscount(id)
                entity.cartEditTax?.insertCartEditTax(id)
                // Unlike the other details, the custom sale writes two tables: its tax edit
                // details row, then one tax row per edited tax.
                entity.customSale?.insertCustomSale(id)
                entity.offlinePayment?.insertOfflinePayment(id)
                entity.refund?.insertRefundDetails(id)
                entity.exchange?.insertExchangeDetails(id)
            }
        }
    }

    /**
     * Removes one approval and its details by id. The line item tax rows are keyed by taxEditId
     * rather than the approval id, so they need the lookup first.
     */
    override suspend fun markSynced(entityId: Long) {
        executor(RunnerType.DATABASE).execute {
            // The tax edit details row must be read before it is deleted, or its taxEditId, the
            // only link to its tax rows, would be gone.
            val customSaleDetails = managerApprovalLineItemTaxEditDetailsQueries.selectById(entityId).executeAsOneOrNull()
            val customSaleLineItemTaxId = customSaleDetails?.taxEditId
            managerApprovalCustomSaleDetailsQueries.deleteMessage(entityId)
            managerApprovalCartDiscountDetailsQueries.deleteAttribute(entityId)
            managerApprovalCartEditTaxDetailsQueries.deleteShift(entityId)
            managerApprovalLineItemDiscountDetailsQueries.deleteById(entityId)
            // Runs only when a tax edit details row existed for this id. Otherwise no tax rows are
            // touched.
            customSaleLineItemTaxId?.let { managerApprovalLineItemTaxQueries.deleteById(it) }
            managerApprovalLineItemTaxEditDetailsQueries.deleteById(entityId)
            managerApprovalOfflinePaymentDetailsQueries.deleteById(entityId)
            managerApprovalRefundDetailsQueries.deleteById(entityId)
            managerApprovalExchangeDetailsQueries.deleteById(entityId)
            // The main row goes last, after every detail row that points at it by eventId.
            managerApprovalTimelineEventQueries.deleteTask(entityId)
        }
    }

    override suspend fun markFailed(key: String) {
        executor(RunnerType.DATABASE).execute {
            // Collects the eventIds of line item discount rows that match the key. Only those
            // discount rows and the main rows they belong to are deleted.
            val customSaleDetailsIds = managerApprovalLineItemDiscountDetailsQueries.selectByKey(key).executeAsList().map { it.eventId }
            managerApprovalLineItemDiscountDetailsQueries.deleteByIds(customSaleDetailsIds)
            managerApprovalTimelineEventQueries.deleteTasksByIds(customSaleDetailsIds)
        }
    }

    /**
     * Finds details matching the key in three tables, removes them, then removes every main row
     * that owned any of them.
     */
    override suspend fun markPending(key: String) {
        executor(RunnerType.DATABASE).execute {
            val customSaleDetailsIds = managerApprovalLineItemTaxEditDetailsQueries.selectByKey(key).executeAsList().map { it.eventId }
            val lineItemDiscountIds = managerApprovalLineItemDiscountDetailsQueries.selectByKey(key).executeAsList().map { it.eventId }
            val customSaleDetails = managerApprovalCustomSaleDetailsQueries.selectMessagesByBody(key).executeAsList().map { it.eventId }
            // Reads the taxEditIds of the matched tax edit details before those rows are deleted,
            // so their tax rows can still be found.
            val customSaleLineItemTaxIds = managerApprovalLineItemTaxEditDetailsQueries.selectByIds(customSaleDetailsIds).executeAsList().map { it.taxEditId }
            // Timeline events owning any of the matched details
            val timelineEventIds = lineItemDiscountIds + customSaleDetails + customSaleDetailsIds
            // The ids may overlap: if a line item discount and a custom sale detail both belong to
            // event 5, timelineEventIds holds 5 twice and deleteTasksByIds receives it twice.
            managerApprovalLineItemDiscountDetailsQueries.deleteByIds(lineItemDiscountIds)
            managerApprovalLineItemTaxQueries.deleteByIds(customSaleLineItemTaxIds)
            managerApprovalLineItemTaxEditDetailsQueries.deleteByIds(customSaleDetailsIds)
            managerApprovalCustomSaleDetailsQueries.deleteMessagesByIds(customSaleDetails)
            managerApprovalTimelineEventQueries.deleteTasksByIds(timelineEventIds)
        }
    }

    /**
     * Deletes main rows through deleteByName using the given value, without touching any detail
     * table.
     */
    override suspend fun markConflict(conflictStatus: String) {
        executor(RunnerType.DATABASE).execute { managerApprovalTimelineEventQueries.deleteByName(conflictStatus) }
    }

    /**
     * Inserts a note row with status PENDING label, fromStatus ACTIVE label, and the argument as
     * its clientToken.
     */
    override suspend fun markSkipped(conflictStatus: String) {
        executor(RunnerType.DATABASE).execute {
            managerApprovalTimelineEventQueries.insertNote(
                status = ContentStatus.PENDING.label,
                clientToken = conflictStatus,
                fromStatus = ContentStatus.ACTIVE.label,
            )
        }
    }

    /**
     * Delegates to deleteTasksBefore with entityId as the bound and leaves detail tables alone.
     */
    override suspend fun retryEntity(entityId: Long) {
        executor(RunnerType.DATABASE).execute {
            managerApprovalTimelineEventQueries.deleteTasksBefore(entityId)
        }
    }

    /**
     * Collects the record ids of main rows with the given status, deletes their details, then
     * deletes the main rows themselves.
     */
    override suspend fun removeByName(conflictStatus: String) {
        executor(RunnerType.DATABASE).execute {
            val pendingEntitiesIds = managerApprovalTimelineEventQueries.selectTasksByStatus(conflictStatus).executeAsList().map { it.recordId }
            // taxEditIds are gathered before the tax edit details are deleted, because the tax
            // rows can be found only through them.
            val customSaleDetailsIds = managerApprovalLineItemTaxEditDetailsQueries.selectByIds(pendingEntitiesIds).executeAsList().map { it.taxEditId }
            managerApprovalCustomSaleDetailsQueries.deleteMessagesByIds(pendingEntitiesIds)
            managerApprovalCartDiscountDetailsQueries.deleteAttributesByIds(pendingEntitiesIds)
            managerApprovalCartEditTaxDetailsQueries.deleteShiftsByIds(pendingEntitiesIds)
            managerApprovalLineItemDiscountDetailsQueries.deleteByIds(pendingEntitiesIds)
            // Tax rows are deleted by taxEditId, while every other delete here uses the main
            // record ids.
            managerApprovalLineItemTaxQueries.deleteByIds(customSaleDetailsIds)
            managerApprovalLineItemTaxEditDetailsQueries.deleteByIds(pendingEntitiesIds)
            managerApprovalTimelineEventQueries.deleteTasksByIds(pendingEntitiesIds)
        }
    }

    /**
     * Follows the same cascade as removeByName, applied to the zero or more rows that
     * selectTaskById returns for entityId.
     */
    override suspend fun resetEntity(entityId: Long) {
        executor(RunnerType.DATABASE).execute {
            val timelineEventIds = managerApprovalTimelineEventQueries.selectTaskById(entityId).executeAsList().map { it.recordId }
            val customSaleDetailsIds = managerApprovalLineItemTaxEditDetailsQueries.selectByIds(timelineEventIds).executeAsList().map { it.taxEditId }
            managerApprovalCustomSaleDetailsQueries.deleteMessagesByIds(timelineEventIds)
            managerApprovalCartDiscountDetailsQueries.deleteAttributesByIds(timelineEventIds)
            managerApprovalCartEditTaxDetailsQueries.deleteShiftsByIds(timelineEventIds)
            managerApprovalLineItemDiscountDetailsQueries.deleteByIds(timelineEventIds)
            managerApprovalLineItemTaxQueries.deleteByIds(customSaleDetailsIds)
            managerApprovalLineItemTaxEditDetailsQueries.deleteByIds(timelineEventIds)
            managerApprovalTimelineEventQueries.deleteTasksByIds(timelineEventIds)
        }
    }

    /**
     * Delegates to completeTask for the given id. No detail rows are removed here.
     */
    override suspend fun deleteEntityById(id: Long) {
        executor(RunnerType.DATABASE).execute { managerApprovalTimelineEventQueries.completeTask(id) }
    }

    /**
     * runSuspending is used because the block calls the suspending loadPendingEntities, which the
     * execute blocks elsewhere never do.
     */
    override suspend fun deleteEntityByKey(key: String) {
        executor(RunnerType.DATABASE).runSuspending {
            // Loads fully assembled ACTIVE approvals, running every detail query in buildAll, only
            // to keep their ids.
            val pendingEntitiesIds = loadPendingEntities(ContentStatus.ACTIVE.label).map { it.id }
            // Keeps cart discount rows whose code equals key. For example, with events 3 (code
            // "A") and 4 (no code) and key "A", only 3 is kept, and only its cart discount and
            // main row are deleted.
            val cartDiscountDetailsIds =
                managerApprovalCartDiscountDetailsQueries.selectAttributesByIds(pendingEntitiesIds).executeAsList()
                    .filter { it.code == key }
                    .map { it.eventId }
            managerApprovalCartDiscountDetailsQueries.deleteAttributesByIds(cartDiscountDetailsIds)
            managerApprovalTimelineEventQueries.deleteTasksByIds(cartDiscountDetailsIds)
        }
    }

    /**
     * Among ACTIVE approvals, removes every one that has a cart discount row, whatever its code,
     * along with that discount row.
     */
    override suspend fun clearCompleted() {
        executor(RunnerType.DATABASE).runSuspending {
            val pendingEntitiesIds = loadPendingEntities(ContentStatus.ACTIVE.label).map { it.id }
            val pendingEntityIds =
                managerApprovalCartDiscountDetailsQueries.selectAttributesByIds(pendingEntitiesIds).executeAsList()
                    .map { it.eventId }
            managerApprovalCartDiscountDetailsQueries.deleteAttributesByIds(pendingEntityIds)
            managerApprovalTimelineEventQueries.deleteTasksByIds(pendingEntityIds)
        }
    }

    /**
     * Same selection as clearCompleted, narrowed by the filter below.
     */
    override suspend fun clearAll() {
        executor(RunnerType.DATABASE).runSuspending {
            val pendingEntitiesIds = loadPendingEntities(ContentStatus.ACTIVE.label).map { it.id }
            // Only cart discounts without a code
            val pendingEntityIds =
                managerApprovalCartDiscountDetailsQueries.selectAttributesByIds(pendingEntitiesIds).executeAsList()
                    .filter { it.code == null }
                    .map { it.eventId }
            managerApprovalCartDiscountDetailsQueries.deleteAttributesByIds(pendingEntityIds)
            managerApprovalTimelineEventQueries.deleteTasksByIds(pendingEntityIds)
        }
    }

    /**
     * Attaches detail rows to approvals with one query per detail table for the whole id list,
     * rather than one query per approval.
     */
    private fun List<ManagerApprovalTimelineEvent>.buildAll(): List<ManagerApproval> {
        // toMap keeps the input row order, so the result follows the order of the main rows. Rows
        // sharing a recordId collapse to the last one.
        val entitiesMap = this
            .map { it.recordId to ManagerApproval.fromRow(it) }
            .toMap()
            .toMutableMap()

        val pendingEntitiesIds = this.map { it.recordId }

        // A detail row whose eventId is not in the map is dropped by the ?. call. If several rows
        // share an eventId, the last one assigned wins.
        managerApprovalCustomSaleDetailsQueries.selectMessagesByIds(pendingEntitiesIds).executeAsList()
            .forEach { entitiesMap[it.eventId]?.customSaleDetails = it }

        managerApprovalCartDiscountDetailsQueries.selectAttributesByIds(pendingEntitiesIds).executeAsList()
            .forEach { entitiesMap[it.eventId]?.cartDiscount = it }

        managerApprovalCartEditTaxDetailsQueries.selectShiftsByIds(pendingEntitiesIds).executeAsList()
            .forEach { entitiesMap[it.eventId]?.cartEditTax = it }

        managerApprovalLineItemDiscountDetailsQueries.selectByIds(pendingEntitiesIds).executeAsList()
            .forEach { entitiesMap[it.eventId]?.lineItemDiscount = it }

        managerApprovalOfflinePaymentDetailsQueries.selectByIds(pendingEntitiesIds).executeAsList()
            .forEach { entitiesMap[it.eventId]?.offlinePayment = it }

        managerApprovalRefundDetailsQueries.selectByIds(pendingEntitiesIds).executeAsList()
            .forEach { entitiesMap[it.eventId]?.refund = it }

        managerApprovalExchangeDetailsQueries.selectByIds(pendingEntitiesIds).executeAsList()
            .forEach { entitiesMap[it.eventId]?.exchange = it }

        // Each tax edit details row becomes a CustomSaleApproval through buildCustomSale, which
        // issues one more tax query per row.
        managerApprovalLineItemTaxEditDetailsQueries.selectByIds(pendingEntitiesIds).executeAsList()
            .forEach { entitiesMap[it.eventId]?.customSale = it.buildCustomSale() }

        // Approvals with no detail rows are still returned, with those fields left at whatever
        // fromRow set.
        return entitiesMap.values.toList()
    }

    /**
     * Writes the detail through updateMessage, using the approval id as eventId so that buildAll
     * and the delete methods can find it.
     */
    private fun ManagerApprovalCustomSaleDetails.insertCustomSaleDetails(approvalId: Long) {
        managerApprovalCustomSaleDetailsQueries.updateMessage(
            eventId = approvalId,
            title = title,
            amount = amount,
            currencyCode = currencyCode,
            uuid = uuid,
        )
    }

    /**
     * The code column written here is what deleteEntityByKey, clearCompleted and clearAll filter
     * on.
     */
    private fun ManagerApprovalCartDiscountDetails.insertCartDiscount(approvalId: Long) {
        managerApprovalCartDiscountDetailsQueries.updateAttribute(
            eventId = approvalId,
            percentage = percentage,
            amount = amount,
            currencyCode = currencyCode,
            code = code,
        )
    }

    private fun ManagerApprovalDiscountDetails.insertLineItemDiscount(approvalId: Long) {
        managerApprovalLineItemDiscountDetailsQueries.updateVariant(
            eventId = approvalId,
            fixedAmountCurrencyCode = fixedAmountCurrencyCode,
            fixedAmountAmount = fixedAmountAmount,
            percentage = percentage,
            itemTitle = itemTitle,
            variantId = variantId,
            uuid = uuid,
        )
    }

    private fun ManagerApprovalCartEditTaxDetails.insertCartEditTax(approvalId: Long) {
        managerApprovalCartEditTaxDetailsQueries.updateShift(
            eventId = approvalId,
            title = title,
            enabled = enabled,
            rate = rate,
        )
    }

    /**
     * Writes the details row and reads its id in one transaction. If an id comes back, all edited
     * taxes are written in a second transaction under that id.
     */
    private fun CustomSaleApproval.insertCustomSale(approvalId: Long) {
        managerApprovalLineItemTaxEditDetailsQueries.transactionWithResult {
            val customSaleDetails = toDetails()
            managerApprovalLineItemTaxEditDetailsQueries.updateOption(
                eventId = approvalId,
                itemTitle = customSaleDetails.itemTitle,
                variantId = customSaleDetails.variantId,
                uuid = customSaleDetails.uuid,
            )
            // A null id skips the tax inserts, so the custom sale is stored without its taxes.
            managerApprovalLineItemTaxEditDetailsQueries.selectIds().executeAsOneOrNull()
        }?.let { id ->
            managerApprovalLineItemTaxQueries.transaction {
                // An empty editedTaxes list leaves the second transaction with nothing to write.
                editedTaxes.forEach { lineItemTax ->
                    lineItemTax.insertLineItemTax(id)
                }
            }
        }
    }

    /**
     * Links the tax to the custom sale by passing the details row id as lineItemId.
     * buildCustomSale later reads taxes back by taxEditId.
     */
    private fun ManagerApprovalLineItemTax.insertLineItemTax(customSaleId: Long) {
        managerApprovalLineItemTaxQueries.updateChannel(
            lineItemId = customSaleId,
            enabled = isEnabled,
            title = title,
            rate = rate,
        )
    }

    private fun ManagerApprovalOfflinePaymentDetails.insertOfflinePayment(approvalId: Long) {
        managerApprovalOfflinePaymentDetailsQueries.updateText(
            eventId = approvalId,
            currencyCode = currencyCode,
            amount = amount,
        )
    }

    private fun ManagerApprovalRefundDetails.insertRefundDetails(approvalId: Long) {
        managerApprovalRefundDetailsQueries.updateText(
            eventId = approvalId,
            currencyCode = currencyCode,
            amount = amount,
        )
    }

    private fun ManagerApprovalExchangeDetails.insertExchangeDetails(approvalId: Long) {
        managerApprovalExchangeDetailsQueries.updateText(
            eventId = approvalId,
            currencyCode = currencyCode,
            amount = amount,
        )
    }

    /**
     * Inside apply, this is the new CustomSaleApproval, so this@buildCustomSale is needed to reach
     * the details row's taxEditId.
     */
    private fun ManagerApprovalLineItemTaxEditDetails.buildCustomSale() = CustomSaleApproval.fromDetails(this).apply {
        editedTaxes = managerApprovalLineItemTaxQueries.selectById(this@buildCustomSale.taxEditId).executeAsList()
    }
}
