/*
 * Declares a suspend fetch of a device registration by device id string, returning
 * StripeDeviceRegistrationQuery.TeldeDorDevice in a Result.
 */
package app.admin;

import com.admin.queries.StripeDeviceRegistrationQuery;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface StripeDeviceApi {
   Object fetchStripeDevice(
      @NotNull String deviceId,
      @NotNull Continuation<? super Result<StripeDeviceRegistrationQuery.TeldeDorDevice>> continuation
   );
}
