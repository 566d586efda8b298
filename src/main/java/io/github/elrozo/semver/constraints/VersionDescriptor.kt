/*
 * Turns a partial or wildcard version from a constraint into a VersionComparator. A complete
 * version yields one Condition under the operator. A wildcard yields either a match-all Condition
 * or a Range covering the part it leaves open.
 */
package io.github.elrozo.semver.constraints

import io.github.elrozo.semver.Version

/**
 * A version as a constraint writes it: its minor and patch may be absent, and any of the three may
 * be a wildcard ("x", "X" or "*").
 */
internal class VersionDescriptor(
    private val majorString: String,
    private val minorString: String?,
    private val patchString: String?,
    val preRelease: String? = null,
    val buildMetadata: String? = null,
) {
    /**
     * null counts as wild, so an absent part acts like x: 1 behaves as 1.x, and 1.2 behaves as
     * 1.2.x.
     */
    private fun String?.isWild() = this == null || this == "x" || this == "X" || this == "*"

    val isWildcard: Boolean get() = majorString.isWild() || minorString.isWild() || patchString.isWild()

    /**
     * Throws NumberFormatException for a non-numeric major. It is only read after the major is
     * known not to be wild.
     */
    val major: Int get() = majorString.toInt()
    val minor: Int get() = minorString?.toIntOrNull() ?: 0
    val patch: Int get() = patchString?.toIntOrNull() ?: 0

    /**
     * The comparator for this version under the operator. A wildcard stands for the whole range it
     * leaves open ("1.x" is >=1.0.0 <2.0.0; "*" takes every version).
     */
    fun toComparator(operator: Op = Op.EQUAL): VersionComparator {
        if (!isWildcard) return Condition(operator, Version(major, minor, patch, preRelease, buildMetadata))
        if (majorString.isWild()) return Condition(Op.GREATER_THAN_OR_EQUAL, Version(0, 0, 0))
        val start: Version
        val end: Version
        // A wild minor makes the range span the whole major and ignores the patch. Otherwise the
        // range spans one minor, so 1.2.x gives >=1.2.0 and <1.3.0.
        if (minorString.isWild()) {
            start = Version(major, 0, 0)
            end = Version(major + 1, 0, 0)
        } else {
            start = Version(major, minor, 0)
            end = Version(major, minor + 1, 0)
        }
        // Pre-release and build metadata are dropped for wildcards. For example, 1.2.x under
        // GREATER_THAN accepts only 1.3.0 and up.
        return Range(Condition(Op.GREATER_THAN_OR_EQUAL, start), Condition(Op.LESS_THAN, end), operator)
    }
}
