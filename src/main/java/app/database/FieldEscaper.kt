/*
 * Percent-encodes the characters that list columns split on, so an element can be stored and read
 * back intact.
 */
package app.database

/**
 * Escapes one element of a list column so that the separators the column adapters split on (',' and
 * ':') never occur inside it; unescape restores the text.
 */
object FieldEscaper {
    /**
     * '%' is replaced first so that the percent signs added for ',' and ':' are not escaped again;
     * for example, "a,b%" becomes "a%2Cb%25".
     */
    fun escape(value: String): String =
        value.replace("%", "%25").replace(",", "%2C").replace(":", "%3A")

    /**
     * Reverses escape's order and decodes "%25" last, so a literal "%2C", stored as "%252C", comes
     * back as "%2C" and not as ",".
     */
    fun unescape(value: String): String =
        value.replace("%3A", ":").replace("%2C", ",").replace("%25", "%")
}
