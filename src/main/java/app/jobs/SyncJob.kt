package app.jobs

import java.io.IOException

import kotlinx.datetime.Instant

abstract class SyncJob(
    val jobName: JobName,
    val responsibleFor: List<JobRef> = emptyList(),
    val dependsOn: List<JobRef> = emptyList(),
) {
    open val displayName = jobName.toString()

    /**
     * Convenience form for a job responsible for a single reference.
     */
    constructor(jobName: JobName, responsibleFor: JobRef, dependsOn: List<JobRef> = emptyList()) : this(jobName, listOf(responsibleFor), dependsOn)
    /**
     * Convenience form for a job that is responsible for nothing and waits on a single reference.
     */
    constructor(jobName: JobName, dependsOn: JobRef): this(jobName, emptyList<JobRef>(), listOf(dependsOn))

    @Throws(IOException::class)
    abstract suspend fun createJobs(jobContext: JobContext, cursor: SyncCursor?): List<SyncJob>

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
    open fun isReady(jobs: List<SyncJob>, runAfter: Instant, now: Instant): Boolean {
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
    fun isFirstIn(jobs: List<SyncJob>): Boolean {
        // Equality is data-class-free here, so this compares by reference unless a subclass
        // overrides equals.
        return jobs.isEmpty() || jobs.firstOrNull() == this
    }
}
