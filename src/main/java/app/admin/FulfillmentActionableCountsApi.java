/*
 * Declares a suspend fetch of fulfillment actionable counts for one location, with an optional
 * Boolean filter, returning the query's Data in a Result.
 */
package app.admin;

import com.admin.queries.FulfillmentActionableCountsQuery;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FulfillmentActionableCountsApi {
   Object fetchActionableCounts(
      long locationId, @Nullable Boolean filter, @NotNull Continuation<? super Result<FulfillmentActionableCountsQuery.Data>> continuation
   );
}
