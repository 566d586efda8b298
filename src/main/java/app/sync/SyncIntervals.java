/*
 * Exposes a shared one-minute sync interval as a kotlin.time Duration in its raw long form.
 */
package app.sync;

import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

public final class SyncIntervals {
    private static final long interval = DurationKt.toDuration(1, DurationUnit.MINUTES);

    public static final long getInterval() {
        return interval;
    }
}
