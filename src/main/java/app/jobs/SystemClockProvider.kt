/*
 * Function object that returns Clock.System.now() on each call, passed as the clock in SyncConfig.
 */
package app.jobs

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

object SystemClockProvider : () -> Instant {
    override fun invoke(): Instant {
        return Clock.System.now()
    }
}
