/*
 * Declares a single suspend preflight call that takes fourteen Instant cutoffs, a cursor, a
 * location and a flag. It returns a QueryResponse around the query Data, not a PageResult.
 */
package app.admin;

import com.admin.queries.NativeSyncPreflightQuery;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import kotlinx.datetime.Instant;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface NativeSyncPreflightApi {
   /**
    * All fourteen since values share one type and are matched only by position, with the cursor
    * between since12 and since13, so swapping two still compiles but sends the wrong cutoffs.
    */
   Object runPreflight(
      @NotNull Instant since1,
      @NotNull Instant since2,
      @NotNull Instant since3,
      @NotNull Instant since4,
      @NotNull Instant since5,
      @NotNull Instant since6,
      @NotNull Instant since7,
      @NotNull Instant since8,
      @NotNull Instant since9,
      @NotNull Instant since10,
      @NotNull Instant since11,
      @NotNull Instant since12,
      @Nullable String cursor,
      @NotNull Instant since13,
      @NotNull Instant since14,
      long locationId,
      boolean enabled,
      @NotNull Continuation<? super Result<QueryResponse<NativeSyncPreflightQuery.Data>>> continuation
   );
}
