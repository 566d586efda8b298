package app.storage

import app.coroutines.executor
import app.jobs.SyncLogger

/**
 * Zips and encodes the log files for upload.
 */
class FileLogArchiver(
    private val fileAccess: EncryptedStore
) : SessionIdSource {

    private val logsDir = "logs/"
    private val zipName = "logs.zip"

    override suspend fun getSessionId(): String =
        executor().runSuspending {
            val logsPath = fileAccess.decrypt(logsDir)
            // Plain string concatenation, so the zip path is right only if decrypt returns a
            // path ending in a separator.
            val zippedFileToCreate = logsPath + zipName

            // Let the log hook act on the logs directory before zipping.
            TimeUtils.callback()(logsPath)
            // Order matters: the hook runs, then the zip is made, encoded, and removed; each step
            // uses the path from the step before.
            SyncLogger.log(tag = "Logging", message = "Attempting to create temporary zip file ($zippedFileToCreate) for upload...")

            // Zip the logs directory.
            fileAccess.putSecret(
                logsPath,
                zippedFileToCreate
            )

            SyncLogger.log(tag = "Logging", message = "Successfully created zipped log file.")

            // The logs have been zipped and now need encoding.
            val outputIv = fileAccess.encrypt(
                zippedFileToCreate
            )

            SyncLogger.log(tag = "Logging", message = "Successfully encoded zipped log file.")

            // Once encoded, the zip is no longer needed in local storage.
            fileAccess.purge(
                zippedFileToCreate
            )

            SyncLogger.log(tag = "Logging", message = "Successfully deleted zipped log file.")

            // Returns the value from encrypt, not a session identifier built here.
            outputIv
        }
}
