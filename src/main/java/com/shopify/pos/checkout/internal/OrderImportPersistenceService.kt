/*
 * Stores offline order upload requests and their card payments in encrypted storage, doing all
 * work on the injected background dispatcher. save writes each request as JSON under its uuid with
 * an ".och" suffix, then writes the request's card payments as a separate record named by the
 * order name. restore runs the storage migration, lists the order files and decodes each one,
 * skipping any that fail. restorePaymentsForOrder reads one payment record back, and clear removes
 * the "orders" entry from the file system.
 */
package com.shopify.pos.checkout.internal

import com.shopify.pos.checkout.domain.ProcessedPayment
import com.shopify.pos.checkout.domain.TransactionDetails
import com.shopify.pos.checkout.internal.domain.DomainJsonProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer

internal class OrderImportPersistenceService(
    private val fileSystem: FileSystem,
    private val backgroundDispatcher: CoroutineDispatcher,
    private val secureStorageManager: SecureStorageManager
) {

    suspend fun clear() {
        withContext(backgroundDispatcher) {
            fileSystem.file("orders").deleteQuietly()
            Logger.debug("OrderImportQueueImpl", "Pending checkouts to complete have been deleted")
        }
    }

    /**
     * Returns the same request it was given, unchanged.
     */
    suspend fun save(uploadRequest: OrderUploadRequest): OrderUploadRequest {
        withContext(backgroundDispatcher) {
            val json = DomainJsonProvider.json.encodeToString(OrderUploadRequest.serializer(), uploadRequest)
            secureStorageManager.encryptAndSave(
                json,
                POSFileType.OFFLINE_ORDERS,
                "${uploadRequest.uuid}.och"
            )
            // Runs after the order file is written, so if encrypting the order throws, no payment
            // record is written either.
            saveOfflineCreditCardPayments(uploadRequest)
        }
        return uploadRequest
    }

    private suspend fun saveOfflineCreditCardPayments(uploadRequest: OrderUploadRequest) {
        withContext(backgroundDispatcher) {
            // A payment is kept whole if any one of its transactions is a StripeCreditCard, so a
            // payment holding one card and one other transaction is kept with both.
            val creditCardPayments = uploadRequest.checkout.payments.filter {
                it.transactions.any { transaction -> transaction.details is TransactionDetails.StripeCreditCard }
            }

            // An order with no card payments still gets a record, holding an empty JSON array.
            val transactionJson = DomainJsonProvider.json.encodeToString(
                ListSerializer(ProcessedPayment.serializer()),
                creditCardPayments
            )
            // With a null order name no payment record is written, and restorePaymentsForOrder
            // then returns an empty list.
            uploadRequest.checkout.orderName?.let {
                secureStorageManager.encryptAndSave(
                    transactionJson,
                    POSFileType.OFFLINE_TRANSACTION_RECORD,
                    it
                )
            }

        }
    }

    suspend fun delete(uploadRequest: OrderUploadRequest) {
        withContext(backgroundDispatcher) {
            secureStorageManager.deleteFile(
                POSFileType.OFFLINE_ORDERS,
                "${uploadRequest.uuid}"
            )
        }
    }

    suspend fun restore(): List<OrderUploadRequest> {
        return withContext(backgroundDispatcher) {
            // Perform the migration
            secureStorageManager.migrateUnsecureFiles()

            // A listing failure is logged and treated as no stored orders rather than failing the
            // restore.
            val files = try {
                secureStorageManager.getListOfEncryptedFiles(
                    POSFileType.OFFLINE_ORDERS
                )
            } catch (ex: Exception) {
                Logger.error(
                    tag = "OrderImportQueueImpl",
                    message = "Failed to restore order import requests",
                    error = ex
                )
                emptyList()
            }

            Logger.info(
                tag = "OrderImportQueueImpl",
                message = "Found `${files.size}` persisted orders to import"
            )

            // Files that fail to decrypt or decode are logged and dropped, so three files with one
            // corrupt yield two requests.
            files.mapNotNull { file ->
                try {
                    val data = secureStorageManager.decryptAndRestoreInMemory(
                        file
                    )
                    DomainJsonProvider.json.decodeFromString(OrderUploadRequest.serializer(), data)
                } catch (ex: Exception) {
                    Logger.error(
                        "OrderImportQueueImpl",
                        "Failed to parse persisted offline order file: ${file.path}",
                        ex
                    )
                    null
                }
            }
        }
    }

    suspend fun restorePaymentsForOrder(orderName: String): List<ProcessedPayment> {
        return withContext(backgroundDispatcher) {
            // A decrypt failure becomes null and then an empty list, as does a decode failure, so
            // callers cannot tell a missing record from one with no payments.
            val data = try {
                secureStorageManager.decryptAndRestoreInMemory(
                    orderName,
                    POSFileType.OFFLINE_TRANSACTION_RECORD
                )
            } catch (ex: Exception) {
                Logger.error(
                    "OrderImportQueueImpl", "Failed to restore payments for order: $orderName", ex
                )
                null
            }

            try {
                if (data != null) {
                    DomainJsonProvider.json.decodeFromString(ListSerializer(ProcessedPayment.serializer()), data)
                } else {
                    emptyList()
                }
            } catch (ex: Exception) {
                Logger.error("OrderImportQueueImpl", "Failed to parse persisted payments for order $orderName", ex)
                emptyList()
            }
        }
    }
}
