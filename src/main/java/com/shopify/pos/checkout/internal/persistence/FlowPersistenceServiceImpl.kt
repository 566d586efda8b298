/*
 * Saves checkout flow state in the background and reads it back for restoring. The persist and
 * clear calls wrap each write as a task and send it to an unbounded channel. A single worker
 * coroutine, started in init, takes tasks from that channel one at a time and runs each on the
 * background dispatcher, so writes happen in the order they were queued. The hasFlowToRestore and
 * restore calls skip the queue and read storage directly on the background dispatcher. The release
 * call stops the worker, wipes stored state and cancels the scope, all under the same mutex that
 * init uses to start the worker.
 */
package com.shopify.pos.checkout.internal.persistence

import com.russhwolf.settings.ExperimentalSettingsApi
import com.russhwolf.settings.Settings
import com.shopify.pos.checkout.ShopDomain
import com.shopify.pos.checkout.domain.Checkout
import com.shopify.pos.checkout.domain.ClientPaymentAttributes
import com.shopify.pos.checkout.domain.DraftCheckout
import com.shopify.pos.checkout.domain.DraftOrder
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException
import com.shopify.pos.checkout.internal.FileSystem
import com.shopify.pos.checkout.internal.Logger
import com.shopify.pos.kmmshared.coroutines.safeTrySend
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.Json

/**
 * Implementation of [FlowPersistenceService] that uses a combination of encrypted [Settings] and a file to persist the flow state.
 */
@OptIn(ExperimentalSettingsApi::class)
internal class FlowPersistenceServiceImpl(
    shopDomain: ShopDomain,
    locationId: Long,
    staffMemberId: Long,
    fileSystem: FileSystem,
    mainDispatcher: CoroutineDispatcher,
    private val backgroundDispatcher: CoroutineDispatcher,
    private val encryptedSettings: Settings,
) : FlowPersistenceService {

    /**
     * The file name is built from the shop domain, location id and staff member id, so each
     * combination of the three gets its own file. ClearTask, RestoreTask and hasFlowToRestore all
     * use this same file.
     */
    private val outputFile = fileSystem.file(
        name = FlowPersistenceService.formatOutputFileName(shopDomain, locationId, staffMemberId),
    )

    /**
     * Assigned by init and cancelled and set to null by release, both while holding
     * workerJobMutex.
     */
    private var workerJob: Job? = null

    /**
     * With a SupervisorJob, a failing child does not cancel the scope. A task that throws ends the
     * worker loop, but the scope stays active until release cancels it.
     */
    private val scope = CoroutineScope(
        SupervisorJob() + mainDispatcher,
    )

    // Task queue for persistence tasks. The capacity is unlimited, so every task is queued and run in order.
    private val taskQueue = Channel<FlowPersistenceService.QueueableTask>(
        capacity = Channel.UNLIMITED,
        onBufferOverflow = BufferOverflow.SUSPEND,
    )

    /**
     * Guards workerJob so that release never reads it while init is assigning it.
     */
    private val workerJobMutex = Mutex()

    /**
     * The same Json instance goes to every PersistTask and RestoreTask, so stored data is encoded
     * and decoded with one configuration.
     */
    private val json: Json = PersistenceJsonProvider.json

    init {
        scope.launch {
            workerJobMutex.withLock {
                // The for loop suspends while the channel is empty and resumes when a task
                // arrives. The channel is never closed here, so the loop ends only when it is
                // cancelled or a task throws.
                workerJob = scope.launch {
                    for (task in taskQueue) {
                        // The loop waits for each task to finish before it takes the next one, so
                        // tasks never overlap.
                        withContext(backgroundDispatcher) {
                            task.invoke()
                        }
                    }
                }
            }
        }
    }

    override fun persist(checkout: DraftCheckout) {
        // A draft may have no session identifier; in that case the log line shows "N/A".
        Logger.info("FlowPersistenceService", "[${checkout.sessionIdentifier ?: "N/A"}] Queuing draft checkout flow to persist")

        val task = PersistTask(
            state = PersistedFlowState.DraftCheckoutFlow(checkout),
            serializer = PersistedFlowState.serializer(),
            json = json,
            encryptedSettings = encryptedSettings,
        )

        // The send does not block. The task waits in the queue behind any earlier tasks.
        taskQueue.safeTrySend(task)
    }

    override fun persist(
        checkout: Checkout,
        draftOrder: DraftOrder?,
        cartId: String?,
        clientPaymentAttributes: ClientPaymentAttributes,
        paymentFlowType: PaymentFlowType,
    ) {
        // An aborted or completed checkout has ended its flow, so the stored state is wiped
        // instead of written, and paymentFlowType is not consulted.
        val task = when {
            checkout.state == Checkout.State.ABORTED || checkout.state == Checkout.State.COMPLETED ->
                // Clear the persisted state
                ClearTask(
                    outputFile = outputFile,
                    encryptedSettings = encryptedSettings,
                )

            else -> {
                // For any other state, paymentFlowType chooses which variant is stored. For
                // example, CheckoutPayment also stores clientPaymentAttributes, while Checkout and
                // OfflineCheckout store only the checkout.
                when (paymentFlowType) {
                    PaymentFlowType.Checkout -> {
                        Logger.info("FlowPersistenceService", "[${checkout.sessionIdentifier}] Queueing checkout flow to persist")
                        PersistTask(
                            state = PersistedFlowState.PaymentFlow.Checkout(checkout),
                            serializer = PersistedFlowState.serializer(),
                            json = json,
                            encryptedSettings = encryptedSettings,
                        )
                    }

                    PaymentFlowType.CheckoutPayment -> {
                        Logger.info("FlowPersistenceService", "[${checkout.sessionIdentifier}] Queueing checkout payment flow to persist")
                        PersistTask(
                            state = PersistedFlowState.PaymentFlow.CheckoutPayment(
                                checkout = checkout,
                                clientPaymentAttributes = clientPaymentAttributes,
                            ),
                            serializer = PersistedFlowState.serializer(),
                            json = json,
                            encryptedSettings = encryptedSettings,
                        )
                    }

                    PaymentFlowType.OfflineCheckout -> {
                        Logger.info("FlowPersistenceService", "[${checkout.sessionIdentifier}] Queuing offline checkout flow to persist")
                        PersistTask(
                            state = PersistedFlowState.PaymentFlow.OfflineCheckout(checkout),
                            serializer = PersistedFlowState.serializer(),
                            json = json,
                            encryptedSettings = encryptedSettings,
                        )
                    }

                    PaymentFlowType.ShopPayInstallments -> {
                        Logger.info("FlowPersistenceService", "[${checkout.sessionIdentifier}] Queuing Shop Pay Installments flow to persist")
                        // draftOrder may be null, and cartId is stored in the draftOrderInvoiceUrl
                        // field.
                        PersistTask(
                            state = PersistedFlowState.PaymentFlow.ShopPayInstallmentsCheckout(
                                checkout = checkout,
                                draftOrder = draftOrder,
                                draftOrderInvoiceUrl = cartId,
                            ),
                            serializer = PersistedFlowState.serializer(),
                            json = json,
                            encryptedSettings = encryptedSettings,
                        )
                    }
                }
            }
        }

        // The task, including a ClearTask chosen above, is queued behind any earlier tasks.
        taskQueue.safeTrySend(task)
    }

    override fun clear() {
        val clearTask = ClearTask(
            outputFile = outputFile,
            encryptedSettings = encryptedSettings,
        )

        // The clear goes through the same queue, so it runs after any task already waiting.
        taskQueue.safeTrySend(clearTask)
    }

    override suspend fun hasFlowToRestore(): Boolean {
        return withContext(backgroundDispatcher) {
            // Returns true if any one of three places holds data: the current "checkout" key, the
            // legacy form of that key, or the output file. The checks run on the background
            // dispatcher rather than the caller's.
            encryptedSettings.hasKey("checkout") || encryptedSettings.hasLegacyKey("checkout") || outputFile.exists()
        }
    }

    override fun release() {
        scope.launch {
            workerJobMutex.withLock {
                // Waits for the worker to stop before clearing. A write still queued therefore
                // cannot run after the clear and store state again, and tasks left in the channel
                // are not run.
                workerJob?.cancelAndJoin()
                workerJob = null

                ClearTask(
                    outputFile = outputFile,
                    encryptedSettings = encryptedSettings,
                ).invoke()

                // Comes last, so the clear above has already finished. After this the scope starts
                // no more coroutines.
                scope.cancel()
            }
        }
    }

    override suspend fun restore(): com.shopify.pos.checkout.Result<PersistedFlowState, CheckoutError> {
        // Returns an Unknown error before building a task when none of the three storage places
        // holds data.
        if (!hasFlowToRestore()) {
            return com.shopify.pos.checkout.Result.error(
                CheckoutError.Unknown(
                    "Failed to restore persisted state, there is nothing to restore",
                ),
            )
        }

        Logger.info("FlowPersistenceService", "Restoring persisted flow state")

        val task = RestoreTask(
            serializer = PersistedFlowState.serializer(),
            outputFile = outputFile,
            json = json,
            encryptedSettings = encryptedSettings,
        )

        @Suppress("TooGenericExceptionCaught")
        return try {
            val flowState = withContext(backgroundDispatcher) {
                task.invoke()
            }
            // Logs the concrete variant that was restored, such as
            // PersistedFlowState.PaymentFlow.Checkout.
            Logger.info("FlowPersistenceService", "Persisted flow state `${flowState::class}` restored successfully")
            com.shopify.pos.checkout.Result.success(flowState)
        } catch (e: CheckoutException) {
            Logger.error("FlowPersistenceService", "Failed to restore persisted state: ${e.error}", e)
            com.shopify.pos.checkout.Result.error(e.error)
        } catch (e: Exception) {
            Logger.error("FlowPersistenceService", "Failed to restore persisted state", e)
            com.shopify.pos.checkout.Result.error(CheckoutError.Unknown("Failed to restore persisted state", e))
        }
    }
}
