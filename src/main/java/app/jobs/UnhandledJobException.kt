package app.jobs

/**
 * Wraps an error that was not handled while running a job.
 */
internal class UnhandledJobException(cause: Throwable) : Exception("Unhandled error while running a job", cause)
