/*
 * Sends a document to the Android system print dialog from a React Native context and settles a
 * Promise with the outcome. printFile builds a PrintDocumentAdapter whose onWrite, on
 * backgroundScope, either downloads the file with OkHttp or opens it from local storage, then
 * copies the bytes into the descriptor the print framework supplies. onFinish starts a coroutine
 * that polls the PrintJob returned by PrintManager.print until it leaves the created state, then
 * resolves with the URL, or with null if the job was cancelled. The polling coroutine is kept in a
 * field so that the next printFile call cancels it.
 */
package com.shopify.pos.printer.internal

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import android.print.PrintJob
import android.print.PrintJobInfo
import android.print.PrintManager
import android.webkit.URLUtil

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactContext
import com.facebook.react.modules.network.CookieJarContainer
import com.facebook.react.modules.network.ForwardingCookieHandler
import com.facebook.react.modules.network.OkHttpClientProvider

import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.CookieHandler

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import okhttp3.JavaNetCookieJar
import okhttp3.Request

class AndroidSystemPrintManager(
    private val context: Context,
    private val backgroundScope: CoroutineScope,
) : SystemPrintManager {
    /**
     * Holds the polling coroutine from the most recent onFinish; printFile cancels it on entry,
     * which stops that earlier poll before it reaches its resolve.
     */
    private var pollingCompletionJob: Job? = null

    /**
     * Result of obtaining the source bytes: an open stream that the consumer must close, or a
     * reason and message used to reject the promise.
     */
    private sealed class FileResult {
        data class Success(val input: InputStream) : FileResult()
        data class Failure(val reason: FailureReason, val message: String?) : FileResult()
    }

    override fun printFile(fileUrl: String, promise: Promise) {
        try {
            if (pollingCompletionJob?.isActive == true) {
                pollingCompletionJob?.cancel()
            }

            // The print dialog needs an Activity, so the context must be a ReactContext with a
            // current activity; otherwise the promise is rejected and nothing is printed.
            val activity = ((context as? ReactContext)?.currentActivity) ?: run {
                promise.reject(FailureReason.PrinterCommandFailed.toString(), "Cannot print in this context")
                return
            }
            val printManager = activity.getSystemService(Activity.PRINT_SERVICE) as PrintManager
            val jobName = "Document"

            // Captured by the adapter's callbacks; it is set from the return value of print below
            // and cleared to null once onFinish has settled the promise.
            var printJob: PrintJob? = null

            val printAdapter: PrintDocumentAdapter = object : PrintDocumentAdapter() {
                override fun onLayout(
                    oldAttributes: PrintAttributes,
                    newAttributes: PrintAttributes,
                    cancellationSignal: CancellationSignal,
                    callback: LayoutResultCallback,
                    extras: Bundle,
                ) {
                    if (cancellationSignal.isCanceled) {
                        callback.onLayoutCancelled()
                        return
                    }
                    val info = PrintDocumentInfo.Builder(jobName)
                        .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).build()
                    // Passing true marks the content as changed so the framework goes on to
                    // request onWrite; no page count is set.
                    callback.onLayoutFinished(info, true)
                }

                override fun onWrite(
                    pages: Array<PageRange>,
                    destination: ParcelFileDescriptor,
                    cancellationSignal: CancellationSignal,
                    callback: WriteResultCallback
                ) {
                    // The download uses a blocking call, so fetching and copying run in
                    // backgroundScope rather than in the callback itself.
                    backgroundScope.launch {
                        // A string that passes URLUtil.isValidUrl is fetched over HTTP; any other
                        // string is treated as a filesystem path.
                        when (val fileResult = if (URLUtil.isValidUrl(fileUrl)) {
                            downloadFile(fileUrl)
                        } else {
                            openFile(fileUrl)
                        }) {
                            is FileResult.Success -> {
                                val writeError = loadAndClose(fileResult.input, destination)
                                if (writeError != null) {
                                    callback.onWriteFailed(writeError)
                                } else {
                                    // The whole file is copied, so the result reports all pages
                                    // whatever range was requested.
                                    callback.onWriteFinished(
                                        arrayOf(PageRange.ALL_PAGES)
                                    )
                                }
                            }
                            is FileResult.Failure -> {
                                promise.reject(fileResult.reason.toString(), fileResult.message)
                                callback.onWriteFailed(fileResult.message)
                            }
                        }
                    }
                }

                override fun onFinish() {
                    // The handle is stored so that a later printFile call can cancel this poll.
                    pollingCompletionJob =
                        (backgroundScope).launch {
                            // If print has not yet produced a job reference, the run branch below
                            // rejects with Unavailable.
                            printJob?.also {

                                // Poll until the print job leaves the created state or this coroutine is cancelled
                                while (isActive && printJob!!.info.state == PrintJobInfo.STATE_CREATED) {
                                    Logger.info(
                                        "AndroidSystemPrintManager",
                                        "state change waiting"
                                    )
                                    // Checks every 100 ms; a job that stays in the created state
                                    // for one second logs about ten waits.
                                    delay(100)
                                }

                                Logger.info(
                                    "AndroidSystemPrintManager",
                                    "printJob STATE:${printJob!!.info.state}"
                                )
                                // A cancelled job resolves with null, and any other state resolves
                                // with the original fileUrl.
                                promise.resolve(if (printJob!!.isCancelled) null else fileUrl)
                                printJob = null
                            } ?: run {
                                Logger.info(
                                    "AndroidSystemPrintManager",
                                    "Unable to print, no printJob context"
                                )
                                promise.reject(
                                    FailureReason.Unavailable.toString(),
                                    "Unable to print"
                                )
                                printJob = null
                            }
                        }
                }
            }

            // Opens the system print dialog with an unknown portrait media size as the initial
            // attribute; the returned job is what onFinish polls.
            printJob = printManager.print(
                jobName,
                printAdapter,
                PrintAttributes.Builder().setMediaSize(PrintAttributes.MediaSize.UNKNOWN_PORTRAIT)
                    .build()
            )
        } catch (e: Exception) {
            Logger.error("AndroidSystemPrintManager", "Unable to print, generic error", e)
            // Any exception thrown while setting up the print rejects the promise with Unknown.
            promise.reject(FailureReason.Unknown.toString(), e)
        }
    }

    /**
     * Blocking download that sends React Native's cookies through a JavaNetCookieJar bridged to
     * ForwardingCookieHandler; the finally block removes the jar whether the call succeeds or
     * fails.
     */
    private fun downloadFile(url: String): FileResult {
        var cookieJarHandler: CookieJarContainer? = null
        return try {
            val client =
                OkHttpClientProvider.createClient()

            val cookieHandler: CookieHandler = ForwardingCookieHandler(
                (context as ReactContext)
            )

            // The cookie bridge is installed only when the client's jar is a CookieJarContainer;
            // otherwise the request goes out without those cookies.
            cookieJarHandler = client.cookieJar as? CookieJarContainer
            cookieJarHandler?.setCookieJar(JavaNetCookieJar(cookieHandler))

            val request = Request.Builder().url(url).build()
            val response = client.newCall(request).execute()
            // A non-2xx status, for example 404, becomes an exception, so the catch below maps it
            // to FileDownloadFailed with the status code in the message.
            if (!response.isSuccessful) {
                throw RuntimeException("Couldn't fetch file, HTTP status code: ${response.code}")
            }
            // The body stream is left open here and is closed by loadAndClose after copying.
            FileResult.Success(response.body!!.byteStream())
        } catch (e: Exception) {
            Logger.error("AndroidSystemPrintManager", "Failed to download file to print", e)
            FileResult.Failure(FailureReason.FileDownloadFailed, e.message)
        } finally {
            cookieJarHandler?.removeCookieJar()
        }
    }

    /**
     * Returns null on success or an error message on failure; the output stream is closed by use
     * and the input by finally, in every case.
     */
    private fun loadAndClose(input: InputStream, destination: ParcelFileDescriptor): String? {
        return try {
            FileOutputStream(destination.fileDescriptor).use { output ->
                val buffer = ByteArray(1024)
                var bytesRead: Int
                // Copies in 1024-byte chunks; a 2500-byte file reads 1024, 1024 and 452 bytes,
                // then stops when read returns -1.
                while (input.read(buffer).also { bytesRead = it } > 0) {
                    output.write(buffer, 0, bytesRead)
                }
            }
            null
        } catch (e: IOException) {
            Logger.error("AndroidSystemPrintManager", "Failed to write file to print", e)
            e.message
        } catch (e: RuntimeException) {
            // Unchecked exceptions during the copy also become a message, so the write callback
            // reports the failure.
            Logger.error("AndroidSystemPrintManager", "Failed to download file", e)
            e.message
        } finally {
            input.close()
        }
    }

    /**
     * Only FileNotFoundException is mapped, to FileDownloadFailed with a fixed message; other
     * exceptions propagate to the caller.
     */
    private fun openFile(path: String): FileResult =
        try {
            FileResult.Success(FileInputStream(path))
        } catch (e: FileNotFoundException) {
            Logger.error("AndroidSystemPrintManager", "File not found", e)
            FileResult.Failure(FailureReason.FileDownloadFailed, "File not found")
        }
}
