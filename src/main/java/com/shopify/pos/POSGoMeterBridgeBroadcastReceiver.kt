/*
 * Receives metric broadcasts that carry a JSON event and records them through PlatformMeter, but
 * only on devices that allow launcher binding. MainApplication registers it using the filter
 * defined below.
 */
package com.shopify.pos

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import bridge.shopify.pos.instrumentation.BridgeMetricsEvent
import com.shopify.pos.devices.capabilities.DeviceCapability
import com.shopify.pos.instrumentation.Serializers
import com.shopify.pos.instrumentation.logs.Logger
import com.shopify.pos.instrumentation.metrics.PlatformMeter

class POSGoMeterBridgeBroadcastReceiver: BroadcastReceiver() {
    companion object {
        private const val LOG_TAG = "POSGoMeterBridgeBroadcastReceiver"
        private const val METRIC_SEND_ACTION = "com.shopify.boottoshopify.METRIC_SEND_ACTION"
        private const val JSON_PAYLOAD = "JSON_PAYLOAD"
        val filter = IntentFilter(METRIC_SEND_ACTION)
    }
    override fun onReceive(context: Context, intent: Intent?) {
        // Any other action, a null intent, or a device without launcher binding is ignored
        // silently. A missing JSON_PAYLOAD extra is also dropped without logging.
        if (DeviceCapability.current.allowsLauncherBinding && intent != null && intent.action == METRIC_SEND_ACTION) {
            // Malformed JSON or a recording failure is logged and swallowed rather than thrown out
            // of onReceive.
            try {
                val payload = intent.getStringExtra(JSON_PAYLOAD)
                if (payload != null) {
                    val parsedInput = Serializers.format.decodeFromString(BridgeMetricsEvent.serializer(), payload)
                    PlatformMeter.record(parsedInput.name, parsedInput.type, parsedInput.attributes, parsedInput.value, null, parsedInput.recordingBlock)
                }
            } catch (e: Exception) {
                Logger.error(LOG_TAG, "Unable to receive metrics from POS Go", e)
            }
        }
    }
}
