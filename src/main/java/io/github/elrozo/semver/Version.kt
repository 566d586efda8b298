/*
 * Models semantic versions. toVersion matches a string against versionPattern and builds a
 * Version. compareTo orders versions by major, minor, patch and then pre-release, and equals and
 * hashCode follow that order, so two versions that differ only in build metadata are equal.
 * nextMinor derives the next minor release from an existing version.
 */
package io.github.elrozo.semver

/**
 * A semantic version (major.minor.patch, an optional pre-release and build metadata), ordered by
 * semver precedence: build metadata takes no part in the order.
 */
class Version(
    val major: Int,
    val minor: Int,
    val patch: Int,
    val preRelease: String? = null,
    val buildMetadata: String? = null,
) : Comparable<Version> {

    /**
     * The three numbers decide first, so 1.2.3 < 1.10.0 because 2 < 10. Only a full tie on all
     * three passes the decision to the pre-release comparison.
     */
    override fun compareTo(other: Version): Int =
        compareValuesBy(this, other, { it.major }, { it.minor }, { it.patch })
            .takeIf { it != 0 } ?: comparePreRelease(preRelease, other.preRelease)

    override fun equals(other: Any?): Boolean = other is Version && compareTo(other) == 0

    /**
     * buildMetadata is left out so that versions which are equal under equals also hash alike.
     */
    override fun hashCode(): Int = listOf(major, minor, patch, preRelease).hashCode()

    override fun toString(): String =
        "$major.$minor.$patch" + (preRelease?.let { "-$it" } ?: "") + (buildMetadata?.let { "+$it" } ?: "")

    private companion object {
        /** A version without a pre-release ranks above one with it; identifiers compare numerically when both are numbers. */
        fun comparePreRelease(a: String?, b: String?): Int {
            if (a == null || b == null) return if (a == b) 0 else if (a == null) 1 else -1
            val x = a.split('.')
            val y = b.split('.')
            // Identifiers are compared pair by pair. Numbers rank below text, text compares by
            // character code, and a number too large for Int counts as text.
            for (i in 0 until minOf(x.size, y.size)) {
                val n = x[i].toIntOrNull()
                val m = y[i].toIntOrNull()
                val c = when {
                    n != null && m != null -> n.compareTo(m)
                    n != null -> -1
                    m != null -> 1
                    else -> x[i].compareTo(y[i])
                }
                if (c != 0) return c
            }
            // When all shared identifiers tie, the side with more identifiers ranks higher, so
            // alpha < alpha.1.
            return x.size.compareTo(y.size)
        }
    }
}

/**
 * The pattern is anchored and accepts an optional leading v, numeric parts without leading zeros,
 * and optional pre-release and build groups. For example, 1.2 and 01.2.3 do not match.
 */
private val versionPattern =
    Regex("""^v?(0|[1-9]\d*)\.(0|[1-9]\d*)\.(0|[1-9]\d*)(?:-([0-9A-Za-z-]+(?:\.[0-9A-Za-z-]+)*))?(?:\+([0-9A-Za-z-]+(?:\.[0-9A-Za-z-]+)*))?$""")

/** Parses a semantic version string; throws IllegalArgumentException when it is not one. */
fun String.toVersion(): Version {
    val match = requireNotNull(versionPattern.matchEntire(trim())) { "Invalid version: $this" }
    val (major, minor, patch, preRelease, buildMetadata) = match.destructured
    // Optional groups that did not match arrive as empty strings and become null, so v1.2.3-rc.1
    // gives Version(1, 2, 3, rc.1). Numbers too large for Int still match the pattern, but toInt
    // then throws NumberFormatException, which is itself an IllegalArgumentException.
    return Version(major.toInt(), minor.toInt(), patch.toInt(), preRelease.ifEmpty { null }, buildMetadata.ifEmpty { null })
}

/** The next minor version (patch 0), with the given pre-release ("" or null for none). */
fun Version.nextMinor(preRelease: String? = null): Version =
    Version(major, minor + 1, 0, preRelease?.ifEmpty { null })
