/*
 * Writes log events through one SLF4J logger and clears the on-disk logs folder. handleLog turns
 * source, tag, message, metadata and detail into one text block and picks the SLF4J call from the
 * level. clear works on the logs directory under the app's files dir, emptying app.log in place
 * and deleting every other file there.
 */
package com.shopify.pos.instrumentation.handlers

import android.content.Context
import bridge.shopify.pos.instrumentation.BridgeLogLevel
import bridge.shopify.pos.instrumentation.BridgeLogSource
import bridge.shopify.pos.instrumentation.LogHandlerKey
import bridge.shopify.pos.instrumentation.LogHandlerOptions
import com.shopify.pos.instrumentation.Serializers
import com.shopify.pos.instrumentation.logs.ILogHandler
import com.shopify.pos.instrumentation.logs.logTheLogger
import java.io.File
import kotlinx.serialization.encodeToString
import org.slf4j.Logger
import org.slf4j.LoggerFactory

internal class FileLogHandler(private val context: Context) : ILogHandler {
    private var logFileWriter: Logger = LoggerFactory.getLogger("POSNext")

    override var name: LogHandlerKey = LogHandlerKey.FILE
    /**
     * 126 is 64+32+16+8+4+2, which is every source bit plus INFO, ANOMALY and ERROR, with DEBUG's
     * bit 1 left clear, so InternalLogger's footprint check never passes a DEBUG event to this
     * handler.
     */
    override var footprint = 126 // All sources, info level and above

    override fun clear() {
        val logsDir = File(context.filesDir, "logs")
        if (!logsDir.exists()) {
            logTheLogger.log("Unable to find the log folder")
            return
        }

        // A null listing ends clear without any log message.
        val files = logsDir.listFiles() ?: return
        for (file in files) {
            if (file.name != "app.log") {  // Don't delete the current log file
                if (file.delete()) {
                    logTheLogger.log("Deleted file: ${file.name}")
                } else {
                    logTheLogger.log("Failed to delete file: ${file.name}")
                }
            } else {
                // Only app.log survives; it is truncated to empty rather than deleted.
                file.writeText("") // Clears the current log file
                logTheLogger.log("Cleared the current file.")
            }
        }
    }

    override fun handleLog(
        level: BridgeLogLevel,
        source: BridgeLogSource,
        tag: String,
        message: String,
        detail: Any?,
        metadata: HashMap<String, String>?,
        options: LogHandlerOptions?,
        extra: Any?,
    ) {
        // An event opts out of file writing only through its own file options; null options or a
        // null file section still write.
        if (options?.file?.ignore == true) {
            return
        }

        val text = buildString {
            append("$source > $tag > $message")
            metadata?.let {
                // The encoded metadata is appended directly after the message with no separator.
                append(Serializers.format.encodeToString(it))
            }
            // Only String and Throwable details are written, each on a new line; a detail of any
            // other type is left out of the text.
            when(detail) {
                is String -> {
                    append("\n$detail")
                }
                is Throwable -> {
                    append("\n${detail.stackTraceToString()}")
                }
            }
        }

        when (level) {
            // DEBUG writes nothing here, and the footprint of 126 already keeps DEBUG events out
            // when the call comes from InternalLogger.
            BridgeLogLevel.DEBUG -> {

            }

            BridgeLogLevel.INFO -> {
                logFileWriter.info(text)
            }

            BridgeLogLevel.ANOMALY -> {
                logFileWriter.warn(text)
            }

            BridgeLogLevel.ERROR -> {
                logFileWriter.error(text)
            }
        }
    }
}
