/*
 * Declares a suspend fetch of firmware entries for a Platform and an integer version, returning a
 * list wrapped in a Result.
 */
package app.admin;

import app.device.Platform;

import com.admin.queries.FirmwareVersionsQuery;

import java.util.List;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FirmwareVersionsApi {
   Object fetchFirmwareVersions(
      @NotNull Platform platform, int version, @NotNull Continuation<? super Result<? extends List<FirmwareVersionsQuery.Firmware>>> continuation
   );
}
