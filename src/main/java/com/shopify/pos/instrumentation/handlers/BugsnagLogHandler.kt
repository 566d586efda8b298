package com.shopify.pos.instrumentation.handlers

import androidx.annotation.VisibleForTesting
import bridge.shopify.pos.instrumentation.BridgeLogLevel
import bridge.shopify.pos.instrumentation.BridgeLogSource
import bridge.shopify.pos.instrumentation.LogHandlerKey
import bridge.shopify.pos.instrumentation.LogHandlerOptions
import com.bugsnag.android.Event
import com.bugsnag.android.Severity
import com.shopify.pos.instrumentation.logs.ILogHandler

class BugsnagLogHandler(
    @VisibleForTesting val bugsnag: BugsnagProxy = BugsnagProxy()
) : ILogHandler {
    override var name = LogHandlerKey.BUGSNAG
    override var footprint = 110

    override fun handleLog(
        level: BridgeLogLevel,
        source: BridgeLogSource,
        tag: String,
        message: String,
        throwable: Any?,
        context: HashMap<String, String>?,
        options: LogHandlerOptions?,
        globalContext: Any?
    ) {
        // Logs from any other source are skipped here and left for other handlers.
        if (source != BridgeLogSource.NATIVE && source != BridgeLogSource.KMM) {
            // This handler should only customize and add breadcrumbs for native logs
            return
        }

        // An explicit ignore option takes priority over every level, including ERROR.
        if (options?.bugsnag?.ignore == true) {
            return
        }

        // When this option is absent, INFO and ANOMALY logs become breadcrumbs instead of reported
        // events.
        val forceEvent = options?.bugsnag?.forceEvent ?: false

        when (level) {
            BridgeLogLevel.DEBUG -> {
                // Do nothing
            }

            BridgeLogLevel.INFO -> {
                if (forceEvent) {
                    // INFO has no throwable, so a synthetic one is built from the message to carry
                    // the event.
                    bugsnag.notify(Throwable(message)) {
                        customize(
                            it,
                            tag,
                            message,
                            context,
                            Severity.INFO,
                            options?.bugsnag?.grouping,
                        )
                        // Returning true tells Bugsnag to send the event.
                        true
                    }
                } else {
                    val metadata = buildBreadcrumb(level, source, tag, context)
                    bugsnag.leaveBreadcrumb(message, metadata, options?.bugsnag?.breadcrumbType)
                }
            }

            BridgeLogLevel.ANOMALY -> {
                if (forceEvent) {
                    // Uses the given throwable when it is one; otherwise it falls back to a
                    // synthetic throwable built from the message.
                    bugsnag.notify(throwable as? Throwable ?: Throwable(message)) {
                        customize(
                            it,
                            tag,
                            message,
                            context,
                            Severity.WARNING,
                            options?.bugsnag?.grouping,
                        )
                        true
                    }
                } else {
                    val metadata = buildBreadcrumb(level, source, tag, context)
                    bugsnag.leaveBreadcrumb(message, metadata, options?.bugsnag?.breadcrumbType)
                }
            }

            BridgeLogLevel.ERROR -> {
                (throwable as? Throwable)?.let {
                    bugsnag.notify(it) { bugsnagEvent ->
                        customize(
                            bugsnagEvent,
                            tag,
                            message,
                            context,
                            Severity.ERROR,
                            options?.bugsnag?.grouping,
                        )
                        true
                    }
                }
            }
        }
    }

    /**
     * build a metadata object to be added to breadcrumbs
     *
     * @param level: Log level of the log
     * @param source: Source of the log
     * @param tag: Tag of the location that logged
     * @param context: Log context, with other info to add to the breadcrumb context.
     *
     * @returns an object with entries used to build the breadcrumb's metadata
     */
    private fun buildBreadcrumb(
        level: BridgeLogLevel,
        source: BridgeLogSource,
        tag: String,
        context: HashMap<String, String>?,
    ): Map<String, Any> = mapOf(
        "level" to level.name,
        "source" to source.name,
        "tag" to tag
    ).plus(context ?: emptyMap<String, String>())

    /**
     * Customize a Bugsnag event: sets its severity, adds the log data and the event's initial
     * context as "Logger" metadata, and replaces the context with the tag.
     *
     * @param event: Event to customize
     * @param tag: Tag of the location that logged, will be used as the event context
     * @param message: Message that was logged
     * @param context: Log context, with other info to add to the metadata.
     * @param severity: Severity to set on the event
     * @param groupingHash: Grouping hash to set on the event, if any
     */
    private fun customize(
        event: Event,
        tag: String,
        message: String,
        context: HashMap<String, String>?,
        severity: Severity,
        groupingHash: String?,
    ) {
        // Reads event.context into the metadata before it is overwritten with the tag, so the
        // original context is kept.
        event.severity = severity
        event.addMetadata(
            "Logger",
            mapOf(
                "Tag" to tag,
                "Message" to message,
                "Initial Context" to event.context,
            ).plus(context ?: emptyMap<String, String>())
        )
        // Must come after addMetadata; moving it earlier would store the tag as the "Initial
        // Context".
        event.context = tag
        // A null grouping hash leaves Bugsnag's default grouping in place.
        groupingHash?.let {
            event.groupingHash = it
        }
    }

    override fun clear() {
        // No action.
    }
}
