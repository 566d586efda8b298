/*
 * Declares a suspend fetch of UI extensions for a target and optional locale. Defaults fills in
 * omitted arguments by reading a bit mask, then forwards to fetchUiExtensions.
 */
package app.admin;

import com.admin.queries.UIExtensionsQuery;

import java.util.List;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ExtensionsApi {
   Object fetchUiExtensions(
      @NotNull String target, @Nullable String locale, @NotNull Continuation<? super Result<? extends List<UIExtensionsQuery.Extension>>> continuation
   );

   // Applies the default argument values of fetchExtensions for callers that omit them.
   final class Defaults {
      @Nullable
      public static Object fetchExtensions(
         ExtensionsApi api,
         String target,
         String locale,
         Continuation continuation,
         int mask,
         Object superCall
      ) {
         // A non-null superCall is never supported here, so the call fails at once instead of
         // forwarding.
         if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchExtensions-0E7RQCE");
         } else {
            // Bit value 2 marks the second parameter, locale, as omitted; with mask 2 the locale
            // passed in is dropped and null is sent, while mask 0 keeps it.
            if ((mask & 2) != 0) {
               locale = null;
            }

            return api.fetchUiExtensions(target, locale, continuation);
         }
      }
   }
}
