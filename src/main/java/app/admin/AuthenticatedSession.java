/*
 * Models a signed-in session with an authentication flag, a DeviceStatusSource configuration and
 * an optional AuthToken. Defaults adds a token check built only on getToken, never on
 * isAuthenticated.
 */
package app.admin;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AuthenticatedSession {
   boolean isAuthenticated();

   @NotNull
   DeviceStatusSource getSessionConfig();

   @Nullable
   AuthToken getToken();

   final class Defaults {
      // True when the session holds a token whose value is not blank.
      public static boolean isTokenPresent(@NotNull AuthenticatedSession session) {
         AuthToken token = session.getToken();
         if (token != null) {
            String value = token.getValue();
            if (value != null) {
               return !StringsKt.isBlank(value);
            }
         }

         // Reached when the token or its value is null, so an absent token counts the same as a
         // blank one.
         return false;
      }
   }
}
