/*
 * Holds process-wide logging state and routes each log call to InternalLogger along with that
 * state. start must run first: it stores the handlers, the React Native callback and the clear
 * callback, and returns a function that feeds raw log JSON to InternalLogger.handleRawLog.
 * onReactNativeStarted then decodes the start options, which stay null until it runs.
 */
package com.shopify.pos.instrumentation.logs

import bridge.shopify.pos.instrumentation.BridgeLogLevel
import bridge.shopify.pos.instrumentation.BridgeLogSource
import bridge.shopify.pos.instrumentation.LogHandlerOptions
import bridge.shopify.pos.instrumentation.LogStartOptions

import com.shopify.pos.instrumentation.Serializers

public object PlatformLogger : IPlatformLogger {
    /**
     * Null until onReactNativeStarted decodes them, and set back to null when start runs again.
     */
    private var options: LogStartOptions? = null
    /**
     * Replaced rather than mutated by registerHandler and unregisterHandler, and null before
     * start.
     */
    private var registryReference: List<ILogHandler>? = null
    private var callbackReference: ((String) -> Unit)? = null
    private var clearCallback: (() -> Unit)? = null

    override fun anomaly(
        source: BridgeLogSource,
        tag: String,
        message: String,
        throwable: Any?,
        map: HashMap<String, String>?,
        options: LogHandlerOptions?,
        extra: Any?
    ) {
        // PlatformLogger.options is qualified because the options parameter shadows the field
        // holding the start options.
        InternalLogger.handleNativeLog(PlatformLogger.options, registryReference, callbackReference, BridgeLogLevel.ANOMALY, source, tag, message, map, throwable, options, extra, true)
    }

    override fun clear() {
        InternalLogger.clear(registryReference, clearCallback)
    }

    override fun debug(
        source: BridgeLogSource,
        tag: String,
        message: String,
        map: HashMap<String, String>?,
        options: LogHandlerOptions?,
        extra: Any?
    ) {
        InternalLogger.handleNativeLog(PlatformLogger.options, registryReference, callbackReference, BridgeLogLevel.DEBUG, source, tag, message, map, null, options, extra, true)
    }

    override fun error(
        source: BridgeLogSource,
        tag: String,
        message: String,
        error: Any,
        map: HashMap<String, String>?,
        options: LogHandlerOptions?,
        extra: Any?
    ) {
        InternalLogger.handleNativeLog(PlatformLogger.options, registryReference, callbackReference, BridgeLogLevel.ERROR, source, tag, message, map, error, options, extra, true)
    }

    override fun info(
        source: BridgeLogSource,
        tag: String,
        message: String,
        map: HashMap<String, String>?,
        options: LogHandlerOptions?,
        extra: Any?
    ) {
        InternalLogger.handleNativeLog(PlatformLogger.options, registryReference, callbackReference, BridgeLogLevel.INFO, source, tag, message, map, null, options, extra, true)
    }

    override fun ping() {
        super.ping()
    }

    public fun onReactNativeStarted(startOptionsJson: String) {
        options = Serializers.format.decodeFromString(LogStartOptions.serializer(), startOptionsJson)
    }

    public fun registerHandler(handler: ILogHandler) {
        // Before start the registry is null, so the handler is dropped. Otherwise a copy is
        // extended, which leaves any list already handed out unchanged.
        registryReference?.let {
            val list = it.toMutableList()
            list.add(handler)
            registryReference = list.toList()
        }
    }

    public fun unregisterHandler(handler: ILogHandler) {
        registryReference?.let {
            val list = it.toMutableList()
            // List.remove drops only the first equal entry, so a handler registered twice stays
            // registered once.
            list.remove(handler)
            registryReference = list.toList()
        }
    }

    public fun start(registry: List<ILogHandler>, nativeToReactNativeCallback: (String) -> Unit, clearCallback: () -> Unit): (String) -> Unit {
        // A set callback means start already ran. The old options are cleared so the new session
        // waits for fresh ones.
        if (callbackReference != null) {
            logTheLogger.log("Restarting native logger")
            options = null
        }

        callbackReference = nativeToReactNativeCallback
        registryReference = registry
        PlatformLogger.clearCallback = clearCallback

        // The lambda reads the fields when it is invoked, so later handler changes and start
        // options also apply to raw logs.
        return { logJson ->
            InternalLogger.handleRawLog(options, registryReference, callbackReference, logJson )
        }
    }
}
