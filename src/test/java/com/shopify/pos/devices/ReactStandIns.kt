package com.shopify.pos.devices

import android.content.Context
import com.facebook.react.bridge.JavaScriptModule
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.WritableMap
import java.lang.reflect.Proxy

/** React's part for these tests, until the host example lands: JS modules record emitted events. */
class RecordingReactContext(base: Context) : ReactApplicationContext(base) {
    val events = mutableListOf<Pair<String, Any?>>()

    @Suppress("UNCHECKED_CAST")
    override fun <T : JavaScriptModule> getJSModule(jsInterface: Class<T>): T =
        Proxy.newProxyInstance(jsInterface.classLoader, arrayOf(jsInterface)) { _, method, args ->
            if (method.name == "emit") events += (args[0] as String) to args.getOrNull(1)
            null
        } as T
}

class RecordingPromise : Promise {
    var settled = false
    var value: Any? = null
    var rejection: String? = null

    override fun resolve(value: Any?) { settled = true; this.value = value }
    private fun fail(code: String?, message: String?, e: Throwable?) { settled = true; rejection = message ?: e?.message ?: code }
    override fun reject(code: String, message: String?) = fail(code, message, null)
    override fun reject(code: String, throwable: Throwable?) = fail(code, null, throwable)
    override fun reject(code: String, message: String?, throwable: Throwable?) = fail(code, message, throwable)
    override fun reject(throwable: Throwable) = fail(null, null, throwable)
    override fun reject(throwable: Throwable, userInfo: WritableMap) = fail(null, null, throwable)
    override fun reject(code: String, userInfo: WritableMap) = fail(code, null, null)
    override fun reject(code: String, throwable: Throwable?, userInfo: WritableMap?) = fail(code, null, throwable)
    override fun reject(code: String, message: String?, userInfo: WritableMap) = fail(code, message, null)
    override fun reject(code: String?, message: String?, throwable: Throwable?, userInfo: WritableMap?) = fail(code, message, throwable)
    @Deprecated("React's own deprecation")
    override fun reject(message: String) = fail(null, message, null)
}
