package app.jobs

import java.io.IOException

import kotlinx.datetime.Instant

abstract class SyncJob @JvmOverloads constructor(
    val jobType: SyncJobType,
    val entityType: SyncEntityType? = null,
    val dependencies: List<SyncEntityType> = emptyList(),
    entities: List<SyncEntityType> = listOfNotNull(entityType),
) {
    val jobName: JobName get() = jobType
    val responsibleFor: List<JobRef> = entities
    val dependsOn: List<JobRef> get() = dependencies
    open val description = jobName.toString()

    /**
     * Whether the job manager traces each run of this job in its own span.
     */
    open val isReusable: Boolean = true

    /**
     * Seconds to wait after the job is queued before it may run.
     */
    open val delaySeconds: Int = 0

    /**
     * The entity types a failure of this job is reported against.
     */
    open val resources: List<SyncEntityType> get() = responsibleFor

    fun id(): JobName = jobType

    // The call forms of jobType that jobs and stores use.
    fun jobType(): SyncJobType = jobType

    fun jobName(): JobName = jobType

    fun name(): String = description

    fun tag(): JobName = jobType

    val jobRef: JobName get() = jobType

    val type: SyncJobType get() = jobType

    /**
     * True when no other job of this job's type comes before this one among the given jobs, so a
     * duplicate waits until the earlier one is gone.
     */
    fun isUnique(jobs: List<SyncJob>): Boolean = jobs.takeWhile { it !== this }.none { it.jobType == jobType }

    @Throws(IOException::class)
    abstract suspend fun execute(services: AppServices, listener: JobManager.Listener?): List<SyncJob>

    open fun isEnabled() = true

    /**
     * Whether this job can run together with the given jobs; true by default.
     */
    open fun canRunWith(jobs: List<SyncJob>): Boolean = true

    open fun priority() = 0

    /*
     * A job is ready once its run time has come and none of the given jobs
     * is still responsible for one of its dependencies.
     */
    open fun shouldRun(jobs: List<SyncJob>, runAfter: Instant, now: Instant): Boolean {
        // A job whose run time is still in the future is never ready, whatever its dependencies.
        if (runAfter > now) return false

        // Any job in the list that is responsible for one of this job's dependencies holds it
        // back; with no dependencies the job is ready once due.
        dependsOn.forEach { dependency ->
            if (jobs.any { it.responsibleFor.contains(dependency) }) return false
        }
        return true
    }

    /**
     * True when the given jobs are empty or this job is the first of them.
     */
    fun allJobsComplete(jobs: List<SyncJob>): Boolean {
        // Equality is data-class-free here, so this compares by reference unless a subclass
        // overrides equals.
        return jobs.isEmpty() || jobs.firstOrNull() == this
    }
}

/** BaseSyncJob is this type's other name. */
typealias BaseSyncJob = SyncJob
