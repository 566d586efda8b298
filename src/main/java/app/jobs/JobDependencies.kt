/*
 * Reports whether any job in the list has a name other than the ignored one.
 */
package app.jobs

import kotlinx.datetime.Instant

fun containsJob(jobs: List<Pair<SyncJob, Instant>>, ignore: JobName): Boolean {
    return jobs.isNotEmpty() && jobs.any { it.first.jobName != ignore }
}
