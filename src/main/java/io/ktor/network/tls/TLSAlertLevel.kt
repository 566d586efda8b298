/*
 * Maps TLS alert level codes to enum constants through a 256-entry table built once from values().
 */
package io.ktor.network.tls

@Suppress("unused")
internal enum class TLSAlertLevel(val code: Int) {
    WARNING(1),
    FATAL(2);

    companion object {
        /**
         * Codes outside 0..255, or with no matching constant, throw. For example, 2 gives FATAL
         * and 3 throws.
         */
        fun byCode(code: Int): TLSAlertLevel = when (code) {
            in 0..255 -> byCode[code]
            else -> null
        } ?: throw IllegalArgumentException("Invalid TLS record type code: $code")

        // Lookup table indexed by alert level code
        private val byCode = Array<TLSAlertLevel?>(256) { i ->
            TLSAlertLevel.values().find { it.code == i }
        }
    }
}
