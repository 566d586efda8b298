/*
 * Stores and reads saved carts together with their cart discounts, note attributes and line items,
 * and with each line item's discounts and tax lines, across five query objects. Every public
 * suspend method switches to Dispatchers.Default before it runs any query. Saving writes the cart
 * row first and reads its id. It then writes each child group keyed by that id, and each line
 * item's children keyed by the new line item id. Loading builds one SavedCartWithRelations per
 * cart row, fills it from queries batched by cart id, then runs separate queries for each line
 * item.
 */
package app.database

import app.serializers.LineItemWithRelations
import app.serializers.SavedCartWithRelations
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SqlCartRepository(
    private val savedCartQueries: ReportQueries,
    private val cartDiscountQueries: ItemQueries,
    private val lineItemQueries: OrderQueries,
    private val lineItemDiscountQueries: RecordQueries,
    private val lineItemTaxLineQueries: NoteQueries,
) : CounterStore {
    override suspend fun saveSession(cart: SavedCartWithRelations): Long {
        return withContext(Dispatchers.Default) {
            // The cart write and the id lookup share this transaction. The relation writes in also
            // start only after the block returns, so they are not part of it, and each child group
            // gets its own transaction.
            savedCartQueries.transactionWithResult {
                // A legacy number means the cart is replaced: deleteCart removes it and all its
                // children, then a fresh row is inserted. Without one, the cart columns go through
                // updateReport instead.
                if (cart.legacyLocalNumber != null) {
                    val savedCart = cart.toSavedCart()
                    val originalId = cart.legacyLocalNumber!!
                    // Remove the cart stored under the legacy number first
                    deleteCart(originalId)
                    savedCartQueries.insertReport(savedCart)
                } else {
                    val savedCart = cart.toSavedCart()
                    savedCartQueries.updateReport(
                        savedCart.createdAt,
                        savedCart.updatedAt,
                        savedCart.customerId,
                        savedCart.customerPhone,
                        savedCart.customerEmail,
                        savedCart.customerName,
                        savedCart.customerTaxExempt,
                        savedCart.note,
                        savedCart.autoFulfill,
                        savedCart.totalPrice,
                        savedCart.allowAutomaticDiscounts,
                    )
                }
                // Return the newly created/updated cart
                savedCartQueries.selectAllReportIds().executeAsOne()
            }.also { newCartId ->
                return@withContext saveSavedCartWithRelations(cart, newCartId)
            }
        }
    }

    /**
     * Writes cart discounts, then note attributes, then line items, and returns cartId unchanged
     * so saveSession can hand it back as its own result.
     */
    private fun saveSavedCartWithRelations(
        cart: SavedCartWithRelations,
        cartId: Long,
    ): Long {
        saveCartDiscounts(cart.cartDiscounts, cartId)
        // The two 1 arguments are not used: saveNoteMetadata reads only key and value_ from the
        // attribute and takes the cart id from its own parameter.
        cart.noteAttributes.map { (k, v) -> CartNoteAttribute(1, 1, k, v) }.forEach {
            saveNoteMetadata(it, cartId)
        }
        cart.lineItems.forEach {
            saveLineItem(it, cartId)
        }
        return cartId
    }

    private fun saveNoteMetadata(
        metadata: CartNoteAttribute,
        cartId: Long,
    ) {
        // Each attribute gets its own transaction, while discounts and tax lines are written one
        // transaction per list.
        savedCartQueries.transaction {
            savedCartQueries.updateLabel(
                key = metadata.key,
                value_ = metadata.value_,
                cartId = cartId,
            )
        }
    }

    private fun saveCartDiscounts(
        cartDiscounts: List<CartDiscount>,
        cartId: Long,
    ) {
        cartDiscountQueries.transaction {
            cartDiscounts.forEach {
                cartDiscountQueries.updateItem(
                    cartId = cartId,
                    createdAt = it.createdAt,
                    updatedAt = it.updatedAt,
                    title = it.title,
                    type = it.type,
                    value = it.value_,
                    externalId = it.externalId,
                    amount = it.amount,
                    code = it.code,
                    codeType = it.codeType,
                    applicable = it.applicable,
                    nonApplicableReason = it.nonApplicableReason,
                )
            }
        }
    }

    private fun saveLineItem(
        item: LineItemWithRelations,
        cartId: Long,
    ) {
        val id =
            lineItemQueries.transactionWithResult {
                val lineItem = item.toLineItem()
                lineItemQueries.insertOrder(
                    cartId,
                    lineItem.createdAt,
                    lineItem.updatedAt,
                    lineItem.productId,
                    lineItem.variantId,
                    lineItem.quantity,
                    lineItem.title,
                    lineItem.price,
                    lineItem.isGiftCard,
                    lineItem.code,
                    lineItem.taxable,
                    lineItem.attributedUserId,
                )
                lineItemQueries.selectAllOrderIds().executeAsOneOrNull()
            }
        if (id != null) {
            saveLineItemDiscounts(item.discounts, id)
            saveLineItemTaxLines(item.taxLines, id)
        }
    }

    private fun saveLineItemDiscounts(
        discounts: List<LineItemDiscount>,
        lineItemId: Long,
    ) {
        lineItemDiscountQueries.transaction {
            discounts.forEach {
                lineItemDiscountQueries.updateRecord(
                    lineItemId = lineItemId,
                    createdAt = it.createdAt,
                    updatedAt = it.updatedAt,
                    title = it.title,
                    type = it.type,
                    value = it.value_,
                    externalId = it.externalId,
                    amount = it.amount,
                    code = it.code,
                    codeType = it.codeType,
                    applicable = it.applicable,
                    nonApplicableReason = it.nonApplicableReason,
                )
            }
        }
    }

    private fun saveLineItemTaxLines(
        taxLines: List<LineItemTaxLine>,
        lineItemId: Long,
    ) {
        // Only lineItemId, title and enabled reach the table; no other field of a tax line is
        // stored here.
        lineItemTaxLineQueries.transaction {
            taxLines.forEach {
                lineItemTaxLineQueries.updateNote(
                    lineItemId,
                    it.title,
                    it.enabled,
                )
            }
        }
    }

    override suspend fun deleteSession(cartId: Long) {
        withContext(Dispatchers.Default) {
            deleteCart(cartId)
        }
    }

    /**
     * The line item ids are read before deleteOrder, because the child rows can only be found
     * through them. For cart 7 with items 11 and 12, notes and records for [11, 12] go first, then
     * cart 7's orders, items and report. No transaction is opened here; under saveSession this
     * runs inside the cart transaction.
     */
    private fun deleteCart(cartId: Long) {
        val cartItemIds = lineItemQueries.selectOrdersByIds(listOf(cartId)).executeAsList().map { it.id }
        lineItemTaxLineQueries.deleteNotes(cartItemIds)
        lineItemDiscountQueries.deleteRecordsByIds(cartItemIds)
        lineItemQueries.deleteOrder(cartId)
        cartDiscountQueries.deleteItem(cartId)
        savedCartQueries.archiveReport(cartId)
        savedCartQueries.deleteReport(cartId)
    }

    override suspend fun loadSession(cartId: Long): SavedCartWithRelations? =
        withContext(Dispatchers.Default) {
            // A missing cart gives null. Otherwise the single row is wrapped in a list, filled in
            // by cartsWithRelations, and its one result is taken.
            savedCartQueries.selectReportById(cartId).executeAsOneOrNull()
                ?.let { cartsWithRelations(listOf(it)) }
                ?.first()
        }

    override suspend fun loadAllSessions(): List<SavedCartWithRelations> =
        withContext(Dispatchers.Default) {
            cartsWithRelations(savedCartQueries.selectAllReports().executeAsList())
        }

    override suspend fun countSessions(): Long =
        withContext(Dispatchers.Default) {
            savedCartQueries.count().executeAsOne()
        }

    override suspend fun sumSessionDurations(cartId: Long): Long =
        withContext(Dispatchers.Default) {
            // purgeReport runs first, then migrationRetryCount of the same cart is read, falling
            // back to 0 when the row no longer exists.
            savedCartQueries.purgeReport(cartId)
            savedCartQueries.selectReportById(cartId).executeAsOneOrNull()?.migrationRetryCount ?: 0
        }

    private fun cartsWithRelations(carts: List<SavedCart>): List<SavedCartWithRelations> {
        // Cart ids are the map keys, so rows for a repeated id collapse into one entry, and the
        // results follow the order of the given carts.
        val cartMap = carts.associate { it.id to SavedCartWithRelations.fromSavedCart(it) }
        val cartIds = carts.map { it.id }

        // The safe calls drop rows whose cartId is not in cartMap, and a repeated key overwrites
        // the earlier value.
        savedCartQueries.selectReportsByIds(cartIds).executeAsList().forEach {
            (cartMap[it.cartId]?.noteAttributes)?.set(it.key, it.value_)
        }
        cartDiscountQueries.selectItemsByIds(cartIds).executeAsList().forEach {
            cartMap[it.cartId]?.cartDiscounts?.add(it)
        }
        lineItemQueries.selectOrdersByIds(cartIds).executeAsList().forEach {
            cartMap[it.cartId]?.lineItems?.add(lineItemsWithRelations(it))
        }
        return cartMap.values.toList()
    }

    private fun lineItemsWithRelations(lineItem: LineItem2): LineItemWithRelations {
        // Each line item costs two more queries, so a cart with 3 items adds 6 selects on top of
        // the batched ones.
        return LineItemWithRelations.fromLineItem(lineItem).also {
            it.discounts = lineItemDiscountQueries.selectRecordById(it.id).executeAsList()
            it.taxLines = lineItemTaxLineQueries.selectNotesByOwner(it.id).executeAsList()
        }
    }
}
