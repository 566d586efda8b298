/*
 * Declares a suspend fetch of one location by its numeric id, returning it wrapped in a Result.
 */
package app.admin;

import com.admin.queries.LocationQuery;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface LocationApi {
   Object fetchLocation(long locationId, @NotNull Continuation<? super Result<LocationQuery.Location>> continuation);
}
