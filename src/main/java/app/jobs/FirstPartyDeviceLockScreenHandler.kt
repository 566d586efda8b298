/*
 * Turns staff PIN changes into system broadcasts for a lock screen. Each of the three
 * StaffActionHandler callbacks forwards to sendPinBroadcast with its own fixed action string. Only
 * handleAction passes its isLogout value through; the other two send false. An empty PIN set is
 * logged and dropped, so no broadcast goes out.
 */
package app.jobs

import android.content.Context
import android.content.Intent
import app.events.StaffActionHandler
import com.shopify.pos.instrumentation.logs.Logger

class FirstPartyDeviceLockScreenHandler(
    private val context: Context
) : StaffActionHandler {
    /**
     * The Intent sets only the action and its extras, with no target package or component.
     */
    private fun sendPinBroadcast(pins: Set<String>, action: String, isLogout: Boolean = false, source: StaffActionHandler.StaffAction) {
        if (pins.isEmpty()) {
            Logger.debug(
                TAG,
                "PIN set is empty, broadcast not sent!"
            )
            return
        }

        Logger.debug(
            TAG,
            "Sending broadcast [$action] from source $source"
        )

        // putStringArrayListExtra requires an ArrayList, so the set is copied, keeping the set's
        // iteration order.
        val pinArray = pins.toCollection(ArrayList())

        context.sendBroadcast(Intent().apply {
            this.action = action
            putStringArrayListExtra("pins", pinArray)
            putExtra("isLogout", isLogout)
            // The source is sent as its value property rather than as the StaffAction object.
            putExtra(
                "source", source.value
            )
        })
    }

    override fun handleAction(pins: Set<String>, isLogout: Boolean, source: StaffActionHandler.StaffAction) {
        sendPinBroadcast(
            pins,
            "com.shopify.boottoshopify.lockscreen.REMOVE_LOCK_SCREEN_PINS",
            isLogout,
            source
        )
    }

    override fun handleRemoval(pins: Set<String>, source: StaffActionHandler.StaffAction) {
        sendPinBroadcast(
            pins,
            "com.shopify.boottoshopify.lockscreen.UPDATE_LOCK_SCREEN_PINS",
            source = source
        )
    }

    override fun handleCreation(pins: Set<String>, source: StaffActionHandler.StaffAction) {
        sendPinBroadcast(
            pins,
            "com.shopify.boottoshopify.lockscreen.ENABLE_LOCK_SCREEN",
            source = source
        )
    }

    private companion object {
        private const val TAG = "FirstPartyDeviceLockScreenHandler"
    }
}
