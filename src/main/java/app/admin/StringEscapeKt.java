/*
 * Escapes quote characters in any value's text form; escapeQuotes is the public entry and
 * delegates to quoteEscape.
 */
package app.admin;

import kotlin.text.Regex;

public final class StringEscapeKt {
   public static final String escapeQuotes(Object value) {
      return quoteEscape(value);
   }

   // Prefixes every single or double quote with a backslash.
   private static final String quoteEscape(Object value) {
      // String.valueOf turns a null argument into the text "null", so the result is never null.
      String text = String.valueOf(value);
      String pattern = "[\"']";
      Regex regex = new Regex(pattern);
      String input = text;
      // The replacement places a backslash before the whole match $0; for example, it's becomes
      // it\'s, and say "hi" becomes say \"hi\".
      String replacement = "\\\\$0";
      return regex.replace(input, replacement);
   }
}
