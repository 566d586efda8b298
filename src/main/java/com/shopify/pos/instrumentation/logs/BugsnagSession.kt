/*
 * Passes each reported session id to the last callback given to start; ids that arrive before any
 * start are dropped.
 */
package com.shopify.pos.instrumentation.logs

object BugsnagSession: IBugsnagSession {
    private var bugsnagSessionStartedCallback: ((String) -> Unit)? = null

    override fun sessionId(id: String) {
        bugsnagSessionStartedCallback?.invoke(id)
    }

    fun start(bugsnagSessionStartedCallback: (String) -> Unit) {
        this.bugsnagSessionStartedCallback = bugsnagSessionStartedCallback
    }
}
