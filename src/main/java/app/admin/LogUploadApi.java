/*
 * Declares two suspend calls: one uploads logs from a path for a shop and location, the other asks
 * whether upload is enabled for a shop. Defaults supplies the scheme when the caller omits it.
 */
package app.admin;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface LogUploadApi {
   Object uploadLogs(
      @Nullable String comment,
      @NotNull String path,
      long shopId,
      long locationId,
      @NotNull String scheme,
      @NotNull Continuation<? super Result<UploadResult>> continuation
   );

   /**
    * Needs only the shop id, so the answer does not depend on location.
    */
   Object isLogUploadEnabled(
      long shopId, @NotNull Continuation<? super Result<Boolean>> continuation
   );

   // Applies the default argument values of uploadLogs for callers that omit them.
   final class Defaults {
      @Nullable
      public static Object uploadLogs(
         LogUploadApi api,
         @Nullable String comment,
         @NotNull String path,
         long shopId,
         long locationId,
         String scheme,
         Continuation continuation,
         int mask,
         Object superCall
      ) {
         // A non-null superCall always throws, so defaults work only for direct calls.
         if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: uploadLogs-hUnOzRk");
         } else {
            // Bit value 16 marks the fifth parameter, scheme, as omitted; mask 16 replaces any
            // passed scheme with "https", while mask 0 keeps it.
            if ((mask & 16) != 0) {
               scheme = "https";
            }

            return api.uploadLogs(comment, path, shopId, locationId, scheme, continuation);
         }
      }
   }
}
