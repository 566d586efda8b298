/*
 * Maps each battery-changed broadcast to a charge percentage and emits a value only when it
 * differs from the previous one.
 */
package com.shopify.pos.customerview.common.internal

import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import com.shopify.pos.customerview.common.internal.util.observeBroadcast
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class BatteryMonitor(val context: Context) {
    fun startMonitoring(): Flow<Int> = context
        .observeBroadcast(arrayOf(Intent.ACTION_BATTERY_CHANGED))
        .map { batteryStatus ->
            val batteryStateOfCharge: Float = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1).toFloat()
            val batteryMax: Int = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1)

            ((batteryStateOfCharge / batteryMax) * 100).toInt()
        }
        .distinctUntilChanged()
}
