/*
 * Declares a suspend fetch of GalraRioQuery.RetailPrivateData, keyed by a list of flag strings, a
 * Platform and an integer version, wrapped in a Result.
 */
package app.admin;

import app.device.Platform;

import com.admin.queries.GalraRioQuery;

import java.util.List;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface GalraRioApi {
   Object fetchGalraRio(
      @NotNull List<String> flags,
      @NotNull Platform platform,
      int version,
      @NotNull Continuation<? super Result<GalraRioQuery.RetailPrivateData>> continuation
   );
}
