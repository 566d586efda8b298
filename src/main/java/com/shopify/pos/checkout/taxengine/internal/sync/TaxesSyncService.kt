/*
 * Keeps an in-memory tax configuration for one location current. It restores a persisted copy
 * once, then fetches rates from the repository every ten minutes and persists each successful
 * result. One mutex serializes start, stop, release and location updates, so at most one periodic
 * worker job exists at a time. Start, stop and release launch into a private supervisor scope and
 * return at once, while updateLocation suspends until its sync is done. A failed sync is logged
 * and leaves the previous configuration in place.
 */
package com.shopify.pos.checkout.taxengine.internal.sync

import com.shopify.pos.checkout.Result
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException
import com.shopify.pos.checkout.internal.FileSystem
import com.shopify.pos.checkout.internal.Logger
import com.shopify.pos.checkout.taxengine.domain.models.Currency
import com.shopify.pos.checkout.taxengine.domain.models.Location
import com.shopify.pos.checkout.taxengine.internal.models.TaxConfiguration
import com.shopify.pos.checkout.taxengine.internal.repository.TaxesRepository
import java.util.concurrent.CancellationException
import kotlinx.atomicfu.atomic
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@ExperimentalCoroutinesApi
internal class TaxesSyncService(
    private val currency: Currency,
    private var location: Location,
    private val taxesRepository: TaxesRepository,
    private val persistenceService: PersistenceService,
    coroutineDispatcher: CoroutineDispatcher,
) {
    /**
     * Builds a PersistenceServiceImpl from the file system and both dispatchers, while the primary
     * constructor receives the persistence service directly.
     */
    constructor(
        currency: Currency,
        location: Location,
        taxesRepository: TaxesRepository,
        fileSystem: FileSystem,
        coroutineDispatcher: CoroutineDispatcher,
        backgroundDispatcher: CoroutineDispatcher,
    ) : this(
        currency = currency,
        taxesRepository = taxesRepository,
        location = location,
        persistenceService = PersistenceServiceImpl(
            fileSystem,
            coroutineDispatcher,
            backgroundDispatcher
        ),
        coroutineDispatcher = coroutineDispatcher
    )

    /**
     * Flipped atomically by the first start call, so restoring from disk happens at most once per
     * instance however often start is called.
     */
    private val restored = atomic(false)
    /**
     * The SupervisorJob keeps one failing child from cancelling its siblings or the scope. Once
     * release cancels the scope, later launches from start or stop never run.
     */
    private val scope: CoroutineScope = CoroutineScope(coroutineDispatcher + SupervisorJob())
    /**
     * Written by restore, sync, release and updateAndSync, and read by getTaxConfiguration without
     * taking the mutex.
     */
    private var taxConfiguration: TaxConfiguration? = null
    /**
     * Null means no periodic worker is running. It is only read or changed while syncJobMutex is
     * held.
     */
    private var syncJob: Job? = null
    private val syncJobMutex = Mutex()

    /**
     * Null until a restore or sync has produced a value, and again after release or while a
     * location update is in progress.
     */
    fun getTaxConfiguration(): TaxConfiguration? = taxConfiguration

    /**
     * Waits for the running worker to finish cancelling, drops the configuration, optionally
     * deletes the persisted copy, then cancels the scope last so the service cannot be started
     * again.
     */
    fun release(clearData: Boolean = false) {
        scope.launch {
            syncJobMutex.withLock {
                Logger.info("TaxesSyncService", "Stopping tax configuration sync worker")
                syncJob?.cancelAndJoin()
                syncJob = null
                taxConfiguration = null
                if (clearData) {
                    Logger.info("TaxesSyncService", "Clearing persisted tax configuration")
                    persistenceService.clear()
                }
                scope.cancel()
            }
        }
    }

    /**
     * Any exception from the persistence layer is logged and turned into null, so a corrupt or
     * missing file just means starting without a configuration.
     */
    internal suspend fun restoreTaxConfiguration(): TaxConfiguration? {
        return try {
            persistenceService.restore()
        } catch (e: Exception) {
            Logger.error(
                "TaxesSyncService",
                "Failed to restore previously persisted tax configuration",
                e
            )
            null
        }
    }

    fun start() {
        if (restored.compareAndSet(false, true)) {
            scope.launch {
                Logger.info("TaxesSyncService", "Restoring tax configuration ...")
                // Runs in its own coroutine outside the mutex, alongside the worker launched
                // below.
                taxConfiguration = restoreTaxConfiguration()
                if (taxConfiguration != null) {
                    Logger.info("TaxesSyncService", "Persisted tax configuration restored")
                } else {
                    Logger.info("TaxesSyncService", "Persisted tax configuration was not restored")
                }
            }
        }
        scope.launch {
            syncJobMutex.withLock {
                // A second start while a worker exists does nothing, which keeps a single periodic
                // loop.
                if (syncJob == null) {
                    Logger.info("TaxesSyncService", "Starting tax configuration sync worker")
                    // Re-sync every ten minutes until the job is cancelled
                    syncJob = scope.launch {
                        do {
                            syncAndPersist(location)
                            // 10 * 60 * 1_000 = 600,000 ms, i.e. ten minutes. The first sync runs
                            // immediately, before the first wait.
                            delay(10 * 60 * 1_000)
                        } while (true)
                    }
                }
            }
        }
    }

    /**
     * Unlike release, this keeps the scope and the last configuration, so start can launch a new
     * worker later.
     */
    fun stop() {
        scope.launch {
            syncJobMutex.withLock {
                Logger.info("TaxesSyncService", "Stopping tax configuration sync worker")
                syncJob?.cancelAndJoin()
                syncJob = null
            }
        }
    }

    internal suspend fun syncAndPersist(location: Location) {
        try {
            when (val taxConfigSyncResult = syncTaxRatesForLocation(location)) {
                is Result.Success -> {
                    Logger.info(
                        "TaxesSyncService", "Tax configuration synced successfully for $location"
                    )
                    // Persisting happens before the in-memory assignment. If persist throws, the
                    // generic handler logs it and the old configuration stays in memory.
                    persistenceService.persist(taxConfigSyncResult.value)
                    taxConfiguration = taxConfigSyncResult.value
                }

                is Result.Error -> {
                    Logger.error(
                        "TaxesSyncService",
                        "Failed to sync tax configuration due to `${taxConfigSyncResult.error}`",
                        IllegalStateException("Failed to sync tax configuration, due to `${taxConfigSyncResult.error}`")
                    )
                }
            }
        } catch (e: CancellationException) {
            // Cancellation is swallowed here. Inside the worker loop, the following delay throws
            // again because the job is already cancelled, so the loop still ends.
            Logger.info("TaxesSyncService", "Tax sync cancelled")
        } catch (e: CheckoutException) {
            // No-network and cancellation errors are expected and logged at info level. Every
            // other checkout error is logged as an error.
            when (e.error) {
                is CheckoutError.Network.NoNetwork -> Logger.info(
                    "TaxesSyncService", "Failed to sync tax configuration due to NoNetwork"
                )

                is CheckoutError.CancellationException -> Logger.info(
                    "TaxesSyncService", "Failed to sync tax configuration due to cancellation"
                )

                else -> Logger.error("TaxesSyncService", "Failed to sync tax configuration", e)
            }
        } catch (e: Exception) {
            Logger.error("TaxesSyncService", "Failed to sync tax configuration", e)
        }
    }

    /**
     * Wraps the repository call in async under supervisorScope and awaits it immediately. A
     * repository error string is passed through unchanged, and a success is mapped field by field,
     * with currency taken from the constructor.
     */
    internal suspend fun syncTaxRatesForLocation(
        location: Location
    ): Result<TaxConfiguration, String> =
        supervisorScope {
            val taxRatesDeferredResult = async { taxesRepository.getTaxRatesForLocation(location.id) }
            val taxRatesResult = taxRatesDeferredResult.await()
            when (taxRatesResult) {
                is Result.Error -> Result.error(taxRatesResult.error)
                is Result.Success -> {
                    val taxSyncResponse = taxRatesResult.value
                    Result.success(
                        TaxConfiguration(
                            taxIncluded = taxSyncResponse.taxesIncluded,
                            currency = currency,
                            taxRates = taxSyncResponse.taxRates,
                            taxRateOverrides = taxSyncResponse.taxOverrides,
                            taxAmountOverrides = taxSyncResponse.taxAmountOverrides,
                            roundingMode = taxSyncResponse.roundingMode
                        )
                    )
                }
            }
        }

    /**
     * Suspends until the mutex is free and the sync for the new location has finished.
     */
    internal suspend fun updateLocation(newLocation: Location) {
        updateAndSync {
            this.location = newLocation
        }
    }

    private suspend fun updateAndSync(function: suspend TaxesSyncService.() -> Unit) {
        syncJobMutex.withLock {
            val workerWasRunning = syncJob != null
            syncJob?.cancelAndJoin()
            syncJob = null
            // Wiping both the persisted and the in-memory configuration before switching prevents
            // rates from the old location being served for the new one.
            persistenceService.clear()
            taxConfiguration = null
            function()
            // Uses the property, not a parameter, so the location set by the function just above
            // is synced. A running worker is stopped first and relaunched afterwards.
            syncAndPersist(location)
            if (workerWasRunning) {
                // The relaunched loop waits before its first sync because a sync has just run
                // above, unlike the loop in start.
                syncJob = scope.launch {
                    do {
                        delay(10 * 60 * 1_000)
                        syncAndPersist(location)
                    } while (true)
                }
            }
        }
    }
}
