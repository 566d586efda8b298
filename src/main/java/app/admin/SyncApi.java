/*
 * Declares push and pull sync for one location using shared AppServices. Each returns a
 * SyncOutcome in a Result, yet both may also throw IOException, so callers must handle failure in
 * both forms.
 */
package app.admin;

import app.jobs.AppServices;

import java.io.IOException;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SyncApi {
   Object pushSync(
      long locationId, @NotNull AppServices services, @NotNull Continuation<? super Result<? extends SyncOutcome>> continuation
   ) throws IOException;

   Object pullSync(
      long locationId, @NotNull AppServices services, @NotNull Continuation<? super Result<? extends SyncOutcome>> continuation
   ) throws IOException;
}
