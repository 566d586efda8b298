/*
 * Declares a suspend fetch of payment providers for a Platform and version, with an optional query
 * string, returning a list in a Result.
 */
package app.admin;

import app.device.Platform;

import com.admin.queries.PaymentProvidersQuery;

import java.util.List;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PaymentProvidersApi {
   Object fetchPaymentProviders(
      @NotNull Platform platform,
      int version,
      @Nullable String query,
      @NotNull Continuation<? super Result<? extends List<PaymentProvidersQuery.PaymentProvider>>> continuation
   );
}
