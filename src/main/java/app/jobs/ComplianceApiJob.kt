package app.jobs

/**
 * A job that uses the Compliance API. It always depends on [SyncEntityType.COMPLIANCE_TOKEN].
 */
abstract class ComplianceApiJob(
    jobName: JobName,
    responsibleFor: List<SyncEntityType>,
    dependsOn: List<SyncEntityType>
) : SyncJob(jobName, responsibleFor.firstOrNull(), dependsOn + listOf(SyncEntityType.COMPLIANCE_TOKEN)) {
    /**
     * Wraps one responsible entity in a list; the primary constructor adds the compliance token
     * dependency.
     */
    constructor(
        jobName: JobName,
        responsibleFor: SyncEntityType,
        dependsOn: List<SyncEntityType> = listOf(),
    ) : this(jobName, listOf(responsibleFor), dependsOn)
}
