/*
 * Routes each log event to the native handlers and, for some events, to nativeLoggingCallback as a
 * serialized BridgeLogEvent. handleRawLog decodes a bridge event, or builds an ANOMALY about the
 * decode failure, and then hands off to handleNativeLog. handleNativeLog runs callNativeHandlers
 * first and forwardToReactNativeIfNeeded second. Both steps filter with getFootprint bit masks: a
 * receiver gets an event only if the event's bits all lie within its footprint. Options, handlers
 * and callbacks arrive as parameters on every call instead of being stored here.
 */
package com.shopify.pos.instrumentation.logs

import bridge.shopify.pos.instrumentation.BridgeLogEvent
import bridge.shopify.pos.instrumentation.BridgeLogLevel
import bridge.shopify.pos.instrumentation.BridgeLogSource
import bridge.shopify.pos.instrumentation.BugsnagLogHandlerOptions
import bridge.shopify.pos.instrumentation.LogHandlerOptions
import bridge.shopify.pos.instrumentation.LogStartOptions
import bridge.shopify.pos.instrumentation.levelAsInt
import com.shopify.pos.instrumentation.logs.PlatformLoggerKt.convertToBridgeError
import com.shopify.pos.instrumentation.Serializers
import kotlinx.serialization.encodeToString

object InternalLogger {
    fun handleRawLog(options: LogStartOptions?, handlers: List<ILogHandler>?, nativeLoggingCallback: ((String) -> Unit)?, json: String) {
        try {
            // Any exception during decoding is caught below and becomes a log event of its own; it
            // is not thrown to the caller.
            val decodedEvent = Serializers.format.decodeFromString(BridgeLogEvent.serializer(), json)
            handleNativeLog(
                options = options,
                handlers = handlers,
                nativeLoggingCallback = nativeLoggingCallback,
                level = decodedEvent.level,
                source = decodedEvent.source,
                tag = decodedEvent.tag,
                message = decodedEvent.message,
                metadata = decodedEvent.metadata,
                detail = decodedEvent.error,
                handlerOptions = decodedEvent.handlerOptions,
            )
        } catch (exception: Exception) {
            // The fallback event puts the raw JSON in the message and the exception in detail, and
            // isRaw = true makes it the only event from handleRawLog that can be forwarded.
            handleNativeLog(
                options = options,
                handlers = handlers,
                nativeLoggingCallback = nativeLoggingCallback,
                level = BridgeLogLevel.ANOMALY,
                source = BridgeLogSource.KMM,
                tag = "Instrumentation",
                message = "Unable to deserialize event from bridge: $json",
                detail = exception,
                handlerOptions = LogHandlerOptions(
                    BugsnagLogHandlerOptions(null, true),
                ),
                isRaw = true,
            )
        }
    }

    fun handleNativeLog(
        options: LogStartOptions?,
        handlers: List<ILogHandler>?,
        nativeLoggingCallback: ((String) -> Unit)?,
        level: BridgeLogLevel,
        source: BridgeLogSource,
        tag: String,
        message: String,
        metadata: HashMap<String, String>? = null,
        detail: Any?,
        handlerOptions: LogHandlerOptions?,
        extra: Any? = null,
        isRaw: Boolean = false,
    ) {
        // Both warnings only log. The event is still delivered with whatever options and callback
        // are present.
        if (nativeLoggingCallback == null) {
            logTheLogger.log("Warning! Looks like you are using the Logger before it's actually started! InstrumentationModule must be created to be initialized")
        }

        // With null options the debug tag list is also null, so callNativeHandlers drops such a
        // DEBUG event before any handler sees it.
        if (options == null && level == BridgeLogLevel.DEBUG) {
            logTheLogger.log("Warning! Looks like you are Logger.debug too soon. Use Logger.info: $tag - $message")
        }

        callNativeHandlers(
            options = options,
            handlers = handlers,
            level = level,
            source = source,
            tag = tag,
            message = message,
            metadata = metadata,
            detail = detail,
            handlerOptions = handlerOptions,
            extra = extra,
        )

        forwardToReactNativeIfNeeded(
            options = options,
            nativeLoggingCallback = nativeLoggingCallback,
            level = level,
            source = source,
            tag = tag,
            message = message,
            metadata = metadata,
            detail = detail,
            handlerOptions = handlerOptions,
            isRaw = isRaw,
        )
    }

    private fun forwardToReactNativeIfNeeded(
        options: LogStartOptions?,
        nativeLoggingCallback: ((String) -> Unit)?,
        level: BridgeLogLevel,
        source: BridgeLogSource, tag: String,
        message: String, metadata: HashMap<String, String>? = null,
        detail: Any?, handlerOptions: LogHandlerOptions?,
        isRaw: Boolean,
    ) {
        val rnHandlersFootprint: Int = options?.rnHandlersFootprint ?: 0
        // Infix or binds tighter than ==, so this checks that the event's bits are a subset of the
        // RN footprint. With an RN footprint of 18 (RN 16 + INFO 2), an RN INFO event gives 18 or
        // 18 = 18 and passes. A KMM ANOMALY event gives 18 or 68 = 86 and fails.
        val canForwardToRN = rnHandlersFootprint or getFootprint(source, level) == rnHandlersFootprint
        // Forwarding needs all three conditions: isRaw set, an RN footprint configured in options,
        // and the subset check passing.
        if (isRaw && options?.rnHandlersFootprint != null && canForwardToRN) {
            val event = BridgeLogEvent(
                level = level,
                source = source,
                tag = tag,
                message = message,
                metadata = metadata,
                error = convertToBridgeError(detail),
                handlerOptions = handlerOptions
            )
            val serializedEvent = Serializers.format.encodeToString(event)
            // With a null callback the event is serialized and then discarded.
            nativeLoggingCallback?.invoke(serializedEvent)
        }
    }

    /**
     * Clears the handlers in list order, then invokes the callback once, even when handlers is
     * null.
     */
    fun clear(handlers: List<ILogHandler>?, nativeLoggingCallback: (() -> Unit)?) {
        handlers?.forEach { handler ->
            handler.clear()
        }
        nativeLoggingCallback?.invoke()
    }

    private fun callNativeHandlers(
        options: LogStartOptions?,
        handlers: List<ILogHandler>?,
        level: BridgeLogLevel,
        source: BridgeLogSource,
        tag: String,
        message: String,
        detail: Any?,
        metadata: HashMap<String, String>?,
        handlerOptions: LogHandlerOptions?,
        extra: Any?,
    ) {
        // Without options, INFO is the minimum level, and both sides of the comparison go through
        // levelAsInt.
        val minLogLevel = options?.minLevel ?: BridgeLogLevel.INFO
        val passesMinLogLevel = level.levelAsInt() >= minLogLevel.levelAsInt()
        val debugTagsForFiltering = options?.debugTag
        // Debug logs pass only when a debug tag list is set and is either empty or contains the tag
        val passesTagFilter = (level != BridgeLogLevel.DEBUG) || (debugTagsForFiltering?.isEmpty() == true) || (debugTagsForFiltering?.contains(tag) == true)
        if (passesMinLogLevel && passesTagFilter) {
            // A handler accepts an event only if OR-ing in the event's bits leaves its footprint
            // unchanged. With 126, NATIVE ERROR is 32+8 = 40, and 40 or 126 = 126, so it is
            // accepted. NATIVE DEBUG is 33, and 33 or 126 = 127, so it is skipped.
            handlers?.forEach { handler ->
                if ((getFootprint(source, level) or handler.footprint) == handler.footprint) {
                    handler.handleLog(
                        level = level,
                        source = source,
                        tag = tag,
                        message = message,
                        detail = detail,
                        metadata = metadata,
                        options = handlerOptions,
                        extra = extra,
                    )
                }
            }
        }
    }
}
