/*
 * Passes a locale string, fixed at construction, to the listener's optional label and returns no
 * follow-up jobs.
 */
package app.locale;

import app.jobs.AppServices;
import app.jobs.JobManager;
import app.jobs.SyncEntityType;
import app.jobs.SyncJob;
import app.jobs.SyncJobType;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LocationLocaleSync extends SyncJob {

    /**
     * May be null; a null locale is passed to setOptionalLabel unchanged rather than skipped.
     */
    @Nullable
    private final String locale;

    public LocationLocaleSync(@Nullable String str) {
        super(SyncJobType.NOTIFY_UPDATED_LOCATION_LOCALE, SyncEntityType.LOCATION_LOCALE);
        this.locale = str;
    }

    @Nullable
    @Override
    public Object execute(@NotNull AppServices deps, @Nullable JobManager.Listener listener, @NotNull Continuation<? super List<? extends SyncJob>> $completion) {
        // Without a listener the locale is simply dropped.
        if (listener != null) {
            listener.setOptionalLabel(locale);
        }
        return CollectionsKt.emptyList();
    }
}
