/*
 * Wraps the two static Bugsnag calls used by BugsnagLogHandler in open methods, so tests can
 * substitute a subclass. It holds no state.
 */
package com.shopify.pos.instrumentation.handlers

import androidx.annotation.VisibleForTesting
import bridge.shopify.pos.instrumentation.BreadcrumbType
import com.bugsnag.android.Bugsnag
import com.bugsnag.android.OnErrorCallback

/**
 * Proxy to the Bugsnag SDK used by BugsnagLogHandler.
 */
@VisibleForTesting
open class BugsnagProxy {

    @VisibleForTesting
    open fun leaveBreadcrumb(message: String, metadata: Map<String, Any>, type: BreadcrumbType?) {
        // The bridge breadcrumb type is converted by toBugsnag, which also decides how a null type
        // is handled.
        Bugsnag.leaveBreadcrumb(message, metadata, BugsnagLogHandlerKt.toBugsnag(type))
    }

    @VisibleForTesting
    open fun notify(exception: Throwable, onError: OnErrorCallback) {
        Bugsnag.notify(exception, onError)
    }
}
