/*
 * Declares two suspend reads: a Boolean link check keyed by Platform and version, and a fetch of
 * TeldeDorLocationQuery.TeldeDorLocation for a location id.
 */
package app.admin;

import app.device.Platform;

import com.admin.queries.TeldeDorLocationQuery;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface StripeLocationApi {
   /**
    * Takes no location id, so the answer depends only on platform and version.
    */
   Object isStripeLocationLinked(
      @NotNull Platform platform, int version, @NotNull Continuation<? super Result<Boolean>> continuation
   );

   Object fetchStripeLocation(
      long locationId, @NotNull Continuation<? super Result<TeldeDorLocationQuery.TeldeDorLocation>> continuation
   );
}
