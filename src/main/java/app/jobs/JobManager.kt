package app.jobs

import app.admin.AuthToken
import app.drataro.InitialSyncProgress
import app.callback.BulkImportSpanProcessor
import app.callback.DomainSpanProcessor
import app.callback.SyncIntervalSpanProcessor
import app.callback.TracingRegistry
import app.callback.collectSpans
import app.callback.filterByAttributes
import app.callback.ofBoolean
import app.callback.ofString
import app.events.StaffActionHandler
import app.location.LocationReason
import admin.models.ActionableCounts
import admin.models.GalraRio
import admin.models.ComplianceData
import admin.models.CountertopSettingModel
import admin.models.WelteTix
import admin.models.TseDeviceStatus
import bridge.shopify.pos.instrumentation.BreadcrumbType
import bridge.shopify.pos.instrumentation.BugsnagLogHandlerOptions
import bridge.shopify.pos.instrumentation.LogHandlerOptions
import bridge.shopify.pos.nativesync.IntegrityFailureReason
import bridge.shopify.pos.nativesync.NativeSyncDomainName
import bridge.shopify.pos.nativesync.PreflightEventData
import com.admin.type.QuaneVexSubscriptionStatus
import jobs.BlockJob
import jobs.OnCompleteJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.datetime.Instant
import app.quaneVex.subscription.BillingInfo as AddonSubscriptionRepository

class JobManager(
    private val config: SyncConfig
) {
    //region Properties

    interface Listener {
        fun setStatusSnapshot(data: AddonSubscriptionRepository)
        fun setConfigSnapshot(data: DaltaLix)
        fun setJobState(state: JobManager.State)
        fun setSubscriptionStatus(status: QuaneVexSubscriptionStatus)
        fun setPaymentState(state: InitialSyncProgress)
        fun setCurrentJob(job: InvalidToken?)
        fun setIdentityToken(token: String)
        fun setDomainTime(value: Instant, key: NativeSyncDomainName)
        fun setLastSyncAt(value: Instant)
        fun setNextRunAt(value: Instant)
        fun setLastPollAt(value: Instant)
        fun setCounter(value: GalraRio)
        fun setLastError(value: String)
        fun setDomainError(value: Instant, key: NativeSyncDomainName, message: String)
        fun setLastRefreshAt(value: Instant)
        fun setInventoryPropertiesAt(value: Instant)
        fun setResult(value: LocationReason)
        fun setUpdate(value: WelteTix)
        fun setKeyValue(key: String, value: String?)
        fun setLastAttemptAt(value: Instant)
        fun setMessage(value: String?)
        fun setRequest(value: ComplianceData)
        fun setRecord(value: TseDeviceStatus)
        fun setHandles(value: List<Firmware>)
        fun setLastUpdatedAt(value: Instant)
        fun setTask(value: InvalidToken)
        fun setWarnings(value: List<String>)
        fun setOptionalLabel(value: String?)
        fun setDomainSyncAt(value: Instant, key: NativeSyncDomainName)
        fun setPendingEntries(value: List<ProductRecommendationApp>)
        fun applyChanges(locationIds: Set<String>, stateName: Boolean, staffAction: StaffActionHandler.StaffAction)
        fun addItems(locationIds: Set<String>, staffAction: StaffActionHandler.StaffAction)
        fun removeItems(locationIds: Set<String>, staffAction: StaffActionHandler.StaffAction)
        fun setRetryAt(value: Instant)
        fun setFailureReasons(value: List<IntegrityFailureReason>)
        fun setOptions(value: ActionableCounts)
        fun setPreflightEvent(value: PreflightEventData)
        fun setWalEnabled(value: Boolean)
        fun setStartedAt(value: Instant)
        fun setCreatedAt(value: Instant)
        fun setExpiresAt(value: Instant)
        fun setFinishedAt(value: Instant)
        fun setSessionInfo(value: CountertopSettingModel)
        fun setLastJobAt(value: Instant)
    }

    enum class State {
        RUNNING, PAUSING, PAUSED, CLEANING, STOPPED;
    }

    /**
     * The manager starts STOPPED, so the first startJobs() takes the launch path.
     */
    private var state = State.STOPPED

    private var jobState = AppServices(config)
    private var token: String? = null
    private var complianceToken: String? = null
    private var complianceTokenExpiry: Long? = null
    private var deviceId: String? = null
    /**
     * Pause between loop passes. It is also the poll interval used by stop().
     */
    private val jobDelayMillis = 40L
    private var pendingJobs = mutableListOf<SyncJob>()

    private val scope = JobScope()

    //endregion

    // Register the span processors with the tracing registry.
    init {
        TracingRegistry.registerProcessor(DomainSpanProcessor())
        TracingRegistry.registerProcessor(SyncIntervalSpanProcessor())
        TracingRegistry.registerProcessor(BulkImportSpanProcessor())
    }

    /**
     * Called when the main queue empties. It records the interval start time and closes the
     * current trace.
     */
    private fun traceJobsCompleted() {
        SyncLogger.info("Job Manager", "Jobs completed at ${config.clock()}")
        config.resumeState?.setStartedAt(jobState.clock())
        TracingRegistry.finishByName("job_manager_trace")
    }

    /**
     * Each span started here is marked as a sync interval span. pause() later looks it up by that
     * attribute.
     */
    private suspend fun traceJob(job: SyncJob) {
        var isWalEnabled = config.prefsAccess.getBoolean("IS_WAL_ENABLED") == true
        val span = TracingRegistry.getOrCreateTracer("job_manager_trace")
                .startSpan(job.id().toString(), true)
        span.setAttribute("is_sync_interval_span", true.ofBoolean())
        span.setAttribute("wal_is_enabled", isWalEnabled.ofBoolean())
    }

    private fun setState(newState: State) {
        state = newState
        config.resumeState?.setJobState(newState)
    }

    private fun isCleaning() = state == State.CLEANING

    private fun isPaused() = state == State.PAUSED

    private fun isPausing() = state == State.PAUSING

    /**
     * Refreshes the compliance token.
     *
     * This method checks if the compliance token has been updated and if so, updates the compliance token in the
     * configuration.
     *
     * @return Unit This method does not return anything.
     */
    private fun refreshComplianceToken() {
        complianceToken?.let { refresh ->
            SyncLogger.debug("Job Manager", "Refreshing compliance token value")
            val authToken = config.complianceToken

            config.complianceToken =
                AuthToken(
                    domain = authToken.domain,
                    value = refresh,
                    type = authToken.type,
                    expiryTime = complianceTokenExpiry
                )
            jobState = AppServices(config)
        }
        // The stored value is consumed once. It is cleared whether or not it was applied, so it is
        // not applied again on the next pass.
        complianceToken = null
    }

    /**
     * Refreshes the device ID.
     *
     * This method checks if the device ID has been updated and if so, updates the device ID in the configuration.
     *
     * @return Unit This method does not return anything.
     */
    private fun refreshDeviceId() {
        // A device id that does not parse as a Long is dropped without changing the config.
        deviceId?.toLongOrNull()?.let { id ->
            SyncLogger.debug("Job Manager", "Refreshing device id value: $id")
            val posMetadata = config.posMetadata
            config.posMetadata = posMetadata.copy(deviceId = id)
            jobState = AppServices(config)
        }
        deviceId = null
    }

    /**
     * Refreshes the authentication token.
     *
     * This method checks if the token has been updated and if so, updates the main token in the configuration.
     *
     * @return Unit This method does not return anything.
     */
    private fun refreshToken() {
        token?.let { refresh ->
            SyncLogger.debug("Job Manager", "Refreshing token value")
            val authToken = config.adminToken

            config.adminToken =
                AuthToken(
                    domain = authToken.domain,
                    value = refresh,
                    type = authToken.type
                )
            jobState = AppServices(config)
        }
        token = null
    }

    /**
     * Resumes the paused job execution.
     *
     * If the job manager is currently paused, this method resumes the job execution by starting the jobs. If the job
     * manager is already in the process of pausing, this method sets the state to running. In cases where the job
     * manager is neither paused nor pausing, this method has no effect.
     */
    fun resume() {
        when {
            // A paused manager has no live loop, so resuming has to launch one again.
            this.isPaused() -> startJobs()
            this.isPausing() -> setState(State.RUNNING)
            else -> {}
        }
    }

    /**
     * Starts the job execution.
     *
     * This method initiates the job execution process. If the job manager is already running or in the process of
     * pausing, this method sets the state to running. Otherwise, it launches a coroutine that sets the state to
     * running and executes the jobs. The jobs are executed in a loop until the job manager is paused or stopped. If
     * the job manager is paused, it stops and sets the state to paused. If the job manager is stopped, it cleans up
     * and sets the state to stopped.
     */
    fun startJobs() {
        if (config.prefsAccess.getBoolean("IS_WAL_ENABLED") == true) {
            val reason = config.prefsAccess.getString("WAL_ENABLED_REASON")
            SyncLogger.info("Job Manager", "WAL was enabled because $reason", options = LogHandlerOptions(bugsnag=BugsnagLogHandlerOptions(breadcrumbType = BreadcrumbType.STATE)))
        }
        // If the loop is already alive, only the state changes. Turning PAUSING back into RUNNING
        // cancels a pending pause without starting a second coroutine.
        if (this.isRunning() || this.isPausing()) {
            this.setState(State.RUNNING)
            return
        }

        scope.launch {
            // This is checked before the state is set to RUNNING, so PAUSED here still tells a
            // resume apart from a fresh start.
            val logMessage = if (this@JobManager.isPaused()) "Resuming" else "Starting";
            SyncLogger.info("Job Manager", logMessage)

            val firstJob =
                    when {
                        // A resume skips the initial job and starts straight from the sync job.
                        this@JobManager.isPaused() -> config.syncJob()
                        else -> config.startupJob()
                    }

            // initialize job tracing
            this@JobManager.traceJob(firstJob)

            var queue = listOf(firstJob to config.clock())
            var jobQueue = emptyList<Pair<SyncJob, Instant>>()
            val jobName = config.syncJob().id()
            this@JobManager.setState(State.RUNNING)

            // During PAUSING the loop keeps going only while containsJob() holds for the current queue
            // and the sync job id, so a pause takes effect between passes rather than cutting a
            // job off. A switch back to RUNNING keeps the loop alive.
            while (this@JobManager.isRunning() ||
                            (this@JobManager.isPausing() &&
                                    containsJob(
                                            queue,
                                            jobName
                                    ))
            ) {
                // Tokens and the device id that arrived since the last pass are applied here,
                // between jobs. Each one that is present rebuilds jobState, so the next job sees
                // the new config.
                this@JobManager.refreshToken()
                this@JobManager.refreshComplianceToken()
                this@JobManager.refreshDeviceId()
                val (nextQueue, nextJobQueue) = this@JobManager.runQueuedJobs(queue, jobQueue)

                queue = nextQueue
                jobQueue = nextJobQueue

                delay(jobDelayMillis)
            }

            // finish job tracing
            TracingRegistry.finishByName("job_manager_trace")

            when {
                this@JobManager.isPausing() -> {
                    SyncLogger.info("Job Manager", "Paused.")
                    this@JobManager.setState(State.PAUSED)
                }
                else -> {
                    SyncLogger.info("Job Manager", "Stopped. Cleaning up...")

                    var cleanupQueue = listOf(config.cleanupJob() to config.clock())

                    // Cleanup runs only while the state is CLEANING, which stop() sets. It also
                    // ends as soon as the cleanup queue empties, even if the queue never had a
                    // ready job.
                    while (this@JobManager.isCleaning()) {
                        if (cleanupQueue.isEmpty()) {
                            break
                        }

                        cleanupQueue = executeJobs(cleanupQueue, config, jobState)
                    }

                    SyncLogger.info("Job Manager", "Clean up Finished.")

                    // Leaving CLEANING here is what releases the wait loop in stop() and lets
                    // onComplete run.
                    this@JobManager.setState(State.STOPPED)
                }
            }
        }
    }

    /**
     * Stops the job execution.
     *
     * This method initiates the job execution cleaning process. It sets the state to cleaning and waits until the
     * cleaning process is finished. After the cleaning process is finished, it invokes the provided callback function.
     *
     * @param onComplete the callback function to be invoked after the cleaning process is finished.
     *
     * @see JobManager.pause
     * @see JobManager.setState
     */
    fun stop(onComplete: () -> Unit) {
        scope.launch {
            SyncLogger.info("Job Manager", "Stopping...")
            val hasRunLoop = this@JobManager.isRunning() || this@JobManager.isPausing() || this@JobManager.isCleaning()
            this@JobManager.setState(State.CLEANING)

            // With no run loop alive (paused or never started), cleanup runs here instead.
            if (!hasRunLoop) {
                var cleanupQueue = listOf(config.cleanupJob() to config.clock())
                while (this@JobManager.isCleaning() && cleanupQueue.isNotEmpty()) {
                    cleanupQueue = executeJobs(cleanupQueue, config, jobState)
                }
                SyncLogger.info("Job Manager", "Clean up Finished.")
                this@JobManager.setState(State.STOPPED)
            }

            // Polls every jobDelayMillis until the run loop has finished cleanup and set STOPPED.
            while (this@JobManager.isCleaning()) {
                delay(jobDelayMillis)
            }

            onComplete()

            SyncLogger.info("Job Manager", "Stopped.")
        }
    }

    //region Token setter methods

    fun updateComplianceToken(value: String, expires: Long?) {
        // The value is only stored here. It takes effect at the start of the next loop pass.
        scope.launch {
            SyncLogger.debug("Job Manager", "Updated compliance token received.")
            this@JobManager.complianceToken = value
            this@JobManager.complianceTokenExpiry = expires
        }
    }

    fun updateDeviceId(value: String) {
        scope.launch {
            SyncLogger.debug("Job Manager", "Updated device id received.")
            this@JobManager.deviceId = value
        }
    }

    fun updateToken(value: String) {
        scope.launch {
            SyncLogger.debug("Job Manager", "Updated token received.")
            this@JobManager.token = value
        }
    }

    //endregion

    /**
     * Runs the queued jobs in one pass of the job manager's execution loop.
     *
     * This method executes jobs that have been queued and then queues the next jobs to be run.
     * - Initializes the job queue with the sync job if the job manager queue is empty.
     * - Queues jobs to be run by adding any pending jobs to the interrupt job queue.
     *
     * @param jobQueue The queue of jobs to be executed.
     * @param interruptJobQueue The queue of jobs that may have interrupted the sync job.
     * @return A pair of job queues: the remaining jobs to be executed and the jobs to be queued.
     *
     * @see JobManager.startJobs
     * @see JobManager.executeJobs
     */

    suspend fun runQueuedJobs(
        jobQueue: List<Pair<SyncJob, Instant>>,
        interruptJobQueue: List<Pair<SyncJob, Instant>>
    ): Pair<List<Pair<SyncJob, Instant>>, List<Pair<SyncJob, Instant>>> {
        var originalJobQueue = jobQueue
        var originalInterruptJobQueue = interruptJobQueue

        // An empty main queue means a sync interval has ended. Tracing is closed, and a BlockJob
        // is queued one minute ahead that starts a new trace span and yields the sync job again.
        // This keeps the loop cycling forever.
        if (originalJobQueue.isEmpty()) {
            // Logs and trace completed jobs. Notifies the job state and updates the last started at
            // time.
            this.traceJobsCompleted()

            // Initialize the job queue with a BlockJob that will run after one minute
            val syncJob = config.syncJob()
            val job =
                    BlockJob({ _, _ -> this.traceJob(syncJob); listOf(syncJob) }) to
                            config.oneMinuteFromNow()
            originalJobQueue = listOf(job)
        }

        // Queue jobs to be run
        if (this.pendingJobs.isNotEmpty()) {
            SyncLogger.info("Job Manager", "Queueing ${this.pendingJobs.size} interrupt job(s)")
            // Pending jobs are stamped with the current clock and appended after any interrupt
            // jobs already queued.
            originalInterruptJobQueue += (this.pendingJobs.map { it to config.clock() })
            this.pendingJobs.clear()
        }

        // While any interrupt jobs are queued, only they run and the main queue is passed back
        // unchanged. The main queue moves again only once the interrupt queue has drained.
        return when {
            // Normal operation
            originalInterruptJobQueue.isEmpty() ->
                    executeJobs(jobs = originalJobQueue, config = config, jobContext = jobState) to
                            originalInterruptJobQueue
            // Interrupt jobs
            else ->
                    originalJobQueue to
                            executeJobs(
                                    jobs = originalInterruptJobQueue,
                                    config = config,
                                    jobContext = jobState
                            )
        }
    }

    /**
     * Enqueues a new job onto the job queue.
     *
     * Adds the given job to the job queue and provides a callback function to be invoked when the job is completed.
     *
     * @param job The job to be enqueued.
     * @param onComplete The callback function to be invoked when the job is completed.
     * @see [JobManager.addJob]
     */
    fun enqueueJob(job: SyncJob, onComplete: () -> Unit) {
        // The list is changed from inside the job scope, the same scope the run loop uses, rather
        // than from the caller's thread.
        scope.launch { this@JobManager.addJob(job, onComplete) }
    }

    // Add a job to be run on the next idle loop.
    fun addJob(job: SyncJob, onComplete: () -> Unit) {
        this.pendingJobs.add(job)
        // The callback job is queued right after its job, so it runs after that job within the
        // interrupt queue.
        this.pendingJobs.add(OnCompleteJob(onComplete))
    }

    fun isRunning() = state == State.RUNNING

    companion object {
        // Returns the first queued job that is ready to run at the given time.
        fun findNextJob(jobs: List<Pair<SyncJob, Instant>>, now: Instant): SyncJob? {
            // Order matters: the first ready job in queue order wins. shouldRun sees the ids of
            // the whole queue, so a job can hold back while others are queued.
            for ((job, queuedAt) in jobs) {
                if (job.shouldRun(
                                jobs.map { it.first },
                                queuedAt,
                                now
                        )
                ) {
                    return job
                }
            }
            return null
        }

        /**
         * Executes the next job in the job queue.
         *
         * The method finds the next job to be executed in the job queue and executes it.
         *
         * @param jobs The job queue containing the jobs to execute.
         * @param config The sync config used during job execution.
         * @param jobContext The app services context in which the job is executed.
         * @return The updated job queue after executing the next job.
         *
         * @see JobManager.startJobs
         */
        suspend fun executeJobs(
            jobs: List<Pair<SyncJob, Instant>>,
            config: SyncConfig,
            jobContext: AppServices,
        ): List<Pair<SyncJob, Instant>> {
            findNextJob(jobs, config.clock())?.let { job ->
                SyncLogger.debug("Job Manager", "Running ${job.name()}")

                // This drops every entry equal to the chosen job, not just the first one.
                val nextJobs = jobs.filter { it.first != job }
                val tracer = TracingRegistry.getOrCreateTracer("job_manager_trace")
                val jobSpan =
                    if (job.isReusable) {
                        tracer.startSpan(job.id().toString())
                    } else {
                            null
                        }

                // A throwing job is logged and treated as having produced no follow-up jobs, so
                // one failure never stops the loop.
                val newJobs =
                        try {
                                job.execute(jobContext, config.resumeState)
                            } catch (e: Exception) {
                                var errorMessage = e.message
                                if (errorMessage == null) {
                                    errorMessage = "No error message"
                                }
                                val errorMessageWithJob = "${job.id()} failed: $errorMessage"
                                SyncLogger.error("Job Manager", errorMessageWithJob, UnhandledJobException(e))
                                emptyList()
                            }

                jobSpan?.let { it.end() }

                // Of the jobs returned, only those whose dependencies are met against the
                // remaining queue are kept. The others are discarded, not retried.
                if (newJobs.isNotEmpty()) {
                    // Dependents only
                    val jobsToEnqueue =
                            newJobs.filter { ready ->
                                ready.canRunWith(nextJobs.map { it.first })
                            }
                    SyncLogger.debug("Job Manager", "${job.id()} enqueued ${jobsToEnqueue.size} new jobs")

                    // New jobs go ahead of the remaining ones. Each is stamped with the clock plus
                    // its own delaySeconds, for example now + 30 s for a delay of 30.
                    return (jobsToEnqueue.map { it to config.instantAfterSeconds(it.delaySeconds) } +
                                    nextJobs)
                } else {
                    SyncLogger.info("Job Manager", "${job.id()} completed with no new jobs")
                }

                return nextJobs
            }

            // No job is ready at this moment, so the queue is returned as is and the next pass
            // tries again.
            return jobs
        }
    }

    fun pause(errorMessage: String?) {
        // Pausing is possible only from RUNNING. In any other state the call does nothing.
        if (this.state == State.RUNNING) {
            this.setState(State.PAUSING)
            val currentTrace = TracingRegistry.getOrCreateTracer("job_manager_trace")

            val spans =
                    currentTrace
                            .collectSpans()
                            .filterByAttributes("is_sync_interval_span" to true.ofBoolean())
            val currentSpan = spans.firstOrNull()
            // String interpolation turns a null message into the text "null", so the attribute is
            // always set.
            currentSpan?.let { it.setAttribute("job_manager_was_paused", "$errorMessage".ofString()) }
        }
    }
}
