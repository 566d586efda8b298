/*
 * Declares a suspend fetch of the feature list for one location id, returning the list wrapped in
 * a Result.
 */
package app.admin;

import com.admin.queries.LocationFeaturesQuery;

import java.util.List;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface LocationFeaturesApi {
   Object fetchLocationFeatures(
      long locationId, @NotNull Continuation<? super Result<? extends List<LocationFeaturesQuery.Feature>>> continuation
   );
}
