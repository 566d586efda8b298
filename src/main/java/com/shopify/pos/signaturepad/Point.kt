/*
 * Point is a reusable sample with coordinates and a capture time, which set overwrites in place.
 * The companion turns two samples into a speed: it divides the straight-line distance by the
 * elapsed milliseconds.
 */
package com.shopify.pos.signaturepad

import kotlin.math.sqrt

class Point(x: Float, y: Float) {
    var x = x
        private set
    var y = y
        private set
    var timestamp: Long = System.currentTimeMillis()
        private set

    fun set(x: Float, y: Float): Point {
        this.x = x
        this.y = y
        timestamp = System.currentTimeMillis()
        return this
    }

    companion object {
        private fun distanceTo(x1: Float, y1: Float, x2: Float, y2: Float): Float {
            val a = x2 - x1
            val b = y2 - y1
            return sqrt((a * a + b * b).toDouble()).toFloat()
        }

        fun velocity(x1: Float, y1: Float, time1: Long, x2: Float, y2: Float, time2: Long): Float {
            val distance = distanceTo(x1, y1, x2, y2)
            // The result is clamped to at least 1 ms, so equal or reversed times never divide by
            // zero. For (0,0) at 100 and (3,4) at 110, the distance is 5 and the speed is 0.5.
            val deltaTime = (time1 - time2).coerceAtLeast(1)
            val velocity = (distance / deltaTime)
            // NaN or infinite results, such as those from non-finite coordinates, are reported as
            // 0.
            return velocity.takeIf { !it.isInfinite() && !it.isNaN() } ?: 0f
        }
    }
}
