/*
 * Fetches a location's physical receipt settings as a coroutine-style call, completing the
 * continuation with a Result; the Object return follows Kotlin's suspend-function convention.
 */
package app.admin;

import com.admin.queries.LocationPhysicalReceiptSettingsQuery;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PhysicalReceiptSettingsSource {

    Object fetchPhysicalReceiptSettings(
            long locationId,
            @NotNull Continuation<? super Result<LocationPhysicalReceiptSettingsQuery.PhysicalReceiptSettings>> continuation
    );
}
