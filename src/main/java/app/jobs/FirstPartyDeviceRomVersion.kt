/*
 * Three-part ROM version, ordered by major, then minor, then patch.
 */
package app.jobs

data class FirstPartyDeviceRomVersion(
    val major: Int,
    val minor: Int,
    val patch: Int,
) : Comparable<FirstPartyDeviceRomVersion> {
    /**
     * For example, 1.2.3 against 1.3.0 gives -1 at the minor check, while 2.0.0 against 1.9.9
     * falls to else and gives 1.
     */
    override fun compareTo(other: FirstPartyDeviceRomVersion): Int {
        return when {
            major < other.major -> -1
            major == other.major && minor < other.minor -> -1
            major == other.major && minor == other.minor && patch < other.patch -> -1
            major == other.major && minor == other.minor && patch == other.patch -> 0
            else -> 1
        }
    }
}
