package app.jobs

/**
 * Import state of a job: its retry count, the last API error and the download file.
 */
data class BulkImportData(
    var retryCount: Int = 0,
    var lastApiError: Throwable? = null,
    var downloadFile: String? = null
)
