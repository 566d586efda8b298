/*
 * Bridges logging and metrics between React Native and native code. Building the module registers
 * two log handlers with PlatformLogger and starts PlatformMeter and BugsnagSession. Each of these
 * receives a callback that emits a named device event to JS. JS in turn pushes log and metric JSON
 * into the functions that those start calls returned.
 */
package com.shopify.pos.instrumentation

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.shopify.pos.instrumentation.handlers.BugsnagLogHandler
import com.shopify.pos.instrumentation.handlers.FileLogHandler
import com.shopify.pos.instrumentation.logs.BugsnagSession
import com.shopify.pos.instrumentation.logs.ILogHandler
import com.shopify.pos.instrumentation.logs.Logger
import com.shopify.pos.instrumentation.logs.PlatformLogger
import com.shopify.pos.instrumentation.logs.getFootprint
import com.shopify.pos.instrumentation.metrics.PlatformMeter

class InstrumentationModule(private val reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    override fun getName() = "InstrumentationModule"

    // region Dependencies

    private val eventEmitter by lazy {
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
    }
    /**
     * The same list is handed to PlatformLogger, cleared by forwardLogClear and summed into the
     * footprint sent back to JS.
     */
    private val logHandlers: List<ILogHandler> = listOf(
        FileLogHandler(reactContext.applicationContext),
        BugsnagLogHandler()
    )
    private var platformLoggerCallback: (json: String) -> Unit = PlatformLogger.start(
        registry = logHandlers,
        nativeToReactNativeCallback = { eventEmitter.emit("InstrumentationModule.logs.log", it) },
        clearCallback = { eventEmitter.emit("InstrumentationModule.logs.clear", null) }
    )

    /**
     * Started with an empty registry, so only the callback here is given to PlatformMeter.
     */
    private var platformMetricsCallback: (json: String) -> Unit = PlatformMeter.start(
        registry = emptyList(),
        nativeToReactCallback = { eventEmitter.emit("InstrumentationModule.metrics.record", it) }
    )

    init {
        BugsnagSession.start { eventEmitter.emit("Bugsnag.session.started", it) }
    }

    // region Logger

    @ReactMethod
    fun forwardLog(json: String) = platformLoggerCallback(json)

    /**
     * Calls clear on each handler directly, bypassing PlatformLogger. BugsnagLogHandler's clear
     * does nothing.
     */
    @ReactMethod
    fun forwardLogClear() = logHandlers.forEach { it.clear() }

    /**
     * First passes the JS options to PlatformLogger, then replies with the handlers' footprint,
     * and only after that logs the start message.
     */
    @ReactMethod
    fun exchangeLoggerFootprint(options: String) {
        PlatformLogger.onReactNativeStarted(options)
        eventEmitter.emit("InstrumentationModule.logs.started", logHandlers.getFootprint())
        Logger.info("Observability", "Logger started")
    }

    @ReactMethod
    fun forwardMetric(json: String) = platformMetricsCallback(json)

    /**
     * Sends one log at each of the four levels, then calls PlatformLogger's ping, so the whole
     * pipeline can be checked from a developer action.
     */
    @ReactMethod
    fun ping() {
        Logger.debug("DeveloperMenu", "Debug level from dev action")
        Logger.info("DeveloperMenu", "Info level from dev action", hashMapOf("foo" to "bar"))
        Logger.anomaly("DeveloperMenu", "Anomaly level from dev action")
        Logger.error(
            "DeveloperMenu",
            "Error level from dev action",
            IllegalArgumentException("This is an error says Android Native"),
            hashMapOf("foo" to "bar")
        )
        PlatformLogger.ping()
    }

    /**
     * The empty bodies exist only so that JS event emitters can call these methods; events are
     * emitted regardless of listeners.
     */
    @ReactMethod
    fun addListener(eventName: String?) {}

    @ReactMethod
    fun removeListeners(count: Int?) {}
}
