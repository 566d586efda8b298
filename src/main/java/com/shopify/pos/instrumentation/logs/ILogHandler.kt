/*
 * A log sink: InternalLogger calls handleLog only for events whose source and level bits all lie
 * within footprint, and it calls clear on each handler in its list when logs are cleared.
 */
package com.shopify.pos.instrumentation.logs

import bridge.shopify.pos.instrumentation.BridgeLogLevel
import bridge.shopify.pos.instrumentation.BridgeLogSource
import bridge.shopify.pos.instrumentation.LogHandlerKey
import bridge.shopify.pos.instrumentation.LogHandlerOptions

interface ILogHandler {
    var name: LogHandlerKey
    var footprint: Int

    fun handleLog(
        level: BridgeLogLevel,
        source: BridgeLogSource,
        tag: String,
        message: String,
        detail: Any?,
        metadata: HashMap<String, String>? = null,
        options: LogHandlerOptions? = null,
        extra: Any? = null,
    )

    fun clear()
}
