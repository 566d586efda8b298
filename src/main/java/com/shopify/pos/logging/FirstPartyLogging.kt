/*
 * Collects log files from other apps into a local directory. It queries a launcher content
 * provider for (package, activity) pairs and launches each activity in turn for a result. It then
 * copies the files that each returned Intent exposes through ClipData. resolveExternalLogs resets
 * the shared state and waits on logsComplete. The host Activity must forward its results to
 * onActivityResult, which advances the queue and, once the queue is empty, copies every file and
 * completes the deferred.
 */
package com.shopify.pos.logging

import android.app.Activity
import android.content.ClipData
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import com.shopify.pos.instrumentation.logs.Logger
import java.io.File
import java.io.FileOutputStream
import kotlin.io.copyTo
import kotlin.io.use
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking

object FirstPartyLogging {
    /**
     * This is the request code that onActivityResult matches to recognise results from the log
     * activities.
     */
    private const val LOG_RESULT = 101

    private var logFileLocation: String? = null
    private var logFileDir: File? = null

    private val LAUNCHER_LOG_PROVIDERS_URI = Uri.parse("content://com.shopify.boottoshopify.launcher.provider.logfiles/all")
    private const val URI_PACKAGE_EXTRA = "URI_PACKAGE"

    /**
     * Holds the (package, activity class) pairs that are still waiting to be launched;
     * startLogActivity takes them from the front.
     */
    private val remainingLogPackages = mutableListOf<Pair<String, String>>()
    private val logFileResults = mutableListOf<Intent>()
    /**
     * A new deferred is created for each resolveExternalLogs run, because a completed deferred
     * cannot be reset.
     */
    internal var logsComplete = CompletableDeferred<Unit>()
    internal var activityPackage = ""

    private const val LOG_TAG = "FirstPartyLogging"

    private fun copyLogFromClipData(activity: Activity, item: ClipData.Item) {
        try {
            val uri = item.uri ?: return
            // The last path segment becomes the local file name; for example, .../files/app.log is
            // written to logFileDir/app.log.
            val logFileName = uri.pathSegments.last()
            val outFile = File(logFileDir, logFileName)
            if (!isInsideLogDir(outFile)) {
                Logger.debug(LOG_TAG, "Skipping log with invalid name: $logFileName")
                return
            }
            val input = activity.contentResolver.openInputStream(uri)
            Logger.debug(LOG_TAG, "Copying log $logFileName")
            input?.copyTo(FileOutputStream(outFile))
            Logger.debug(LOG_TAG, "Copied log $logFileName")
        } catch (err: Exception) {
            Logger.debug(LOG_TAG, "Unable to copy log file: $item\n\t$err")
        }
    }

    private fun isInsideLogDir(file: File): Boolean {
        val base = File(logFileDir?.path ?: "").canonicalFile.toPath()
        val target = file.canonicalFile.toPath()
        // The target must lie strictly below base, so a segment of "." fails because it resolves
        // to base itself.
        return target != base && target.startsWith(base)
    }

    private fun copyLogsFiles(activity: Activity) {
        for(intent in logFileResults) {
            // A result without ClipData carries no files and is skipped.
            val clipData = intent.clipData ?: continue
            for(idx in 0 until clipData.itemCount) {
                copyLogFromClipData(activity, clipData.getItemAt(idx))
            }
        }
        logsComplete.complete(Unit)
    }

    private fun gatherLogs(activity: Activity) {
        return runBlocking {
            activityPackage = activity.packageName
            startLogActivity(activity)
            logsComplete.await()
        }
    }

    internal fun startLogActivity(activity: Activity) {
        // An empty queue simply returns, and resolveExternalLogs never calls this with nothing
        // queued.
        val next = remainingLogPackages.removeFirstOrNull() ?: return
        val content = Intent().apply {
            component = ComponentName(next.first, next.second)
            putExtra(URI_PACKAGE_EXTRA, activity.packageName)
        }
        activity.startActivityForResult(content, LOG_RESULT)
    }

    /**
     * Results with other request codes are ignored. A null data Intent still advances the queue,
     * so one log source that returns nothing does not stop the run.
     */
    fun onActivityResult(activity: Activity, requestCode: Int, data: Intent?) {
        when (requestCode) {
            LOG_RESULT -> {
                Logger.debug(LOG_TAG, "Got LOG_RESULT: $data")
                if (data != null) {
                    logFileResults.add(data)
                }
                if (remainingLogPackages.isEmpty()) {
                    copyLogsFiles(activity)
                } else {
                    startLogActivity(activity)
                }
            }
        }
    }

    fun resolveExternalLogs(activity: Activity, fileLocation: String) {
        remainingLogPackages.clear()
        logFileResults.clear()
        this.logFileLocation = fileLocation
        logFileDir = File(fileLocation)
        logsComplete = CompletableDeferred()

        Logger.debug(tag = LOG_TAG, "Prepping log resolution")
        try {
            // Each cursor row names a provider package and an activity class. A null cursor leaves
            // the queue empty, so the method returns early.
            activity.contentResolver.query(LAUNCHER_LOG_PROVIDERS_URI, null, null, null, null)?.use {
                Logger.debug(LOG_TAG, "Content Resolver returned a cursor")
                it.moveToFirst()
                do {
                    val provider = it.getString(it.getColumnIndex("provider"))
                    val activity = it.getString(it.getColumnIndex("activity"))
                    remainingLogPackages.add(Pair(provider, activity))
                    Logger.debug(LOG_TAG, "Got $provider -> $activity")
                } while (it.moveToNext())
            }

            if (remainingLogPackages.isEmpty()) return

            gatherLogs(activity)

        } catch (err: Exception) {
            Logger.debug(LOG_TAG, "Log resolution had an error: $err")
        }
    }
}
